/*
 * Runs one of many unrelated click actions, chosen by the integer kind fixed at construction, on
 * the object held in target. Each branch casts target to the one type it expects, so pairing a
 * kind with a target of another type fails with ClassCastException on the first click, not at
 * construction. Most branches navigate, update a view model or change a view, then return. Kinds 0
 * through 9 have their own branches, and every other value goes to the train-scheme seat lookup.
 */
package app.basket.unnumbered;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import activation.ActivationViewModel;
import tickets.TripsTicketUiBinder;
import analytics.events.AnalyticsEvent;
import app.binding.PaymentSystemsBinding;
import app.carseat.CarSeat;
import app.passengers.ui.PassengerDataType;
import app.passengers2.PassengersViewModel;
import app.profile.ProfileViewModel;
import by.syvetia.railwayclient.presentation.messages.MessagingFragment;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.profile.favorites.FavoritesFragment;
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersClassification;
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity;
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity;
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ActivationDialog;
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment;
import by.syvetia.railwayclient.presentation.views.TrainSchemeView;
import by.rw.client.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.logging.Logger;
import seatselection.ParametersSeatsSelectionViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DispatchingClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick; values 0 to 9 have a case each, and any other value, negative
	 * ones included, runs the default seat-selection branch.
	 */
	public final int kind;
	/**
	 * The object the selected branch acts on; its required type depends entirely on kind.
	 */
	public final Object target;

	public DispatchingClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		Object target = this.target;
		Object found = null;
		Unit unit = null;
		switch (kind) {
			case 0:
				PaymentSystemsBinding binding = (PaymentSystemsBinding) target;
				// Each branch first checks its cast target and throws if target is null, so a null
				// target fails at click time.
				Intrinsics.checkNotNullParameter(binding, "$this_with");
				// Checking by the button's id lets the radio group clear the other choices and
				// notify its own change listener.
				binding.radioGroupPaymentSystems.check(binding.radioInternetAcquiring.getId());
				return;
			case 1:
				Fragment fragment = (MessagingFragment) target;
				MessagingFragment.Companion companion = MessagingFragment.Companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// requireActivity throws IllegalStateException when the fragment is no longer
				// attached, unlike case 4, which ignores the click in that state.
				fragment.requireActivity().onBackPressed();
				return;
			case 2:
				ProfileFragment profileFragment = (ProfileFragment) target;
				ProfileFragment.Companion companion2 = ProfileFragment.Companion;
				Intrinsics.checkNotNullParameter(profileFragment, "this$0");
				FragmentManager fragmentManager = profileFragment.requireActivity().getSupportFragmentManager();
				ProfileViewModel viewModel = profileFragment.getViewModel();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragmentManager");
				// The analytics event is recorded before navigation, so it is logged even if the
				// replace call throws.
				viewModel.trackEvent(AnalyticsEvent.OPENED_PASSENGERS_FROM_PROFILE);
				// The fixed tag lets other code find this passengers list later through the
				// fragment manager's tag lookup.
				viewModel.getRouter().replaceFragmentWithTag(fragmentManager, R.id.main_fragment_container, PassengersListFragment.Factory.newInstance(PassengerDataType.PROFILE, PassengersClassification.NO_REQUIREMENTS, -1, false, false), "PASSENGERS_LIST_FRAGMENT_TAG");
				return;
			case 3:
				ProfileEditActivity profileEditActivity = (ProfileEditActivity) target;
				Intrinsics.checkNotNullParameter(profileEditActivity, "this$0");
				profileEditActivity.showDatePickerDialog();
				return;
			case 4:
				Fragment fragment2 = (FavoritesFragment) target;
				Intrinsics.checkNotNullParameter(fragment2, "this$0");
				ComponentActivity activity = fragment2.getActivity();
				// getActivity returns null once the fragment is detached, and the click then does
				// nothing.
				if (activity != null) {
					activity.onBackPressed();
				}
				return;
			case 5:
				ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = (ParametersSeatsSelectionFragment) target;
				Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
				ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel = parametersSeatsSelectionFragment.viewModel;
				if (parametersSeatsSelectionViewModel != null) {
					// Moves one passenger from the top counter to the bottom one, so top 2 and
					// bottom 0 become top 1 and bottom 1; the total stays the same.
					parametersSeatsSelectionViewModel.setTopPassengersCounter(parametersSeatsSelectionViewModel.getTopPassengersCounter2() - 1);
					parametersSeatsSelectionViewModel.setBottomPassengersCounter(parametersSeatsSelectionViewModel.getBottomPassengersCounter2() + 1);
					return;
				}
				// Reached only when the viewModel field was never assigned; the helper throws, so
				// the following throw is never executed.
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			case 6:
				WelcomeActivity welcomeActivity = (WelcomeActivity) target;
				Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
				// The launch event is tracked and the first run marked completed before
				// registration starts, so both happen even if the user leaves registration.
				welcomeActivity.trackLaunchEvent(2);
				welcomeActivity.getPrefsManager().markFirstRunCompleted();
				RegistrationActivity.Companion.startRegistration(welcomeActivity, 2, null);
				return;
			case 7:
				TrainSelectionFragment trainSelectionFragment = (TrainSelectionFragment) target;
				Intrinsics.checkNotNullParameter(trainSelectionFragment, "this$0");
				ActivationViewModel viewModel2 = trainSelectionFragment.getViewModel();
				// The adapter's current value is used as an index into the timetable items; with
				// items of size 3, value 1 selects the second train, and an index outside the list
				// throws IndexOutOfBoundsException.
				int intValue = ((Number) trainSelectionFragment.getAdapter().getItems().getValue()).intValue();
				List list = viewModel2.getTimetableItems().getValue();
				if (list != null) {
					((MutableLiveData) viewModel2.getTimetable()).setValue(list.get(intValue));
				}
				// Runs even when the timetable list is null, so the button state is refreshed and
				// the screen closed with the previous timetable kept.
				viewModel2.updateButtonState();
				trainSelectionFragment.requireActivity().onBackPressed();
				return;
			case 8:
				PrivilegeFragment privilegeFragment = (PrivilegeFragment) target;
				PrivilegeFragment.Companion companion5 = PrivilegeFragment.Companion;
				Intrinsics.checkNotNullParameter(privilegeFragment, "this$0");
				PassengersViewModel viewModel3 = privilegeFragment.getViewModel();
				FragmentActivity hostActivity = privilegeFragment.getActivity();
				if (hostActivity != null) {
					viewModel3.openPassengersScreen(hostActivity);
					unit = Unit.INSTANCE;
				}
				// unit stays null only when the fragment has no activity, which turns that case
				// into a log entry instead of navigation.
				if (unit == null) {
					Logger.log(privilegeFragment, "No activity created for this Fragment");
					return;
				}
				return;
			case 9:
				TripsTicketUiBinder activationHost = (TripsTicketUiBinder) target;
				Intrinsics.checkNotNullParameter(activationHost, "this$0");
				PassengersViewModel viewModel4 = activationHost.getViewModel();
				FragmentManager fragmentManager2 = activationHost.getFragmentManager();
				// Both requireNonNull calls throw NullPointerException when the view model or its
				// router is null; the router is not otherwise used here.
				Objects.requireNonNull(viewModel4);
				Intrinsics.checkNotNullParameter(fragmentManager2, "fragmentManager");
				Objects.requireNonNull(viewModel4.getPassengersRouter());
				new ActivationDialog().show(fragmentManager2, "DIALOG_TAG");
				return;
			default:
				TrainSchemeView trainSchemeView = (TrainSchemeView) target;
				int i = TrainSchemeView.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(trainSchemeView, "this$0");
				// Maps the clicked view to its seat number text; a view that is not a registered
				// seat view yields null and the click is ignored.
				String str = trainSchemeView.getSeatViews().get(view);
				if (str == null) {
					return;
				}
				SchemeSeatsSelectionFragment.SchemeAdapter schemeAdapter = trainSchemeView.getSchemeSeatsAdapter();
				if (schemeAdapter != null) {
					// Linear search for the first seat whose numeric seat number equals the
					// clicked text, such as "12" matching the seat reporting "12"; equality is
					// null-safe, and no match leaves found null.
					Iterator<CarSeat> it = schemeAdapter.getItems().iterator();
					while (true) {
						if (!it.hasNext()) {
							found = null;
							break;
						}
						Object next = it.next();
						if (Intrinsics.areEqual(((CarSeat) next).getSeatnumberNumeric(), str)) {
							found = next;
							break;
						}
					}
					CarSeat carSeat = (CarSeat) found;
					if (carSeat == null) {
						return;
					}
					// Passes the matched seat to the adapter's selection callback; nothing happens
					// when the adapter is null or no seat matches.
					schemeAdapter.getOnItemSelected().invoke(carSeat);
					return;
				}
				return;
		}
	}
}
