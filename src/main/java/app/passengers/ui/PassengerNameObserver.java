/*
 * Lifecycle observer for the passenger name field of the add/edit screen, with kind choosing what
 * the observed value is. Kind 0 takes a String and puts it into the name input. Any other kind
 * takes a FilterOption and sets the hint state of the name layout through the activity's
 * applyHintState, using a string resource as the message.
 */
package app.passengers.ui;

import androidx.lifecycle.Observer;

import by.rw.client.databinding.ActivityAddPassengerBinding;
import app.model.FilterOption;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.rw.client.R;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PassengerNameObserver implements Observer {
    public final int kind;
    public final AddEditPassengerActivity activity;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                AddEditPassengerActivity addEditPassengerActivity = activity;
                // This cast succeeds only for a String or null; any other value throws
                // ClassCastException.
                String name = (String) value;

                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;

                Intrinsics.checkNotNullParameter(addEditPassengerActivity, "this$0");
                ActivityAddPassengerBinding binding = addEditPassengerActivity.getBinding2();

                binding.passengerName.setText(name);
                break;
            }
            default: {
                AddEditPassengerActivity addEditPassengerActivity = this.activity;
                FilterOption filterOptions = (FilterOption) value;

                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;

                Intrinsics.checkNotNullParameter(addEditPassengerActivity, "this$0");
                // AnyOption marks the field with the not-filled message, and NoneOption restores
                // the plain name label. Any other option, or null, leaves the layout as it is.
                if (filterOptions instanceof FilterOption.AnyOption) {
                    TextInputLayout textInputLayout = addEditPassengerActivity.getBinding2().btnPassengerName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.btnPassengerName");
                    String string = addEditPassengerActivity.getResources().getString(R.string.field_is_not_filled);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.field_is_not_filled)");
                    addEditPassengerActivity.applyHintState(textInputLayout, FilterOption.AnyOption.INSTANCE, string);
                } else if (filterOptions instanceof FilterOption.NoneOption) {
                    TextInputLayout textInputLayout2 = addEditPassengerActivity.getBinding2().btnPassengerName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.btnPassengerName");
                    String string2 = addEditPassengerActivity.getResources().getString(R.string.name_label);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.name_label)");
                    addEditPassengerActivity.applyHintState(textInputLayout2, FilterOption.NoneOption.INSTANCE, string2);
                }
                break;
            }
        }
    }

    /**
     * Kind is the second argument: 0 gives name text, and any other value gives hint state.
     */
    public PassengerNameObserver(AddEditPassengerActivity addEditPassengerActivity, int value) {
        super();
        this.kind = value;
        this.activity = addEditPassengerActivity;
    }
}
