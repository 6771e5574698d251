/*
 * Click handler on the passengers list that starts adding a passenger. With no network it shows a
 * short toast and stops. Otherwise it works out whether a phone number is required. It then opens
 * the add-passenger screen through the view model, or it first shows a language dialog that
 * carries the phone flag.
 */
package app.passengers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.logging.Logger;
import app.passengers.PassengerNavigationViewModel;

import by.syvetia.railwayclient.presentation.profile.passengers.LanguageDialog;
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment;
import by.rw.client.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PassengersListClickListener implements View.OnClickListener {
    public final PassengersListFragment fragment;
    public final PassengerNavigationViewModel viewModel;
    public final boolean skipLanguage;
    public final int classification;
    public final PassengerDataType mode;

    public PassengersListClickListener(PassengersListFragment passengersListFragment, PassengerNavigationViewModel passengerNavigationViewModel, boolean skipLanguage, int passengersClassification, PassengerDataType passengerDataType) {
        this.fragment = passengersListFragment;
        this.viewModel = passengerNavigationViewModel;
        this.skipLanguage = skipLanguage;
        this.classification = passengersClassification;
        this.mode = passengerDataType;
    }

    @Override
    public final void onClick(View view) {
        boolean phoneRequired;
        PassengersListFragment fragment = this.fragment;
        PassengerNavigationViewModel passengersListViewModel = this.viewModel;
        boolean skipLanguage = this.skipLanguage;
        int passengersClassification = this.classification;
        PassengerDataType mode = this.mode;
        PassengersListFragment.Factory factory = PassengersListFragment.Factory;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(passengersListViewModel, "$passengersListViewModel");
        // A zero classification fails here with a NullPointerException, before the network check.
        CommonUtilsKt.checkNotZero(passengersClassification, "$passengersClassification");
        Intrinsics.checkNotNullParameter(mode, "$mode");
        if (!by.syvetia.railwayclient.utils.NetworkUtilsKt.isNetworkAvailable()) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getActivity(), R.string.label_no_internet_connection, 0).show();
            return;
        }
        // A phone is required only for unnumbered data with classification 3. Unnumbered with 2,
        // or any other type with 3, gives false.
        if (mode == PassengerDataType.UNNUMBERED_PASSENGERS_DATA && passengersClassification == 3) {
            phoneRequired = true;
        } else {
            phoneRequired = false;
        }
        // Unnumbered data always skips the language dialog, even when skipLanguage is false. For
        // example, unnumbered data with classification 3 and skipLanguage false opens the screen
        // directly with skipLanguage false and phoneRequired true.
        if (skipLanguage || mode == PassengerDataType.UNNUMBERED_PASSENGERS_DATA) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            Unit unit;
            // A fragment with no activity opens no screen and only writes a log line.
            if (fragmentActivity == null) {
                unit = null;
            } else {
                passengersListViewModel.openAddPassenger(fragmentActivity, skipLanguage, phoneRequired);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Logger.log(fragment, "No activity created for this Fragment");
            }
        } else {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            // Without a fragment manager, nothing is shown and nothing is logged.
            if (fragmentManager != null) {
                Objects.requireNonNull(passengersListViewModel);
                LanguageDialog languageDialog = new LanguageDialog();
                Bundle selectedLanguageBundle = new Bundle();
                // The dialog gets the phone flag under IS_PHONE_REQUIRED and is shown under the
                // tag LANGUAGE_DIALOG_TAG.
                selectedLanguageBundle.putBoolean("IS_PHONE_REQUIRED", phoneRequired);
                languageDialog.setArguments(selectedLanguageBundle);
                languageDialog.show(fragmentManager, "LANGUAGE_DIALOG_TAG");
            }
        }
    }
}
