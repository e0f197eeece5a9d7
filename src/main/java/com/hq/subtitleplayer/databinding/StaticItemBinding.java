/*
 * Supplies no-op versions of the ViewDataBinding hooks so that subclasses only look up their
 * views. With no variables and nothing observed, a binding never has pending work, and
 * invalidation does nothing.
 */
package com.hq.subtitleplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** An item layout's data binding that has no variables: only its views are bound. */
public abstract class StaticItemBinding extends ViewDataBinding {
  protected StaticItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero local field ids are registered, so no observable field is tracked.
    super(component, root, 0);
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
    // false for every id tells the caller that this layout has no such variable.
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
