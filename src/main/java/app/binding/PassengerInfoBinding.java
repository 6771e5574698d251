/*
 * Binds the passenger info block. It finds four AppCompatTextView descendants (document, name,
 * phone and tariff) in that order and stores them with the ConstraintLayout root. The first null
 * leaves the labeled block with id still set to the failed lookup, and that id's resource name
 * goes into a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class PassengerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textPassengerDocument;

  @NonNull
  public final AppCompatTextView textPassengerName;

  @NonNull
  public final AppCompatTextView textPassengerPhone;

  @NonNull
  public final AppCompatTextView textPassengerTariff;

  public PassengerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textPassengerDocument,
      @NonNull AppCompatTextView textPassengerName,
      @NonNull AppCompatTextView textPassengerPhone,
      @NonNull AppCompatTextView textPassengerTariff) {
    this.rootView = rootView;
    this.textPassengerDocument = textPassengerDocument;
    this.textPassengerName = textPassengerName;
    this.textPassengerPhone = textPassengerPhone;
    this.textPassengerTariff = textPassengerTariff;
  }

  /**
   * Example: for a layout lacking only the phone text, the first two lookups pass, id becomes
   * text_passenger_phone, the lookup returns null, control breaks out and the exception names that
   * id. The tariff text is never searched.
   */
  @NonNull
  public static PassengerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_passenger_document;
      AppCompatTextView textDocument = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDocument != null) {
        id = R.id.text_passenger_name;
        AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textName != null) {
          id = R.id.text_passenger_phone;
          AppCompatTextView textPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (textPhone != null) {
            id = R.id.text_passenger_tariff;
            // Despite the local's name, this is the tariff text view.
            AppCompatTextView textPassLayout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPassLayout != null) {
              // The root cast comes after all four lookups, so a root that is not a
              // ConstraintLayout throws ClassCastException even when every child is present.
              return new PassengerInfoBinding((ConstraintLayout) rootView, textDocument, textName,
                  textPhone, textPassLayout);
            }
          }
        }
      }
      // Only reachable when one of the four lookups returned null.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
