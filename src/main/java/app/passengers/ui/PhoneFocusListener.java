/*
 * Focus listener on the phone input of the passenger form. When the field gains focus while empty,
 * it seeds the view model's phone number with a country-code prefix.
 */
package app.passengers.ui;

import android.view.View;
import android.widget.EditText;

import app.binding.RegistrationFormBinding;
import app.textinput.TextInputValuesKt;
import viewmodel.AddEditPassengerViewModel;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneFocusListener implements View.OnFocusChangeListener {

    public final AddEditPassengerViewModel viewModel;
    public final RegistrationFormBinding binding;

    public PhoneFocusListener(AddEditPassengerViewModel viewModel, RegistrationFormBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddEditPassengerViewModel viewModel = this.viewModel;
        RegistrationFormBinding binding = this.binding;
        AddEditPassengerActivity.IntentFactory intentFactory = AddEditPassengerActivity.factory;
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        EditText phoneInput = binding.phoneInput;
        Intrinsics.checkNotNullExpressionValue(phoneInput, "passengerPhoneNumber");
        // Reads the current input text; the prefill below depends only on whether this text is
        // empty.
        String phone = TextInputValuesKt.textValue(phoneInput);
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Prefill the country code when an empty phone field gains focus
        if (hasFocus && phone.length() == 0) {
            viewModel.phoneNumber.setValue("+375");
        }
    }
}
