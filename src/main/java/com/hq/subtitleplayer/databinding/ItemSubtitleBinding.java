package com.hq.subtitleplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.hq.subtitleplayer.R;

public class ItemSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTranslate;

  public ItemSubtitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    tvContent = ViewBindings.findChildViewById(root, R.id.tv_content);
    tvTimeRange = ViewBindings.findChildViewById(root, R.id.tv_time_range);
    tvTranslate = ViewBindings.findChildViewById(root, R.id.tv_translate);
  }

  @NonNull
  public static ItemSubtitleBinding bind(@NonNull View view) {
    return new ItemSubtitleBinding(null, view);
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
