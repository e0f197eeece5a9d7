/*
 * Data binding for item_main_media, one media row with a cover image, a name, a fl_music frame and
 * two Buttons. The constructor fills every field by searching the root's children, without any
 * check, so a view absent from the row leaves its field null instead of throwing as the view
 * bindings' bind does.
 */
package com.hq.subtitleplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public class ItemMainMediaBinding extends StaticItemBinding {
  @NonNull
  public final Button btnSubtitlePlay;

  @NonNull
  public final FrameLayout flMusic;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Button ivPlay;

  @NonNull
  public final TextView tvName;

  /**
   * DataBinderMapperImpl builds this when the layout id is item_main_media.
   */
  public ItemMainMediaBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    btnSubtitlePlay = ViewBindings.findChildViewById(root, R.id.btn_subtitle_play);
    flMusic = ViewBindings.findChildViewById(root, R.id.fl_music);
    ivCover = ViewBindings.findChildViewById(root, R.id.iv_cover);
    ivPlay = ViewBindings.findChildViewById(root, R.id.iv_play);
    tvName = ViewBindings.findChildViewById(root, R.id.tv_name);
  }
}
