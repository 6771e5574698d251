/*
 * Bundles several unrelated LiveData reactions into one observer, chosen by the type passed at
 * construction, with two untyped slots whose classes depend on that type. Type 0 shows an order
 * error through the repeat-order view model, and type 1 asks to confirm an email change on the
 * profile edit screen. Type 2 opens the timetable for the selected favourite route on a picked
 * date, and type 3 handles the result of removing a passenger. Every other type sends the user
 * from transfer details to login. Each branch casts first, second and the emitted value, so a
 * mismatch throws ClassCastException.
 */
package app.orders.details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.domain.model.Date;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.profile.favorites.routes.FavoritesRouteFragment;
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment;
import by.syvetia.railwayclient.utils.InformationDialog;
import by.syvetia.railwayclient.utils.dialogs.ActionDialog;
import by.rw.client.R;

import analytics.events.AnalyticsEvent;
import app.favorites3.FavoritesDependencies;
import app.favorites3.FavoritesViewModel;
import app.observers.RepeatOrderViewModel;
import app.observers.ShowOrderErrorDialog;
import app.passengers.PassengerNavigationViewModel;
import app.passengers.ui.PassengersDialogDismissListener;
import app.route.RouteQuery;
import kotlin.Pair;
import profile.ActionDialogListener;
import profile.ProfileViewModel;
import account.UserInfo;

import java.util.Calendar;

public final class MixedActionObserver implements Observer {
    /**
     * Chooses the branch in onChanged; values 0 to 3 have their own cases and all others fall
     * through to the login redirect.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Argument order depends on the type. Type 0 takes the fragment then the view model, type 1
     * the activity then the view model, and types 2 and 3 the view model then the fragment. For
     * any other type the second argument must be a TransferDetailsFragment.
     */
    public MixedActionObserver(Object obj, Object obj2, int i10) {
        this.type = i10;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Fragment fragment = (OrderDetailsFragment) this.first;
                RepeatOrderViewModel viewModel = (RepeatOrderViewModel) this.second;
                String message = (String) obj;
                FragmentManager manager = fragment.getFragmentManager();
                // getFragmentManager returns null when the fragment is not attached; in that case
                // the message is dropped and no dialog command is built.
                if (manager != null) {
                    FragmentManager childManager = fragment.getChildFragmentManager();
                    // The dialog is not shown here; the view model executes a ShowOrderErrorDialog
                    // that receives the parent manager, the child manager and the message.
                    viewModel.execute(new ShowOrderErrorDialog(viewModel, manager, childManager, message));
                }
                return;
            }
            case 1: {
                ProfileEditActivity activity = (ProfileEditActivity) this.first;
                ProfileViewModel viewModel = (ProfileViewModel) this.second;
                Pair pair = (Pair) obj;
                // The emitted Pair holds the profile before and after editing, and both emails are
                // substituted into the confirmation text, old first and new second.
                UserInfo oldProfile = (UserInfo) pair.getFirst();
                UserInfo newProfile = (UserInfo) pair.getSecond();
                ActionDialog dialog = new ActionDialog();
                dialog.setTitle(activity.getString(R.string.attention_dialog_title));
                dialog.setInfo(activity.getString(R.string.message_confirm_email_change, oldProfile.getEmail(), newProfile.getEmail()));
                dialog.setListener(new ActionDialogListener(viewModel));
                FragmentManager manager = activity.getSupportFragmentManager();
                dialog.show(manager, true);
                return;
            }
            case 2: {
                FavoritesViewModel viewModel = (FavoritesViewModel) this.first;
                Fragment favoritesFragment = (FavoritesRouteFragment) this.second;
                Calendar calendar = (Calendar) obj;
                // The timetable replaces content through the parent fragment's manager, so without
                // a parent, or with a parent that has no manager, no navigation happens.
                Fragment parentFragment = favoritesFragment.getParentFragment();
                FragmentManager manager;
                if (parentFragment == null) {
                    manager = null;
                } else {
                    manager = parentFragment.getFragmentManager();
                }
                RouteQuery route = viewModel.getSelectedItem();
                // Both a selected route and a manager are required; if either is missing the
                // emission is ignored and no analytics event is logged.
                if (route != null && manager != null) {
                    viewModel.analyticsTracker.logEvent(AnalyticsEvent.OPENED_FAVORITE_ROUTE);
                    FavoritesDependencies dependencies = viewModel.getRouter();
                    Station departureStation = route.getDepartureStation();
                    Station destinationStation = route.getDestinationStation();
                    // Fields are copied straight from the Calendar with no adjustment, so the
                    // month is Calendar's zero-based value. For example, Sunday 5 March gives
                    // year, month 2, day 5 and day-of-week 1.
                    Date date = new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK));
                    // The timetable fragment gets the route's two stations, the built date, null
                    // as its fourth argument and the dates currently held by the router's date
                    // state.
                    dependencies.replaceFragmentWithTag(manager, R.id.main_fragment_container,
                            TimetableContainerFragment.Companion.newInstance(departureStation, destinationStation, date, null,
                                    dependencies.getDateState().currentDates()),
                            "DEPARTURE_STATION_SELECTION_CONTAINER_FRAGMENT_TAG");
                }
                return;
            }
            case 3: {
                PassengerNavigationViewModel viewModel = (PassengerNavigationViewModel) this.first;
                PassengersListFragment fragment = (PassengersListFragment) this.second;
                Integer status = (Integer) obj;
                // Only a status of exactly 4 counts as success and refreshes the passenger list; a
                // null status or any other value shows the removal error dialog.
                if (status == null || status.intValue() != 4) {
                    String message = fragment.getString(R.string.can_not_remove_passenger);
                    InformationDialog dialog = new InformationDialog();
                    dialog.setMessage(message);
                    dialog.setTitle(fragment.getString(R.string.network_error));
                    // The dialog is shown through the activity's manager rather than the
                    // fragment's child manager, and it carries a dismiss listener built from the
                    // fragment.
                    dialog.setDismissListener(new PassengersDialogDismissListener(fragment));
                    dialog.show(fragment.requireActivity().getSupportFragmentManager(), "InformationDialog");
                } else {
                    viewModel.refreshPassengers();
                }
                return;
            }
            default: {
                // This branch reads only second; first and the emitted value are ignored, so every
                // emission starts the login screen again.
                Fragment fragment = (TransferDetailsFragment) this.second;
                FragmentActivity activity = fragment.requireActivity();
                LoginActivity.Companion.start(activity, 3);
                return;
            }
        }
    }
}
