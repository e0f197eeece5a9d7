/*
 * View binding for dialog_translate, holding its cancel and confirm Buttons and the
 * sp_srt_language and sp_translate_language Spinners. bind looks them up in that order and stops
 * at the first one missing, throwing a NullPointerException with that view's resource name.
 * inflate never lets the inflater attach the root; it adds the root to the parent itself when
 * attachToParent is true, which needs a non-null parent.
 */
package com.hq.subtitleplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public final class DialogTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spSrtLanguage;

  @NonNull
  public final Spinner spTranslateLanguage;

  private DialogTranslateBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Spinner spSrtLanguage,
      @NonNull Spinner spTranslateLanguage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.spSrtLanguage = spSrtLanguage;
    this.spTranslateLanguage = spTranslateLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to look up, so a break carries the failing id out
    // of the block; if only sp_translate_language is missing, the three earlier lookups succeed
    // and the message names sp_translate_language.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The two language Spinners come last, so a layout missing a button is reported for the
      // button even if the Spinners are missing too.
      id = R.id.sp_srt_language;
      Spinner spSrtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spSrtLanguage == null) {
        break missingId;
      }

      id = R.id.sp_translate_language;
      Spinner spTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spTranslateLanguage == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a LinearLayout, or the cast
      // throws.
      return new DialogTranslateBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          spSrtLanguage, spTranslateLanguage);
    }
    // The name is in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
