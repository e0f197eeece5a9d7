/*
 * Data binding for item_subtitle_cut, a row with a piece's time range, the btn_asr Button and an
 * arrow image. The constructor fills the fields by unchecked lookups, so a view absent from the
 * layout leaves its field null rather than throwing.
 */
package com.hq.subtitleplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public class ItemSubtitleCutBinding extends StaticItemBinding {
  @NonNull
  public final Button btnAsr;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTimeRange;

  public ItemSubtitleCutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    btnAsr = ViewBindings.findChildViewById(root, R.id.btn_asr);
    ivArrow = ViewBindings.findChildViewById(root, R.id.iv_arrow);
    tvTimeRange = ViewBindings.findChildViewById(root, R.id.tv_time_range);
  }
}
