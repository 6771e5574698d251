/*
 * Reacts to LiveData emissions in one of two ways chosen by kind. With kind 0 each emitted
 * Privilege is written into the captured mutable property, so that property always holds the most
 * recent emission. Any other kind ignores the value and shows a snackbar saying ordering by phone
 * is impossible, anchored on the fragment's coordinator layout.
 */
package app.passengers3;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege;
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment;
import by.rw.client.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KMutableProperty0;
import messages.SnackbarUtils;

public final class LiveDataObserver implements Observer {

	/**
	 * 0 copies emissions into a property; any other value shows the snackbar.
	 */
	public final int kind;

	/**
	 * Either the property to write to or the fragment to show the message in, depending on kind.
	 */
	public final Object target;

	public LiveDataObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object obj) {
		switch (kind) {
			case 0:
				KMutableProperty0 property = (KMutableProperty0) target;
				Privilege privilege = (Privilege) obj;
				property.set(privilege);
				return;
			default:
				UPassengersDataFragment uPassengersDataFragment = (UPassengersDataFragment) target;
				// The emitted value carries no data; only the fact of an emission triggers the
				// message.
				Void value = (Void) obj;
				UPassengersDataFragment.Factory factory = UPassengersDataFragment.Factory;
				Intrinsics.checkNotNullParameter(uPassengersDataFragment, "this$0");
				String message = uPassengersDataFragment.getString(R.string.message_ordering_by_phone_is_impossible);
				Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.messa\u2026g_by_phone_is_impossible)");
				// Reading the binding here requires the fragment's view to exist when the emission
				// arrives.
				CoordinatorLayout coordinatorLayout = uPassengersDataFragment.getBinding().clUnnumberedPassengersData;
				Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.clUnnumberedPassengersData");
				SnackbarUtils.INSTANCE.show(coordinatorLayout, message);
				return;
		}
	}
}
