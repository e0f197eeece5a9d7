/*
 * Data binding for item_subtitle, a row with TextViews for a cue's time range, text and
 * translation, built by DataBinderMapperImpl for that layout id. Each field comes from an
 * unchecked child lookup, so it is null if the row lacks that view.
 */
package com.hq.subtitleplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public class ItemSubtitleBinding extends StaticItemBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTranslate;

  public ItemSubtitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvContent = ViewBindings.findChildViewById(root, R.id.tv_content);
    tvTimeRange = ViewBindings.findChildViewById(root, R.id.tv_time_range);
    tvTranslate = ViewBindings.findChildViewById(root, R.id.tv_translate);
  }
}
