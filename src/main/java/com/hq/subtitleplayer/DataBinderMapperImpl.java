/*
 * Maps the three item layouts to their binding classes, both by layout resource id and by the tag
 * that data binding stores on a layout's root view.
 */
package com.hq.subtitleplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hq.subtitleplayer.databinding.ItemMainMediaBinding;
import com.hq.subtitleplayer.databinding.ItemSubtitleBinding;
import com.hq.subtitleplayer.databinding.ItemSubtitleCutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id yields null, so this mapper does not bind those layouts.
    if (layoutId == R.layout.item_subtitle) {
      return new ItemSubtitleBinding(component, view);
    } else if (layoutId == R.layout.item_subtitle_cut) {
      return new ItemSubtitleCutBinding(component, view);
    } else if (layoutId == R.layout.item_main_media) {
      return new ItemMainMediaBinding(component, view);
    }
    return null;
  }

  /**
   * Layouts with several root views are not bound here: this overload returns null for every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag is the layout path with a _0 suffix; an unknown tag maps to 0, which no resource id
    // takes.
    if ("layout/item_subtitle_0".equals(tag)) {
      return R.layout.item_subtitle;
    } else if ("layout/item_subtitle_cut_0".equals(tag)) {
      return R.layout.item_subtitle_cut;
    } else if ("layout/item_main_media_0".equals(tag)) {
      return R.layout.item_main_media;
    }
    return 0;
  }

  /**
   * Returns null for every id, since these bindings declare no variables.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
