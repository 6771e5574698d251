/*
 * Holds the views of a ticket screen as final fields, all supplied through the constructor: its
 * buttons, an image, and text fields for the title, version, type, sum and an error placeholder.
 * getRoot returns the outer ConstraintLayout, which is a different field from layoutContent, the
 * second ConstraintLayout kept here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTicketBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button buttonBack;

  public final Button buttonConfirm;

  /**
   * button is typed as AppCompatButton, unlike buttonBack and buttonConfirm, which are plain
   * Button, so AppCompat-specific methods are available on this one without a cast.
   */
  public final AppCompatButton button;

  public final ImageView image;

  public final ConstraintLayout layoutContent;

  public final TextView titleText;

  public final TextView ticketVersion;

  public final TextView ticketType;

  public final TextView errorPlaceholder;

  public final TextView ticketSum;

  public FragmentTicketBinding(ConstraintLayout rootView, Button buttonBack, Button buttonConfirm,
      AppCompatButton button, CardView card, View divider, View divider2, ImageView image,
      ImageView image2, TextView label, TextView label2, TextView label3, TextView label4,
      ConstraintLayout layoutContent, ScrollView ticketScroll, TextView titleText,
      TextView ticketVersion, TextView ticketType, TextView errorPlaceholder,
      TextView ticketSum) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfirm = buttonConfirm;
    this.button = button;
    this.image = image;
    this.layoutContent = layoutContent;
    this.titleText = titleText;
    this.ticketVersion = ticketVersion;
    this.ticketType = ticketType;
    this.errorPlaceholder = errorPlaceholder;
    this.ticketSum = ticketSum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
