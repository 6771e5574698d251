/*
 * Serves three item layouts with one class. bindTicketCount, bindTypeItem and bindMessageItem each
 * look up three required descendants, then build a binding whose classId is 0, 1 or 5. The three
 * view fields and root are typed Object and hold different views for each layout, so a caller must
 * check classId before casting them. getRoot, asLinearLayout and asConstraintLayout cast the
 * stored root back to a view type chosen by classId.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TicketCountBinding implements ViewBinding {
  // Tells which of the layouts sharing this class was bound.
  public final int classId;

  /**
   * Typed Object so one field can hold either a ConstraintLayout or a LinearLayout root.
   */
  public final Object root;

  /**
   * For classId 0 this is the divider, for 1 the type icon, for 5 the remind text.
   */
  public final Object dividerNumberOfTickets;

  /**
   * For classId 0 the label text, for 1 the radio button, for 5 the message text.
   */
  public final Object labelNumberOfTickets;

  /**
   * For classId 0 the count text, for 1 the type text, for 5 the message time.
   */
  public final Object textNumberOfTickets;

  /**
   * classId comes from the caller: bindTicketCount passes 0 and bindTypeItem passes 1.
   */
  public TicketCountBinding(@NonNull ViewGroup rootView, @NonNull View dividerNumberOfTickets,
      @NonNull View labelNumberOfTickets, @NonNull Object textNumberOfTickets, int classId) {
    this.classId = classId;
    this.root = rootView;
    this.dividerNumberOfTickets = dividerNumberOfTickets;
    this.labelNumberOfTickets = labelNumberOfTickets;
    this.textNumberOfTickets = textNumberOfTickets;
  }

  /**
   * Finds the divider, label and count text in order; the first null breaks out and throws with
   * that id's name.
   */
  @NonNull
  public static TicketCountBinding bindTicketCount(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_number_of_tickets;
      View dividerNumberOfTickets = ViewBindings.findChildViewById(rootView, id);
      if (dividerNumberOfTickets != null) {
        id = R.id.label_number_of_tickets;
        TextView labelNumberOfTickets = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelNumberOfTickets != null) {
          id = R.id.text_number_of_tickets;
          TextView textNumberOfTickets = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (textNumberOfTickets != null) {
            // The root must be a ConstraintLayout; the cast runs after all three lookups succeed.
            return new TicketCountBinding((ConstraintLayout) rootView, dividerNumberOfTickets,
                labelNumberOfTickets, textNumberOfTickets, 0);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Reuses the ticket count fields for a type row. The icon goes into dividerNumberOfTickets, the
   * radio button into labelNumberOfTickets and the text into textNumberOfTickets.
   */
  @NonNull
  public static TicketCountBinding bindTypeItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_type_icon;
      AppCompatImageView imvTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvTypeIcon != null) {
        id = R.id.rbtn_type_checked;
        AppCompatRadioButton rbtnTypeChecked = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
        if (rbtnTypeChecked != null) {
          id = R.id.tv_type_text;
          AppCompatTextView tvTypeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (tvTypeText != null) {
            // The root must be a LinearLayout here, unlike bindTicketCount's ConstraintLayout.
            return new TicketCountBinding((LinearLayout) rootView, imvTypeIcon, rbtnTypeChecked,
                tvTypeText, 1);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds through the four-argument constructor, which sets classId to 5 and places the views in
   * its own order.
   */
  @NonNull
  public static TicketCountBinding bindMessageItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        id = R.id.messageTime;
        TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageTime != null) {
          id = R.id.remind;
          TextView remind = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (remind != null) {
            // The three TextViews are passed as message text, time and remind; the constructor
            // maps them to label, text and divider fields.
            return new TicketCountBinding((LinearLayout) rootView, messageText, messageTime, remind);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Only classIds 0 and 3 take the ConstraintLayout cast. Example: a binding from
    // bindTicketCount (0) returns its ConstraintLayout root, while 1 and 5 reach asLinearLayout
    // through case 1 and default.
    switch (this.classId) {
      case 0:
        return asConstraintLayout();
      case 1:
        return asLinearLayout();
      case 2:
        return asLinearLayout();
      case 3:
        return asConstraintLayout();
      case 4:
        return asLinearLayout();
      default:
        return asLinearLayout();
    }
  }

  @NonNull
  public LinearLayout asLinearLayout() {
    // Each branch performs the same cast, so this throws ClassCastException on a binding whose
    // root is a ConstraintLayout, such as classId 0.
    switch (this.classId) {
      case 1:
        return (LinearLayout) this.root;
      case 2:
        return (LinearLayout) this.root;
      case 4:
        return (LinearLayout) this.root;
      default:
        return (LinearLayout) this.root;
    }
  }

  @NonNull
  public ConstraintLayout asConstraintLayout() {
    // Both branches cast the same way; on a LinearLayout root (classId 1 or 5) this throws
    // ClassCastException.
    switch (this.classId) {
      case 0:
        return (ConstraintLayout) this.root;
      default:
        return (ConstraintLayout) this.root;
    }
  }

  public TicketCountBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView remind) {
    // classId 5 matches no case in getRoot, so the default branch returns the root as a
    // LinearLayout.
    this.classId = 5;
    this.root = rootView;
    // Message text goes into the label field, time into the text field and remind into the divider
    // field.
    this.labelNumberOfTickets = messageText;
    this.textNumberOfTickets = messageTime;
    this.dividerNumberOfTickets = remind;
  }
}
