/*
 * Holds the views of a route item that can come from either of two layouts, told apart by variant.
 * The fields are typed Object, so callers cast them to the type that matches the variant, and
 * getRoot does that cast for the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRouteBinding implements ViewBinding {
  // Tells which layout this binding was made for
  public final int variant;

  public final Object rootView;

  public final Object tvRoute;

  public final Object container;

  public final Object textTrainRoute;

  public final Object textTime;

  public ItemRouteBinding(ViewGroup rootView, Object tvRoute, Object container,
      Object textTrainRoute, ViewGroup textTime, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tvRoute = tvRoute;
    this.container = container;
    this.textTrainRoute = textTrainRoute;
    this.textTime = textTime;
  }

  @Override
  public View getRoot() {
    // Variant 0 means a ConstraintLayout root; every other value is treated as a LinearLayout
    // root.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
