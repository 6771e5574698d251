/*
 * Keeps the views of a search screen under a RelativeLayout root: departure and destination
 * inputs, a next button, a title, logo, notification and search icons, and a toolbar. The
 * constructor copies its arguments into public fields, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MainFormBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout linearLayout;

  public final AppCompatImageView logoIcon;

  public final AppCompatImageView notificationIcon;

  public final AppCompatImageView searchIcon;

  public final TextView searchTitle;

  public final LinearLayout searchUserDataLayout;

  public final AppCompatButton searchNextButton;

  /**
   * Distinct from the RelativeLayout root. getRoot never returns it, so code that needs the
   * coordinator reads this field.
   */
  public final CoordinatorLayout searchCoordinator;

  public final EditText searchDepartureInput;

  public final EditText searchDestinationInput;

  public final Toolbar toolbar;

  public MainFormBinding(RelativeLayout rootView, RelativeLayout _rootView,
      LinearLayout linearLayout, AppCompatImageView logoIcon,
      AppCompatImageView notificationIcon, AppCompatImageView searchIcon,
      TextView searchTitle, LinearLayout searchUserDataLayout,
      AppCompatButton searchNextButton, CoordinatorLayout searchCoordinator,
      EditText searchDepartureInput, EditText searchDestinationInput,
      Toolbar toolbar) {
    // All fields are final and set once here, so a binding refers to one view tree for its whole
    // life, and a different tree needs a new instance.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.logoIcon = logoIcon;
    this.notificationIcon = notificationIcon;
    this.searchIcon = searchIcon;
    this.searchTitle = searchTitle;
    this.searchUserDataLayout = searchUserDataLayout;
    this.searchNextButton = searchNextButton;
    this.searchCoordinator = searchCoordinator;
    this.searchDepartureInput = searchDepartureInput;
    this.searchDestinationInput = searchDestinationInput;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
