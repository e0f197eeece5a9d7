package com.hq.subtitleplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public class ItemSubtitleCutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAsr;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTimeRange;

  public ItemSubtitleCutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    btnAsr = ViewBindings.findChildViewById(root, R.id.btn_asr);
    ivArrow = ViewBindings.findChildViewById(root, R.id.iv_arrow);
    tvTimeRange = ViewBindings.findChildViewById(root, R.id.tv_time_range);
  }

  @NonNull
  public static ItemSubtitleCutBinding bind(@NonNull View view) {
    return new ItemSubtitleCutBinding(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
