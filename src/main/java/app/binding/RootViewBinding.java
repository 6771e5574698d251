package app.binding;

import android.view.View;

import ui.BindingRoot;

/**
 * Wraps any single view with no lookups; getRoot returns it unchanged.
 */
public final class RootViewBinding implements BindingRoot {
  public final View rootView;

  public RootViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
