package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the trains list block (layout_trains_recycler); the code reads only its root. */
public final class TrainsRecyclerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public TrainsRecyclerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainsRecyclerBinding bind(@NonNull View rootView) {
    return new TrainsRecyclerBinding(rootView);
  }
}
