/*
 * Binds an offer layout whose ConstraintLayout root must contain a choose-another button, a
 * payment-hint text, an offer-id text and a title text. bind checks them in that order and either
 * builds the binding or throws a NullPointerException naming the first absent ID. The binding
 * keeps the root, the button and the offer-id text as public fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class EripOfferBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button chooseAnotherButton;

  public final TextView offerId;

  public EripOfferBinding(ConstraintLayout rootView, Button chooseAnotherButton,
      ConstraintLayout eripContainer, TextView paymentHintTxt, TextView txtOfferId,
      TextView txtTitle) {
    this.rootView = rootView;
    this.chooseAnotherButton = chooseAnotherButton;
    this.offerId = txtOfferId;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EripOfferBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.button_choose_another;
      Button buttonChooseAnother = (Button) ViewBindings.findChildViewById(view, id);
      if (buttonChooseAnother != null) {
        // The root cast happens right after the first child is found, so a root of another type
        // throws ClassCastException before the remaining IDs are checked. The same root object is
        // later passed both as rootView and as the container argument.
        ConstraintLayout root = (ConstraintLayout) view;
        id = R.id.text_erip_payment_hint;
        TextView textEripPaymentHint = (TextView) ViewBindings.findChildViewById(view, id);
        if (textEripPaymentHint != null) {
          id = R.id.text_offer_id;
          TextView textOfferId = (TextView) ViewBindings.findChildViewById(view, id);
          if (textOfferId != null) {
            id = R.id.title_erip_offer;
            TextView titleEripOffer = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleEripOffer != null) {
              return new EripOfferBinding(root, buttonChooseAnother, root, textEripPaymentHint,
                  textOfferId, titleEripOffer);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
