/*
 * Keeps a list row that shows a station's full name, with a root that is either a ConstraintLayout
 * or a LinearLayout depending on variant. getRoot casts rootView to the matching type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final Object rootView;

  public final Object childView;

  public final AppCompatTextView stationFullName;

  public ListItemBinding(ViewGroup rootView, Object childView,
      AppCompatTextView stationFullName, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.childView = childView;
    this.stationFullName = stationFullName;
  }

  @Override
  public View getRoot() {
    // Variant 0 needs a ConstraintLayout root and any other value needs a LinearLayout. A mismatch
    // throws ClassCastException here.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
