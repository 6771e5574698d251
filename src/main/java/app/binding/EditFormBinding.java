/*
 * Keeps the views of a route-entry form under a LinearLayout root: origin, destination and
 * outbound-date inputs, a next button and a toolbar. The constructor stores each listed view in a
 * public field, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton _nextButton;

  /**
   * A CoordinatorLayout kept apart from rootView. getRoot never returns it, so code that needs the
   * coordinator must read this field directly.
   */
  public final CoordinatorLayout _rootView;

  public final EditText destinationInput;

  public final EditText originInput;

  public final EditText outboundDateInput;

  public final Toolbar toolbar;

  public EditFormBinding(LinearLayout rootView, AppCompatButton _nextButton,
      CoordinatorLayout _rootView, EditText destinationInput,
      EditText originInput, EditText outboundDateInput,
      Toolbar toolbar) {
    this.rootView = rootView;
    this._nextButton = _nextButton;
    this._rootView = _rootView;
    this.destinationInput = destinationInput;
    this.originInput = originInput;
    this.outboundDateInput = outboundDateInput;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
