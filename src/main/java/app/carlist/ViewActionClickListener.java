/*
 * Handles clicks for another set of screens with the same pattern: a stored integer type picks a
 * branch in onClick, and a stored target is cast to that branch's class. Branches dismiss dialogs,
 * open a dialog or fragment, go back, forward the click to callbacks, adjust seat counters or
 * select tomorrow's date. The longest branch rebuilds a favorites list by removing RouteMessage
 * entries and restoring previously removed items at their saved positions. Any type above 19 falls
 * to the default branch, which expects an OnlineBoardTextView.
 */
package app.carlist;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.datesearch.SearchViewModel;
import app.editablelist.EditableListAdapter;
import app.editablelist.PairKeyComparator;
import app.navigation2.FragmentNavigator;
import app.observers.OrdersViewModel;
import app.promotions.PromotionsViewModel;
import app.route.ListItem;
import app.route.RouteMessage;
import app.timetable3.TimetableHeaderBinder;
import analytics.events.AnalyticsEvent;
import guide.GuideViewModel;
import location.LocationViewModel;
import app.logging.Logger;
import seatselection.ParametersSeatsSelectionViewModel;

import by.syvetia.railwayclient.presentation.carselection.cars.NoSeatsDialog;
import by.syvetia.railwayclient.presentation.currency.CurrencyDialog;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity;
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment;
import by.syvetia.railwayclient.presentation.more.promotions.PromotionsFragment;
import by.syvetia.railwayclient.presentation.more.settings.SettingsActivity;
import by.syvetia.railwayclient.presentation.more.settings.regionselection.RegionSelectionBottomDialog;
import by.syvetia.railwayclient.presentation.orderstab.archive.filtration.ArchiveFiltrationFragment;
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment;
import by.syvetia.railwayclient.presentation.profile.favorites.common.AbstractFavoritesTabFragment;
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.sorting.SortingBottomSpinnerDialog;
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment;
import by.syvetia.railwayclient.presentation.trips.activation.ActivationAdapter;
import by.syvetia.railwayclient.presentation.trips.activation.ActivationSucceedFragment;
import by.syvetia.railwayclient.presentation.pelrorel.UBottomSpinnerDialog;
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog;
import by.syvetia.railwayclient.presentation.views.OnlineBoardTextView;
import by.rw.client.R;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each instance performs one fixed action. A target of the wrong class fails only when the click
 * arrives, at the cast.
 */
public final class ViewActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int type;
    /**
     * Object the branch acts on; a null value throws at the null check in that branch.
     */
    public final Object target;

    /**
     * Arguments come in target-then-type order, the same as in DialogActionClickListener.
     */
    public ViewActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Set to Unit only when an activity was found in types 5, 6 and 17. If it is still null
        // afterwards, no activity was attached and a message is logged instead of navigating.
        Unit unit = null;
        // Shared scratch index. Type 9 uses it first as the read position and then as the kept
        // count, and the default branch uses it as an empty-text flag. Every other branch leaves
        // it at 0.
        int i = 0;
        switch (this.type) {
            case 0:
                CarViewHolder.CarsHeaderViewHolder carsHeaderViewHolder = (CarViewHolder.CarsHeaderViewHolder) this.target;
                Intrinsics.checkNotNullParameter(carsHeaderViewHolder, "this$0");
                // Passes the header's current enabled flag to the callback along with the click.
                carsHeaderViewHolder.onNumberOfPassengersClick.invoke(carsHeaderViewHolder.enabled);
                return;
            case 1:
                NoSeatsDialog.Companion companion = NoSeatsDialog.Companion;
                NoSeatsDialog noSeatsDialog = (NoSeatsDialog) this.target;
                Intrinsics.checkNotNullParameter(noSeatsDialog, "this$0");
                noSeatsDialog.dismiss();
                return;
            case 2:
                CurrencyDialog.Companion companion2 = CurrencyDialog.Companion;
                CurrencyDialog currencyDialog = (CurrencyDialog) this.target;
                Intrinsics.checkNotNullParameter(currencyDialog, "this$0");
                currencyDialog.dismiss();
                return;
            case 3:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                Objects.requireNonNull(FeedbackActivity.BottomSpinnerDialog.Companion);
                // Opens a new BottomSpinnerDialog under the tag "dialog"; type 4 below is the
                // listener that dismisses such a dialog.
                new FeedbackActivity.BottomSpinnerDialog().show(feedbackActivity.getSupportFragmentManager(), "dialog");
                return;
            case 4:
                FeedbackActivity.BottomSpinnerDialog.Companion bottomSpinnerCompanion = FeedbackActivity.BottomSpinnerDialog.Companion;
                FeedbackActivity.BottomSpinnerDialog bottomSpinnerDialog = (FeedbackActivity.BottomSpinnerDialog) this.target;
                Intrinsics.checkNotNullParameter(bottomSpinnerDialog, "this$0");
                bottomSpinnerDialog.dismiss();
                return;
            case 5:
                GuideFragment.Companion guideCompanion = GuideFragment.companion;
                GuideFragment guideFragment = (GuideFragment) this.target;
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                GuideViewModel viewModel = guideFragment.getViewModel();
                FragmentActivity activity = guideFragment.getActivity();
                // getActivity() returns null when the fragment is not attached, and then no back
                // navigation happens.
                if (activity != null) {
                    GuideViewModel guideViewModel = viewModel;
                    Objects.requireNonNull(guideViewModel);
                    FragmentNavigator fragmentNavigator = guideViewModel.getRouter();
                    Objects.requireNonNull(fragmentNavigator);
                    // Back navigation goes through the view model's router, with this activity
                    // passed in.
                    fragmentNavigator.navigateBack(activity);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Logger.log(guideFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 6:
                PromotionsFragment.Companion companion3 = PromotionsFragment.Companion;
                PromotionsFragment promotionsFragment = (PromotionsFragment) this.target;
                Intrinsics.checkNotNullParameter(promotionsFragment, "this$0");
                PromotionsViewModel viewModel2 = promotionsFragment.getViewModel();
                Activity activity2 = promotionsFragment.getActivity();
                if (activity2 != null) {
                    PromotionsViewModel promotionsViewModel = viewModel2;
                    Objects.requireNonNull(promotionsViewModel);
                    // The router is only null-checked here; the back step itself is the activity's
                    // onBackPressed.
                    Objects.requireNonNull(promotionsViewModel.getRouter());
                    activity2.onBackPressed();
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Logger.log(promotionsFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 7:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                LocationViewModel locationViewModel = settingsActivity.locationViewModel;
                if (locationViewModel != null) {
                    // Starts loading regions, then shows the region picker under the tag
                    // bottom_dialog_region. A missing locationViewModel throws an
                    // uninitialized-property exception instead.
                    locationViewModel.loadRegions();
                    DialogFragment dialog = new RegionSelectionBottomDialog();
                    FragmentManager fragmentManager = settingsActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                    dialog.show(fragmentManager, "bottom_dialog_region");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                throw null;
            case 8:
                OrdersTabFragment ordersTabFragment = (OrdersTabFragment) this.target;
                Intrinsics.checkNotNullParameter(ordersTabFragment, "this$0");
                FragmentManager fragmentManager2 = ordersTabFragment.requireActivity().getSupportFragmentManager();
                OrdersViewModel viewModel3 = ordersTabFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(fragmentManager2, "it");
                OrdersViewModel ordersViewModel = viewModel3;
                // The analytics event is recorded before navigating. The archive filter screen
                // then replaces the contents of main_fragment_container under its own tag.
                ordersViewModel.analyticsManager.trackEvent(AnalyticsEvent.CLICKED_ARCHIVE_FILTER);
                FragmentNavigator fragmentNavigator2 = ordersViewModel.getRouter();
                Objects.requireNonNull(fragmentNavigator2);
                Objects.requireNonNull(ArchiveFiltrationFragment.Companion);
                fragmentNavigator2.replaceFragmentWithTag(fragmentManager2, R.id.main_fragment_container, new ArchiveFiltrationFragment(), "archive_filtration_fragment");
                return;
            case 9:
                AbstractFavoritesTabFragment abstractFavoritesTabFragment = (AbstractFavoritesTabFragment) this.target;
                Intrinsics.checkNotNullParameter(abstractFavoritesTabFragment, "this$0");
                EditableListAdapter adapter = abstractFavoritesTabFragment.getAdapter();
                // Copies the item references into a new list, so filtering leaves the adapter's
                // list unchanged until updateItems.
                int size = adapter.getItems().size();
                ArrayList arrayList = new ArrayList(size);
                for (int j = 0; j < size; j++) {
                    arrayList.add(adapter.getItems().get(j));
                }
                // Drop route messages in place, keeping the order of the other items
                int lastIndex = CollectionsKt.getLastIndex(arrayList);
                // Compaction writes each non-RouteMessage item into the next kept slot, so [A, M1,
                // B, M2] becomes [A, B, B, M2] with kept = 2. An empty list skips the loop, and i
                // stays 0.
                if (lastIndex >= 0) {
                    int kept = 0;
                    while (true) {
                        Object obj = arrayList.get(i);
                        Intrinsics.checkNotNullParameter((ListItem) obj, "it");
                        if (!Boolean.valueOf(obj instanceof RouteMessage)) {
                            if (kept != i) {
                                arrayList.set(kept, obj);
                            }
                            kept++;
                        }
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                    // From here on i holds how many items survived.
                    i = kept;
                }
                // Removes the stale tail from the last index down to i, so [A, B, B, M2] with i =
                // 2 becomes [A, B]. Removing from the end keeps the lower indexes valid while the
                // list shrinks.
                if (i < arrayList.size()) {
                    int index = CollectionsKt.getLastIndex(arrayList);
                    if (i <= index) {
                        while (true) {
                            arrayList.remove(index);
                            if (index == i) {
                                break;
                            }
                            index--;
                        }
                    }
                }
                // Put the removed items back at their original positions
                for (Pair pair : CollectionsKt.sortedWith(adapter.removedItems, new PairKeyComparator())) {
                    // Pairs are sorted by their index key and inserted in ascending order, so each
                    // index refers to a position in the final list: restoring (1, X) into [A, B]
                    // gives [A, X, B].
                    arrayList.add(((Number) pair.getFirst()).intValue(), (Object) pair.getSecond());
                }
                // The rebuilt list replaces the adapter's contents, and removedItems is emptied so
                // the same items are not inserted again on a later click.
                adapter.updateItems(arrayList);
                adapter.removedItems.clear();
                return;
            case 10:
                Function1 function1 = (Function1) this.target;
                AddEditPassengerActivity.Companion intentFactory = AddEditPassengerActivity.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The target is a function that receives the clicked view itself.
                function1.invoke(view);
                return;
            case 11:
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                RouteSelectionFragment.Companion routeSelectionCompanion = RouteSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(searchViewModel, "$searchViewModel");
                // Calls selectThereDate with the tomorrow value taken from the view model's own
                // dates object.
                searchViewModel.selectThereDate(searchViewModel.getDates().getTomorrow());
                return;
            case 12:
                ParametersSeatsSelectionFragment.Companion seatsCompanion = ParametersSeatsSelectionFragment.Companion;
                ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = (ParametersSeatsSelectionFragment) this.target;
                Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
                ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel = parametersSeatsSelectionFragment.viewModel;
                if (parametersSeatsSelectionViewModel != null) {
                    // Reverse of DialogActionClickListener type 3: top 1 and bottom 2 become top 2
                    // and bottom 1, keeping the total unchanged.
                    parametersSeatsSelectionViewModel.setTopPassengersCounter(parametersSeatsSelectionViewModel.getTopPassengersCounter2() + 1);
                    parametersSeatsSelectionViewModel.setBottomPassengersCounter(parametersSeatsSelectionViewModel.getBottomPassengersCounter2() - 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 13:
                SortingBottomSpinnerDialog.Companion sortingCompanion = SortingBottomSpinnerDialog.Companion;
                SortingBottomSpinnerDialog sortingBottomSpinnerDialog = (SortingBottomSpinnerDialog) this.target;
                Intrinsics.checkNotNullParameter(sortingBottomSpinnerDialog, "this$0");
                sortingBottomSpinnerDialog.dismiss();
                return;
            case 14:
                TimetableHeaderBinder timetableHeaderBinder = (TimetableHeaderBinder) this.target;
                Intrinsics.checkNotNullParameter(timetableHeaderBinder, "this$0");
                timetableHeaderBinder.getOnSortClick().invoke();
                return;
            case 15:
                BottomSheetTripReminderFragment.Companion reminderCompanion = BottomSheetTripReminderFragment.Companion;
                BottomSheetTripReminderFragment bottomSheetTripReminderFragment = (BottomSheetTripReminderFragment) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetTripReminderFragment, "this$0");
                bottomSheetTripReminderFragment.dismiss();
                return;
            case 16:
                ActivationAdapter activationAdapter = (ActivationAdapter) this.target;
                Intrinsics.checkNotNullParameter(activationAdapter, "this$0");
                // Same call as DialogActionClickListener type 12.
                activationAdapter.toggleTrains();
                return;
            case 17:
                ActivationSucceedFragment.Companion activationCompanion = ActivationSucceedFragment.Companion;
                ActivationSucceedFragment activationSucceedFragment = (ActivationSucceedFragment) this.target;
                Intrinsics.checkNotNullParameter(activationSucceedFragment, "this$0");
                ComponentActivity activity3 = activationSucceedFragment.getActivity();
                if (activity3 != null) {
                    // Goes back through the activity directly; with no activity attached, the log
                    // call below runs instead.
                    activity3.onBackPressed();
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Logger.log(activationSucceedFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 18:
                UBottomSpinnerDialog uBottomSpinnerDialog = (UBottomSpinnerDialog) this.target;
                Intrinsics.checkNotNullParameter(uBottomSpinnerDialog, "this$0");
                uBottomSpinnerDialog.dismiss();
                return;
            case 19:
                UserNotificationDialog.Companion notificationCompanion = UserNotificationDialog.Companion;
                UserNotificationDialog userNotificationDialog = (UserNotificationDialog) this.target;
                Intrinsics.checkNotNullParameter(userNotificationDialog, "this$0");
                userNotificationDialog.dismiss();
                return;
            default:
                OnlineBoardTextView onlineBoardTextView = (OnlineBoardTextView) this.target;
                int defaultValue = OnlineBoardTextView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onlineBoardTextView, "this$0");
                CharSequence text = onlineBoardTextView.getText();
                Intrinsics.checkNotNullExpressionValue(text, "text");
                // i is still 0 when this branch runs, so it becomes 1 only for empty text. Tapping
                // an empty view opens the dropdown, while tapping one that has text does nothing.
                if (text.length() == 0) {
                    i = 1;
                }
                if (i != 0) {
                    onlineBoardTextView.showDropDown();
                    return;
                }
                return;
        }
    }
}
