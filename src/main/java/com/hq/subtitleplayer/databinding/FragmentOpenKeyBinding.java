/*
 * Holds typed references to fragment_open_key: a LinearLayout root with a MaterialButton,
 * btn_save, and an EditText, et_key. inflate produces the view tree and hands its root to bind.
 * bind finds both views and builds the binding through the private constructor, and either view
 * missing ends in a NullPointerException.
 */
package com.hq.subtitleplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hq.subtitleplayer.R;

public final class FragmentOpenKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etKey;

  private FragmentOpenKeyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull EditText etKey) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etKey = etKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attach is false keeps the parent's layout parameters for the root.
    // Adding it is done separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_open_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_save is searched first, so when both views are missing only btn_save appears in the
      // message.
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_key;
      // The EditText is found by id alone; a view of another class with id et_key throws
      // ClassCastException here.
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOpenKeyBinding((LinearLayout) rootView, btnSave, etKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
