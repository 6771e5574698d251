/*
 * Observer for the add/edit passenger screen; kind selects one of two jobs. It writes an observed
 * phone string into the phone input, or it sets the hint state of the surname layout from a
 * FilterOption. It matches PassengerNameObserver, with phone text in place of name text and the
 * surname layout in place of the name layout.
 */
package app.passengers.ui;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import by.rw.client.databinding.ActivityAddPassengerBinding;
import app.model.FilterOption;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.rw.client.R;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneSurnameObserver implements Observer {
    public final int kind;
    public final AddEditPassengerActivity activity;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                AddEditPassengerActivity addEditPassengerActivity = activity;
                String phone = (String) value;

                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;

                Intrinsics.checkNotNullParameter(addEditPassengerActivity, "this$0");
                ActivityAddPassengerBinding binding = addEditPassengerActivity.getBinding2();

                binding.passengerPhoneNumber.setText(phone);
                // The cursor moves only after setText, to the new text's length, so typing
                // continues at the end. For "+375" the cursor lands at position 4. Measuring
                // before setText would use the old text.
                EditText editText = binding.passengerPhoneNumber;
                Intrinsics.checkNotNullExpressionValue(editText, "passengerPhoneNumber");
                editText.setSelection(editText.getText().length());
                break;
            }
            default: {
                AddEditPassengerActivity addEditPassengerActivity = this.activity;
                FilterOption nameFilterOption = (FilterOption) value;

                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;

                Intrinsics.checkNotNullParameter(addEditPassengerActivity, "this$0");
                // AnyOption shows the not-filled message on the surname layout, and NoneOption
                // restores the surname label. Any other option, or null, changes nothing.
                if (nameFilterOption instanceof FilterOption.AnyOption) {
                    TextInputLayout btnPassengerSurname = addEditPassengerActivity.getBinding2().btnPassengerSurname;
                    Intrinsics.checkNotNullExpressionValue(btnPassengerSurname, "binding.btnPassengerSurname");
                    String string = addEditPassengerActivity.getResources().getString(R.string.field_is_not_filled);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.field_is_not_filled)");
                    addEditPassengerActivity.applyHintState(btnPassengerSurname, FilterOption.AnyOption.INSTANCE, string);
                } else if (nameFilterOption instanceof FilterOption.NoneOption) {
                    TextInputLayout btnPassengerSurname2 = addEditPassengerActivity.getBinding2().btnPassengerSurname;
                    Intrinsics.checkNotNullExpressionValue(btnPassengerSurname2, "binding.btnPassengerSurname");
                    String string2 = addEditPassengerActivity.getResources().getString(R.string.surname_label);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.surname_label)");
                    addEditPassengerActivity.applyHintState(btnPassengerSurname2, FilterOption.NoneOption.INSTANCE, string2);
                }
                break;
            }
        }
    }

    /**
     * Kind 0 selects phone text, and any other value selects surname hint state.
     */
    public PhoneSurnameObserver(AddEditPassengerActivity addEditPassengerActivity, int value) {
        super();
        this.kind = value;
        this.activity = addEditPassengerActivity;
    }
}
