/*
 * View binding for activity_subtitle_v2 that holds the subtitle RecyclerView, the toolbar, the
 * tv_srt_marge Button and the tv_tip TextView. Callers use inflate for a new view tree or bind for
 * one already inflated; both end in bind, which resolves the four ids in that order and throws on
 * the first one absent. Each found view is assigned to its typed local, so a view of another class
 * under one of these ids throws ClassCastException rather than being bound.
 */
package com.hq.subtitleplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.hq.subtitleplayer.R;

public final class ActivitySubtitleV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button tvSrtMarge;

  @NonNull
  public final TextView tvTip;

  private ActivitySubtitleV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubtitle, @NonNull MaterialToolbar toolbar,
      @NonNull Button tvSrtMarge, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvSubtitle = rvSubtitle;
    this.toolbar = toolbar;
    this.tvSrtMarge = tvSrtMarge;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtitleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtitleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subtitle_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtitleV2Binding bind(@NonNull View rootView) {
    int id;
    // For example, if rv_subtitle and toolbar exist but tv_srt_marge does not, the break leaves id
    // at R.id.tv_srt_marge, and the message names that id.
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

      // Checked after the list and toolbar, so a layout missing several views reports only the
      // earliest in this order.
      id = R.id.tv_srt_marge;
      Button tvSrtMarge = ViewBindings.findChildViewById(rootView, id);
      if (tvSrtMarge == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups succeed, so no field of a returned
      // binding is null.
      return new ActivitySubtitleV2Binding((LinearLayout) rootView, rvSubtitle, toolbar, tvSrtMarge,
          tvTip);
    }
    // Turns the failing id into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
