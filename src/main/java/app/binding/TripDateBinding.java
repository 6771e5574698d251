/*
 * Serves three layouts through one holder: each bind method looks up five required children under
 * its root in a fixed order and stores them in positional slots, tagged with the type it passes.
 * The slots are plain Object, so the caller must know which method made the holder and cast each
 * slot to the matching widget. getRoot chooses the root's cast from type, so a root whose class
 * does not match its type throws ClassCastException there.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Shared holder for three layouts: type 0 is the trip date row, 1 the counter, 2 the place-order block.
public final class TripDateBinding implements ViewBinding {
  public final int type;

  /**
   * Holds a ConstraintLayout for type 0 and a LinearLayout for types 1 and 2, and getRoot casts
   * accordingly.
   */
  public final Object rootView;

  /**
   * Slot contents by type: first is the timetable Button, the minus ImageButton or the place-order
   * AppCompatButton; second is the divider View, the plus ImageButton or the email EditText.
   */
  public final Object firstChild;

  public final Object secondChild;

  /**
   * Third is the trip date label, the counter value TextView or the email container LinearLayout.
   */
  public final Object thirdChild;

  /**
   * Fourth is the valid-until label, the text_subtitle TextView or the SwitchCompat; fifth is the
   * trip date text, the text_title TextView or the hint text.
   */
  public final Object fourthChild;

  public final Object fifthChild;

  /**
   * The public constructor does not check that rootView matches type, so a LinearLayout passed
   * with type 0 fails only later, in getRoot.
   */
  public TripDateBinding(ViewGroup rootView, View firstChild, View secondChild,
      View thirdChild, TextView fourthChild, TextView fifthChild, int type) {
    this.type = type;
    this.rootView = rootView;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
    this.fourthChild = fourthChild;
    this.fifthChild = fifthChild;
  }

  @Override
  public View getRoot() {
    // Any type other than 0 takes the LinearLayout cast, and the nested switches give the same
    // cast in every branch; for example, type 2 ends in the outer default branch and returns
    // rootView as a LinearLayout.
    int type = this.type;
    switch (type) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        {
          LinearLayout root;
          switch (type) {
            case 1:
              root = (LinearLayout) rootView;
              break;
            default:
              root = (LinearLayout) rootView;
              break;
          }
          return root;
        }
      default:
        {
          LinearLayout root;
          switch (type) {
            case 1:
              root = (LinearLayout) rootView;
              break;
            default:
              root = (LinearLayout) rootView;
              break;
          }
          return root;
        }
    }
  }

  /**
   * Builds a type 0 holder; the root must be a ConstraintLayout, which the cast checks after all
   * five children are found.
   */
  public static TripDateBinding bindTripDate(View rootView) {
    int id;
    missingId: {
      id = R.id.button_timetable;
      Button buttonTimetable = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimetable == null) {
        break missingId;
      }

      id = R.id.divider_trip_date;
      View dividerTripDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerTripDate == null) {
        break missingId;
      }

      id = R.id.label_trip_date;
      TextView labelTripDate = ViewBindings.findChildViewById(rootView, id);
      if (labelTripDate == null) {
        break missingId;
      }

      id = R.id.label_trip_valid_until;
      TextView labelTripValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (labelTripValidUntil == null) {
        break missingId;
      }

      id = R.id.text_trip_date;
      TextView textTripDate = ViewBindings.findChildViewById(rootView, id);
      if (textTripDate == null) {
        break missingId;
      }

      return new TripDateBinding((ConstraintLayout) rootView, buttonTimetable, dividerTripDate,
          labelTripDate, labelTripValidUntil, textTripDate, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a type 1 holder; signText comes from text_subtitle and unitText from text_title, so the
   * fourth and fifth slots hold them in that order.
   */
  public static TripDateBinding bindCounter(View rootView) {
    int id;
    missingId: {
      id = R.id.button_counter_minus;
      ImageButton buttonCounterMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCounterMinus == null) {
        break missingId;
      }

      id = R.id.button_counter_plus;
      ImageButton buttonCounterPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCounterPlus == null) {
        break missingId;
      }

      id = R.id.text_counter_value;
      TextView counterValue = ViewBindings.findChildViewById(rootView, id);
      if (counterValue == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      return new TripDateBinding((LinearLayout) rootView, buttonCounterMinus, buttonCounterPlus,
          counterValue, signText, unitText, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a type 2 holder; the SwitchCompat fits the TextView parameter because it is a TextView
   * subclass.
   */
  public static TripDateBinding bindPlaceOrder(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_place_order;
      AppCompatButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.et_users_email;
      EditText etUsersEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUsersEmail == null) {
        break missingId;
      }

      id = R.id.ll_users_email_container;
      LinearLayout llUsersEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUsersEmailContainer == null) {
        break missingId;
      }

      id = R.id.switch_place_order;
      SwitchCompat switchPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tv_hint_place_order;
      AppCompatTextView switchHintPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchHintPlaceOrder == null) {
        break missingId;
      }

      return new TripDateBinding((LinearLayout) rootView, btnPlaceOrder, etUsersEmail,
          llUsersEmailContainer, switchPlaceOrder, switchHintPlaceOrder, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
