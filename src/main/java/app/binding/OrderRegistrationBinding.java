/*
 * Binds the order registration panel. bind looks up ten required descendants of a ConstraintLayout
 * root in a fixed order and passes them, with the root, to the constructor, which keeps eight of
 * them as public final fields. The int id holds the id of the lookup being tried. When a lookup
 * returns null, the labeled block is left and that id is turned into the exception message.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class OrderRegistrationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button completeRegistrationButton;

  public final ImageButton registrationHintButton;

  public final ConstraintLayout registrationLayout;

  public final ProgressBar progressBar;

  public final TextView createTimeText;

  public final TextView orderNumberText;

  public final TextView orderStatusText;

  public final TextView registrationStatusText;

  /**
   * The divider and the label are required by bind but not stored, so they can't be reached
   * through this binding.
   */
  public OrderRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeRegistrationButton,
      @NonNull ImageButton registrationHintButton,
      @NonNull View dividerOrderingInfo,
      @NonNull TextView labelOrderingInfo,
      @NonNull ConstraintLayout registrationLayout,
      @NonNull ProgressBar progressUpdatingIndeterminate,
      @NonNull TextView createTimeText,
      @NonNull TextView orderNumberText,
      @NonNull TextView orderStatusText,
      @NonNull TextView registrationStatusText) {
    this.rootView = rootView;
    this.completeRegistrationButton = completeRegistrationButton;
    this.registrationHintButton = registrationHintButton;
    this.registrationLayout = registrationLayout;
    // The progress_updating_indeterminate view is kept under the name progressBar.
    this.progressBar = progressUpdatingIndeterminate;
    this.createTimeText = createTimeText;
    this.orderNumberText = orderNumberText;
    this.orderStatusText = orderStatusText;
    this.registrationStatusText = registrationStatusText;
  }

  /**
   * Returns a binding only when all ten lookups succeed; otherwise throws NullPointerException
   * naming the first missing view.
   */
  @NonNull
  public static OrderRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id gets reported. If the hint button and the status text
      // are both absent, only button_registration_hint appears, because the walk stops at the
      // first null.
      id = R.id.button_complete_e_reg;
      Button completeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeButton != null) {
        id = R.id.button_registration_hint;
        ImageButton hintButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (hintButton != null) {
          id = R.id.divider_ordering_info;
          View ordinating = ViewBindings.findChildViewById(rootView, id);
          if (ordinating != null) {
            id = R.id.label_ordering_info;
            TextView ordinfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ordinfo != null) {
              id = R.id.layout_e_registration;
              ConstraintLayout layoutRegistration = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
              if (layoutRegistration != null) {
                id = R.id.progress_updating_indeterminate;
                ProgressBar pgrUpdatingLoad = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (pgrUpdatingLoad != null) {
                  id = R.id.text_create_time;
                  TextView create_time = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (create_time != null) {
                    id = R.id.text_order_number;
                    TextView orderNumb = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (orderNumb != null) {
                      id = R.id.text_order_status;
                      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (status != null) {
                        id = R.id.text_registration_status;
                        TextView textReg = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textReg != null) {
                          // The root is cast only here, after every lookup, so a root of another
                          // type throws ClassCastException even when all children exist.
                          return new OrderRegistrationBinding((ConstraintLayout) rootView, completeButton, hintButton, ordinating, ordinfo, layoutRegistration, pgrUpdatingLoad, create_time, orderNumb, status, textReg);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after some lookup returned null, since success returns above; jumps past the
      // block with id still naming that lookup.
      break missingId;
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
