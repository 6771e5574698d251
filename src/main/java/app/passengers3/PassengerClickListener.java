/*
 * Handles clicks for two passenger-count screens, chosen by which constructor built the listener.
 * With kind 0 it reacts to a counter's increment button according to its increment state: it
 * either raises the count for a passenger type or reports why the item is disabled. With kind 1 it
 * pushes the buffered per-type passenger counts into the view model with the order arguments and
 * tariff, then opens the passengers screen. The four captured fields mean different things for
 * each kind, and only the matching constructor sets them correctly.
 */
package app.passengers3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.passengers2.PassengersViewModel;
import app.uorder.UOrderArguments;
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.counterstate.PassengerIncrementState;

import java.util.Map;

public final class PassengerClickListener implements View.OnClickListener {

	/**
	 * 0 for the increment button, 1 for confirming the number of passengers; set only by the
	 * constructors.
	 */
	public final int kind;
	/**
	 * Kind 0: increment state; kind 1: passengers view model.
	 */
	public final Object captured0;
	/**
	 * Kind 0: increase callback; kind 1: the fragment.
	 */
	public final Object captured1;
	/**
	 * Kind 0: disabled-item callback; kind 1: order arguments.
	 */
	public final Object captured2;
	/**
	 * Kind 0: passenger type; kind 1: tariff.
	 */
	public final Object captured3;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				PassengerIncrementState incrementState = (PassengerIncrementState) captured0;
				Function1 onIncreaseValue = (Function1) captured1;
				PassengerType passengerType = (PassengerType) captured3;
				Function1 onDisabledItemClick = (Function1) captured2;
				Intrinsics.checkNotNullParameter(incrementState, "$incrementState");
				Intrinsics.checkNotNullParameter(onIncreaseValue, "$onIncreaseValue");
				Intrinsics.checkNotNullParameter(passengerType, "$passengerType");
				Intrinsics.checkNotNullParameter(onDisabledItemClick, "$onDisabledItemClick");
				// Increment raises the count for the captured type, DisabledItem hands its reason
				// to the callback, and any other state makes the click do nothing.
				if (incrementState instanceof PassengerIncrementState.Increment) {
					onIncreaseValue.invoke(passengerType);
					return;
				} else {
					if (incrementState instanceof PassengerIncrementState.DisabledItem) {
						onDisabledItemClick.invoke(((PassengerIncrementState.DisabledItem) incrementState).reason);
						return;
					}
					return;
				}
			default:
				PassengersViewModel passengersViewModel = (PassengersViewModel) captured0;
				Fragment fragment = (UNumberOfPassengersFragment) captured1;
				UOrderArguments uBundler = (UOrderArguments) captured2;
				Tariff tariff = (Tariff) captured3;
				UNumberOfPassengersFragment.Companion companion = UNumberOfPassengersFragment.Companion;
				Intrinsics.checkNotNullParameter(passengersViewModel, "$uPassengersDataViewModel");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(uBundler, "$uBundler");
				Intrinsics.checkNotNullParameter(tariff, "$tariff");
				// requireActivity runs before the buffer is read, so a detached fragment throws
				// even when there are no counts to apply.
				FragmentActivity activity = fragment.requireActivity();
				LiveData data = passengersViewModel.numberOfPassengersByTypeBuffer;
				Intrinsics.checkNotNullParameter(data, "<this>");
				Object passengers = data.getValue();
				// A null buffer means no counts were recorded, and the click changes nothing;
				// otherwise the price is updated before the screen opens so it shows current
				// values.
				if (passengers != null) {
					passengersViewModel.updatePassengersAndPrice((Map) passengers, uBundler, tariff);
					passengersViewModel.openPassengersScreen(activity);
				}
				return;
		}
	}

	/**
	 * Builds the kind 1 listener; the argument order matches the fields read in the default
	 * branch.
	 */
	public PassengerClickListener(PassengersViewModel passengersViewModel, UNumberOfPassengersFragment uNumberOfPassengersFragment, UOrderArguments uOrderArguments, Tariff tariff) {
		kind = 1;
		captured0 = passengersViewModel;
		captured1 = uNumberOfPassengersFragment;
		captured2 = uOrderArguments;
		captured3 = tariff;
	}

	/**
	 * Builds the kind 0 listener; the third argument goes to captured3 and the fourth to
	 * captured2, which is where onClick reads them.
	 */
	public PassengerClickListener(PassengerIncrementState passengerIncrementState, Function1 function1, PassengerType passengerType, Function1 function12) {
		kind = 0;
		captured0 = passengerIncrementState;
		captured1 = function1;
		captured3 = passengerType;
		captured2 = function12;
	}
}
