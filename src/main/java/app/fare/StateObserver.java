/*
 * LiveData observer shared by two screens; kind chooses the behavior, and target and viewModel are
 * cast differently for each kind. Kind 0 drives the passengers-data fragment from an Outcome.
 * Pending blocks interaction and shows loading, Success hands off to OrdersStateLambda, and Error
 * and Failure turn the error into a message, show it through the view model and re-enable
 * interaction. Any other kind ignores its value and asks the PassengersViewModel to finish
 * ordering with the stored flag. Outcome subtypes not listed here are dropped without effect.
 */
package app.fare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.passengers2.PassengersViewModel;
import app.railway.model.Outcome;
import app.timetable.ErrorMessages;

import by.syvetia.railwayclient.data.api.dto.ErrorMessage;
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment;

import com.google.gson.internal.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements Observer {
    public final int kind;
    /**
     * Holds the fragment for kind 0 but the PassengersViewModel for other kinds, so target and
     * viewModel swap roles between the branches.
     */
    public final Object target;
    public final Object viewModel;
    /**
     * Passed to OrdersStateLambda on success in kind 0, and to finishOrdering in the other kinds.
     */
    public final boolean enabled;

    public StateObserver(Object target, Object viewModel, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PassengersDataFragment passengersDataFragment = (PassengersDataFragment) this.target;
                PassengersDataViewModel passengersDataViewModel = (PassengersDataViewModel) this.viewModel;
                boolean z = this.enabled;
                // Becomes true only when the resolved error text equals one of the two codes
                // checked below.
                boolean z2 = false;
                Outcome outcome4 = (Outcome) obj;
                PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                Intrinsics.checkNotNullParameter(passengersDataFragment, "this$0");
                Intrinsics.checkNotNullParameter(passengersDataViewModel, "$passengersDataViewModel");
                if (outcome4 instanceof Outcome.Success) {
                    passengersDataFragment.hideLoading();
                    FragmentUtils.Companion.withFragmentManagerAndActivity(passengersDataFragment, new OrdersStateLambda(passengersDataViewModel, outcome4, z));
                    return;
                } else if (outcome4 instanceof Outcome.Error) {
                    // The error carries a string resource id, and the resolved text is what gets
                    // compared with the codes.
                    String qString = passengersDataFragment.getString(((Outcome.Error) outcome4).getMessageRes());
                    Intrinsics.checkNotNullExpressionValue(qString, "getString(state.errorMessageId)");
                    ErrorMessages errorMessages = ErrorMessages.INSTANCE;
                    // Codes 2021 and 2040 are looked up separately
                    if (Intrinsics.areEqual(qString, "2021")) {
                        z2 = true;
                    } else if (Intrinsics.areEqual(qString, "2040")) {
                        z2 = true;
                    }
                    // For the two codes, a non-null lookup result replaces the text; a null result
                    // keeps the code itself as the message. Any other text is shown exactly as
                    // resolved.
                    if (z2) {
                        String messageByKey = errorMessages.getMessageByKey(qString);
                        if (messageByKey != null) {
                            qString = messageByKey;
                        }
                    }
                    passengersDataFragment.hideLoading();
                    // Without a fragment manager the error dialog is skipped, but interaction is
                    // still re-enabled below, so the Pending lock is lifted anyway.
                    FragmentManager fragmentManager = passengersDataFragment.getFragmentManager();
                    if (fragmentManager != null) {
                        passengersDataViewModel.showError(passengersDataFragment.requireActivity(), fragmentManager, qString);
                    }
                    passengersDataViewModel.setInteractionEnabled(true);
                    return;
                } else if (outcome4 instanceof Outcome.Pending) {
                    // Disabled before loading is shown. The Error and Failure branches turn it
                    // back on, while the Success branch does not call it here.
                    passengersDataViewModel.setInteractionEnabled(false);
                    passengersDataFragment.showLoading();
                    return;
                } else if (outcome4 instanceof Outcome.Failure) {
                    ErrorMessage errorMessage = ((Outcome.Failure) outcome4).error;
                    ErrorMessages errorMessages2 = ErrorMessages.INSTANCE;
                    // Failure uses a different lookup per case. For the two codes it calls
                    // localizeError and falls back to the raw message. For every other message it
                    // looks the message up by key and falls back to the description. For example,
                    // a message equal to 2040 with no localization is shown as 2040.
                    boolean z3 = false;
                    String message = errorMessage.getMessage();
                    if (Intrinsics.areEqual(message, "2021")) {
                        z3 = true;
                    } else if (Intrinsics.areEqual(message, "2040")) {
                        z3 = true;
                    }
                    String messageByKey;
                    if (z3) {
                        messageByKey = errorMessages2.localizeError(errorMessage);
                        if (messageByKey == null) {
                            messageByKey = errorMessage.getMessage();
                        }
                    } else {
                        messageByKey = errorMessages2.getMessageByKey(errorMessage.getMessage());
                        if (messageByKey == null) {
                            messageByKey = errorMessage.getDescription();
                        }
                    }
                    passengersDataFragment.hideLoading();
                    FragmentManager fragmentManager2 = passengersDataFragment.getFragmentManager();
                    if (fragmentManager2 != null) {
                        passengersDataViewModel.showError(passengersDataFragment.requireActivity(), fragmentManager2, messageByKey);
                    }
                    passengersDataViewModel.setInteractionEnabled(true);
                    return;
                } else {
                    return;
                }
            default:
                PassengersViewModel passengersViewModel = (PassengersViewModel) this.target;
                // In this branch viewModel holds the UPassengersDataFragment, which is used only
                // for its activity.
                Fragment uPassengersDataFragment = (UPassengersDataFragment) this.viewModel;
                boolean z4 = this.enabled;
                // The value is cast to Void and not used; any emission triggers finishOrdering.
                Void value = (Void) obj;
                UPassengersDataFragment.Factory uPassengersDataFragmentFactory = UPassengersDataFragment.Factory;
                Intrinsics.checkNotNullParameter(passengersViewModel, "$uPassengersDataViewModel");
                Intrinsics.checkNotNullParameter(uPassengersDataFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment has no activity.
                passengersViewModel.finishOrdering(uPassengersDataFragment.requireActivity(), z4);
                return;
        }
    }
}
