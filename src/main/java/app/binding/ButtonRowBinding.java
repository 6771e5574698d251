/*
 * Keeps the views of a row made of an action view, a description text and a description image,
 * under a LinearLayout root. getRoot goes through getRootLayout and yields the stored rootView for
 * any variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootView;

  /**
   * All three child slots are Object fields filled from View and TextView arguments, so callers
   * cast them back to the widget type they expect.
   */
  public final Object buttonAction;

  public final Object textDescription;

  public final Object imageDescription;

  public ButtonRowBinding(LinearLayout rootView, View buttonAction, TextView textDescription,
      View imageDescription, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textDescription = textDescription;
    this.imageDescription = imageDescription;
  }

  public LinearLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }
}
