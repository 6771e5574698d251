/*
 * Keeps the views of a bar that pairs a buy-ticket label or button with a container, under a
 * LinearLayout root. Either constructor fills the public fields. getRoot delegates to
 * getRootLayout, which returns the stored rootView whatever variant holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootView;

  /**
   * Typed as Object because the first constructor accepts any object here and the second a
   * LinearLayout, so cast before use.
   */
  public final Object layoutContainer;

  /**
   * Holds an AppCompatTextView or an AppCompatButton, depending on which constructor built the
   * binding.
   */
  public final Object textBuyTicket;

  public ButtonBarBinding(LinearLayout rootView,
      Object layoutContainer, AppCompatTextView textBuyTicket, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.textBuyTicket = textBuyTicket;
  }

  /**
   * Records variant 0, while the other constructor takes variant from its caller.
   */
  public ButtonBarBinding(LinearLayout rootView, AppCompatButton textBuyTicket,
      LinearLayout layoutContainer) {
    this.variant = 0;
    this.rootView = rootView;
    this.textBuyTicket = textBuyTicket;
    this.layoutContainer = layoutContainer;
  }

  public LinearLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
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
      case 1:
        return getRootLayout();
      case 2:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }
}
