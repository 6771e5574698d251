/*
 * Wraps a single view that is itself the whole layout and returns it from getRoot with no child
 * lookups.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  public final View rootView;

  public SingleViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
