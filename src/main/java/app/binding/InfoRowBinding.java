/*
 * Binds an info row under a ConstraintLayout root, with two label/value columns split by a
 * vertical divider and an action button on the left. bind looks each required child up by id and
 * throws on the first one missing. It passes the views it finds to the constructor that records
 * variant 0, while the other constructor records variant 1 and accepts wider view types. getRoot
 * delegates to getRootLayout, which returns rootView for either variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final View dividerVertical;

  /**
   * Object because the constructors supply an ImageView or an ImageButton here.
   */
  public final Object buttonInfoLeftAction;

  public final TextView labelInfoLeft;

  public final TextView labelInfoRight;

  public final TextView textInfoLeft;

  /**
   * Object because it may be any View (variant 1) or a TextView (variant 0), so cast before use.
   */
  public final Object textInfoRight;

  public InfoRowBinding(ConstraintLayout rootView, View dividerVertical,
      ImageView buttonInfoLeftAction, TextView labelInfoLeft, TextView labelInfoRight,
      TextView textInfoLeft, View textInfoRight) {
    this.variant = 1;
    this.rootView = rootView;
    this.dividerVertical = dividerVertical;
    this.buttonInfoLeftAction = buttonInfoLeftAction;
    this.labelInfoLeft = labelInfoLeft;
    this.labelInfoRight = labelInfoRight;
    this.textInfoLeft = textInfoLeft;
    this.textInfoRight = textInfoRight;
  }

  public InfoRowBinding(ConstraintLayout rootView,
      ImageButton buttonInfoLeftAction, View dividerVertical,
      TextView labelInfoLeft, TextView labelInfoRight,
      TextView textInfoLeft, TextView textInfoRight) {
    this.variant = 0;
    this.rootView = rootView;
    this.buttonInfoLeftAction = buttonInfoLeftAction;
    this.dividerVertical = dividerVertical;
    this.labelInfoLeft = labelInfoLeft;
    this.labelInfoRight = labelInfoRight;
    this.textInfoLeft = textInfoLeft;
    this.textInfoRight = textInfoRight;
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

  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all six ids. Lookups run in the order
   * below, so when several are absent the exception names the first one: a row lacking both
   * divider_vertical and text_info_left reports divider_vertical.
   */
  public static InfoRowBinding bind(View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_info_left_action;
      // A view with this id but of another class makes the cast throw ClassCastException before
      // the null check is reached.
      ImageButton buttonInfoLeftAction = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoLeftAction == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.label_info_left;
      TextView labelInfoLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInfoLeft == null) {
        break missingId;
      }

      id = R.id.label_info_right;
      TextView labelInfoRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInfoRight == null) {
        break missingId;
      }

      id = R.id.text_info_left;
      TextView textInfoLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfoLeft == null) {
        break missingId;
      }

      id = R.id.text_info_right;
      TextView textInfoRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfoRight == null) {
        break missingId;
      }

      // The argument types, ImageButton and then a plain View, match only the second constructor,
      // because a View cannot fill its ImageView parameter. So rows built by bind always have
      // variant 0.
      return new InfoRowBinding((ConstraintLayout) rootView, buttonInfoLeftAction, dividerVertical,
          labelInfoLeft, labelInfoRight, textInfoLeft, textInfoRight);
    }
    // Reached only through a break, with id still holding the id that was not found.
    // getResourceName renders that id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
