/*
 * Implements one View.OnClickListener whose behaviour is picked by kind, with three untyped slots
 * holding the objects that behaviour needs. Kind 0 hands selected car data to a result callback
 * and closes the pre-order dialog. Kinds 1 and 3 start the order step from the seat-selection
 * screen through its view model. Any other kind records a filter click and opens the filtration
 * screen from the timetable container. The creator must put objects of the expected types into p1
 * to p3 in the order the chosen branch reads them, or the casts in onClick fail.
 */
package app.preorder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.carselection.routing.CarSelectionRoutingFragmentParameters;
import app.filtration.FiltrationViewModel;
import app.filtration.TimetableMode;
import app.listeners.ResultCallback;
import app.navigation2.FragmentNavigator;
import app.selvodor.CarSelectionData;
import app.timetable3.TimetableViewModel;

import analytics.events.AnalyticsEvent;

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment;
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog;
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.rw.client.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import seatselection.SeatsSelectionViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed at construction.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch on every click, so a mismatch with kind throws
     * ClassCastException.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.p1 = obj;
        this.p2 = obj2;
        this.p3 = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.p1;
                CarSelectionData carSelectionData = (CarSelectionData) this.p2;
                PreOrderDialog preOrderDialog = (PreOrderDialog) this.p3;
                // The Kotlin null checks throw NullPointerException naming the captured value
                // before any work is done.
                Intrinsics.checkNotNullParameter(resultCallback, "$dialogListener");
                Intrinsics.checkNotNullParameter(carSelectionData, "$bundler");
                Intrinsics.checkNotNullParameter(preOrderDialog, "this$0");
                // The callback gets the data before the dialog is dismissed.
                resultCallback.onResult(carSelectionData);
                preOrderDialog.dismiss();
                break;
            case 1:
            // Kinds 1 and 3 share this branch and behave the same way.
            case 3:
                Fragment fragment = (Fragment) this.p1;
                SeatsSelectionViewModel seatsSelectionViewModel = (SeatsSelectionViewModel) this.p2;
                CarriageDTO carriageDTO = (CarriageDTO) this.p3;
                SchemeSeatsSelectionFragment.Companion companion = SchemeSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(seatsSelectionViewModel, "$seatsSelectionViewModel");
                Intrinsics.checkNotNullParameter(carriageDTO, "$carriageDTO");
                // The order step needs the parent fragment's manager and the host activity; if the
                // parent, its manager or the activity is null, the click does nothing.
                Fragment fragment2 = fragment.getParentFragment();
                if (fragment2 != null) {
                    FragmentManager fragmentManager = fragment2.getFragmentManager();
                    if (fragmentManager != null) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            // The parameters combine the parent fragment's arguments, read through
                            // requireParentArguments, with the manager, the activity and the
                            // chosen carriage.
                            seatsSelectionViewModel.proceedToOrder(new CarSelectionRoutingFragmentParameters(com.google.gson.internal.FragmentUtils.Companion.requireParentArguments(fragment), fragmentManager, activity, carriageDTO));
                            break;
                        }
                    }
                }
                break;
            default:
                // Every kind other than 0, 1 and 3 ends here, so kind 2 and out-of-range values
                // open the filtration screen.
                Fragment fragment3 = (TimetableContainerFragment) this.p1;
                TimetableViewModel timetableViewModel = (TimetableViewModel) this.p2;
                FiltrationViewModel filtrationViewModel = (FiltrationViewModel) this.p3;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(timetableViewModel, "$timetableContainerViewModel");
                Intrinsics.checkNotNullParameter(filtrationViewModel, "$filtrationViewModel");
                FragmentManager supportFragmentManager = fragment3.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "it");
                // The event is tracked before the router check below, so it is recorded even when
                // that check throws.
                timetableViewModel.analyticsManager.trackEvent(AnalyticsEvent.CLICKED_FILTER);
                FragmentNavigator fragmentNavigator = timetableViewModel.getTimetableRouter();
                Objects.requireNonNull(fragmentNavigator);
                FiltrationFragment.Companion companion2 = FiltrationFragment.Companion;
                TimetableMode timetableMode = TimetableMode.TIMETABLE;
                Objects.requireNonNull(companion2);
                Fragment filtrationFragment = new FiltrationFragment();
                Bundle bundle = new Bundle();
                // The TIMETABLE mode goes into the fragment's arguments under FILTRATION_MODE
                // before the fragment is shown.
                bundle.putSerializable("FILTRATION_MODE", timetableMode);
                filtrationFragment.setArguments(bundle);
                // Replaces the content of main_fragment_container with the new fragment under the
                // tag FILTRATION_FRAGMENT_TAG.
                fragmentNavigator.replaceFragmentWithTag(supportFragmentManager, R.id.main_fragment_container, filtrationFragment, "FILTRATION_FRAGMENT_TAG");
                // notifyFilterChanged runs only after the replace has been requested.
                filtrationViewModel.notifyFilterChanged();
                break;
        }
    }
}
