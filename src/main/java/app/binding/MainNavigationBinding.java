/*
 * Holds the main screen's ConstraintLayout root, bottom navigation bar and fragment container.
 * There is no lookup step: the caller passes every view to the constructor, which keeps three of
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final BottomNavigationView bottomNavigation;

  public final View fragmentContainer;

  /**
   * contentLayout and bottomNavContainer are accepted but not stored, so no field reaches them.
   */
  public MainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout bottomNavContainer,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull View fragmentContainer) {
    this.root = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
