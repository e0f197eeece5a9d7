/*
 * View binding for activity_subtitle_details, exposing its subtitle RecyclerView and toolbar. bind
 * checks the views in field order, the list first, and throws a NullPointerException naming the
 * first id it cannot find, so a caller only gets a binding once both views are found.
 */
package com.hq.subtitleplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.hq.subtitleplayer.R;

public final class ActivitySubtitleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySubtitleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubtitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvSubtitle = rvSubtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtitleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtitleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root that parent's layout params;
    // the root is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_subtitle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtitleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the one error path below it, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.rv_subtitle;
      RecyclerView rvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ActivitySubtitleDetailsBinding((LinearLayout) rootView, rvSubtitle, toolbar);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
