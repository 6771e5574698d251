package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of an included layout of the search screens (the "included" view); the code reads only its root. */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public IncludedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    return new IncludedLayoutBinding(rootView);
  }
}
