/*
 * Routes button clicks from many screens through one View.OnClickListener. The constructor stores
 * a target object and an integer type. onClick switches on the type, casts the target to the class
 * that branch expects and calls into it. Most branches dismiss a dialog or invoke a stored
 * callback. The larger ones check the network before a profile request, shift a passenger between
 * seat counters, finish the welcome flow, and schedule a trip reminder alarm. The caller must pair
 * each type with a target of the matching class, because nothing checks that pairing until the
 * cast runs.
 */
package app.carlist;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.k0_2;

import app.board.ObserverDispatcher;
import app.fare.PassengerViewHolder;
import app.presentation.PushTokenRegistrar;
import app.profile.ProfileViewModel;
import app.reminder.ReminderViewModel;
import app.reminders.ReminderAlarmHelper;
import app.timetable3.PendingResultCompleteListener;
import app.timetable3.TimetableHeaderBinder;
import app.timetable3.TimetableViewModel2;
import datetime.DateParser;
import app.logging.Logger;
import seatselection.ParametersSeatsSelectionViewModel;
import subjects.StateSubject;

import by.syvetia.railwayclient.domain.model.orders.Order;
import by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity;
import by.syvetia.railwayclient.presentation.pelnetro.direction.DirectionsBottomSpinnerDialog;
import by.syvetia.railwayclient.presentation.tabs.TabsActivity;
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment;
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog;
import by.syvetia.railwayclient.presentation.transfer.routes.NoRoutesWithTransferDialog;
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment;
import by.syvetia.railwayclient.presentation.trips.activation.ActivationAdapter;
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog;
import by.syvetia.railwayclient.utils.InformationDialog;
import by.rw.client.R;

import by.syvetia.railwayclient.utils.NetworkUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Any type outside 0 to 13 reaches the default branch, which treats the target as an
 * InformationDialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;
    /**
     * The object the chosen branch acts on; a null or wrongly typed value makes onClick throw when
     * that branch casts and null-checks it.
     */
    public final Object target;

    public DialogActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case either returns or throws, so exactly one action runs per click.
        switch (this.type) {
            case 0:
                CarViewHolder.CarItemViewHolder carItemViewHolder = (CarViewHolder.CarItemViewHolder) this.target;
                Intrinsics.checkNotNullParameter(carItemViewHolder, "this$0");
                carItemViewHolder.onRulesForTravelingWithBicycleClick.invoke();
                return;
            case 1:
                StateSubject stateSubject = (StateSubject) this.target;
                int layoutId = PassengerViewHolder.FooterHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(stateSubject, "$agreementClickSubject");
                // Emits Unit as a bare signal: subscribers learn only that the click happened,
                // with no data attached.
                stateSubject.onNext(Unit.INSTANCE);
                return;
            case 2:
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Without a connection only a toast is shown and no request is started.
                if (NetworkUtilsKt.isNetworkAvailable()) {
                    ProfileViewModel viewModel = profileFragment.getViewModel();
                    PushTokenRegistrar pushTokenRegistrar = viewModel.repository;
                    if (pushTokenRegistrar != null) {
                        // observeForever attaches the observer without a lifecycle owner, so it
                        // keeps receiving results regardless of the fragment's lifecycle state.
                        pushTokenRegistrar.execute().observeForever(new ObserverDispatcher(viewModel, 9));
                        return;
                    } else {
                        // A null repository means the lateinit property was read before being set;
                        // this throws an uninitialized-property exception naming useCase.
                        Intrinsics.throwUninitializedPropertyAccessException("useCase");
                        throw null;
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(profileFragment.requireActivity(), R.string.label_no_internet_connection, 0).show();
                    return;
                }
            case 3:
                ParametersSeatsSelectionFragment.Companion seatsCompanion = ParametersSeatsSelectionFragment.Companion;
                ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = (ParametersSeatsSelectionFragment) this.target;
                Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
                ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel = parametersSeatsSelectionFragment.viewModel;
                if (parametersSeatsSelectionViewModel != null) {
                    // Moves one passenger from the top counter to the bottom one, leaving the
                    // total unchanged: top 2 and bottom 1 become top 1 and bottom 2.
                    // ViewActionClickListener type 12 does the reverse.
                    parametersSeatsSelectionViewModel.setTopPassengersCounter(parametersSeatsSelectionViewModel.getTopPassengersCounter2() - 1);
                    parametersSeatsSelectionViewModel.setBottomPassengersCounter(parametersSeatsSelectionViewModel.getBottomPassengersCounter2() + 1);
                    return;
                }
                // Reached only when the fragment's lateinit viewModel was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 4:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                welcomeActivity.trackLaunchEvent(3);
                // The first-run flag is written before TabsActivity starts, and finish() removes
                // this activity so Back from the tabs does not return here.
                welcomeActivity.getPrefsManager().markFirstRunCompleted();
                welcomeActivity.startActivity(new Intent(welcomeActivity, TabsActivity.class));
                welcomeActivity.finish();
                return;
            case 5:
                DirectionsBottomSpinnerDialog directionsBottomSpinnerDialog = (DirectionsBottomSpinnerDialog) this.target;
                Intrinsics.checkNotNullParameter(directionsBottomSpinnerDialog, "this$0");
                directionsBottomSpinnerDialog.dismiss();
                return;
            case 6:
                PendingResultCompleteListener pendingResultCompleteListener = (PendingResultCompleteListener) this.target;
                Intrinsics.checkNotNullParameter(pendingResultCompleteListener, "this$0");
                pendingResultCompleteListener.getOnRouteWithTransfersClick().invoke();
                return;
            case 7:
                TimetableFragment.Companion companion2 = TimetableFragment.Companion;
                TimetableViewModel2 timetableViewModel2 = (TimetableViewModel2) this.target;
                Intrinsics.checkNotNullParameter(timetableViewModel2, "$timetableViewModel");
                // Retries loading, passing the view model's current initial state and first-load
                // flag back into loadTimetable.
                timetableViewModel2.loadTimetable(timetableViewModel2.getInitialStateLiveData(), timetableViewModel2.isFirstLoad());
                return;
            case 8:
                TimetableHeaderBinder timetableHeaderBinder = (TimetableHeaderBinder) this.target;
                Intrinsics.checkNotNullParameter(timetableHeaderBinder, "this$0");
                timetableHeaderBinder.getOnCurrencyClick().invoke();
                return;
            case 9:
                UnavailableTrainDialog.Companion unavailableCompanion = UnavailableTrainDialog.Companion;
                UnavailableTrainDialog unavailableTrainDialog = (UnavailableTrainDialog) this.target;
                Intrinsics.checkNotNullParameter(unavailableTrainDialog, "this$0");
                unavailableTrainDialog.dismiss();
                return;
            case 10:
                NoRoutesWithTransferDialog.Companion noRoutesCompanion = NoRoutesWithTransferDialog.Companion;
                NoRoutesWithTransferDialog noRoutesWithTransferDialog = (NoRoutesWithTransferDialog) this.target;
                Intrinsics.checkNotNullParameter(noRoutesWithTransferDialog, "this$0");
                noRoutesWithTransferDialog.dismiss();
                // The dialog is dismissed first, then the host activity handles Back as if the
                // user had pressed it.
                noRoutesWithTransferDialog.requireActivity().onBackPressed();
                return;
            case 11:
                BottomSheetTripReminderFragment.Companion reminderCompanion = BottomSheetTripReminderFragment.Companion;
                BottomSheetTripReminderFragment bottomSheetTripReminderFragment = (BottomSheetTripReminderFragment) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetTripReminderFragment, "this$0");
                // Without an Order the click ends here: no alarm is scheduled and the picker
                // values are not saved.
                ReminderViewModel reminderViewModel = bottomSheetTripReminderFragment.viewModel;
                if (reminderViewModel != null) {
                    // The two pickers give the lead time before departure, in hours and minutes.
                    int intValue = bottomSheetTripReminderFragment.getBinding().numberPickerHours.getValue();
                    int intValue2 = bottomSheetTripReminderFragment.getBinding().numberPickerMinutes.getValue();
                    Order order = reminderViewModel.getOrder();
                    if (order != null) {
                        long departureTime = reminderViewModel.getDepartureDateInMillis();
                        Objects.requireNonNull(reminderViewModel.getAddTripReminder());
                        ReminderAlarmHelper alarmHelper = reminderViewModel.getAddTripReminder().getCountdown();
                        // Trigger time is departure minus the lead time; for a departure at 10:00
                        // with 2 hours and 30 minutes chosen, the alarm fires at 07:30.
                        long triggerTime = departureTime - TimeUnit.HOURS.toMillis(intValue) - TimeUnit.MINUTES.toMillis(intValue2);
                        Objects.requireNonNull(alarmHelper);
                        Intent intent = new Intent(alarmHelper.getContext(), TripReminderBroadcastReceiver.class);
                        // The extras pack the order id, train number and icon, both station names,
                        // the departure day and the chosen lead time for
                        // TripReminderBroadcastReceiver.
                        intent.putExtra("EXTRA_ORDER_ID", (int) order.getId());
                        intent.putExtra("EXTRA_TRAIN_NUMBER", order.getTrain().number);
                        intent.putExtra("EXTRA_TRAIN_ICON_ID",
                                ((Number) k0_2.E(String.valueOf(order.getTrain().line)).getSecond()).intValue());
                        intent.putExtra("EXTRA_DEP_STATION", alarmHelper.pickStationName(order.getDeparture().getStation()));
                        intent.putExtra("EXTRA_DEST_STATION", alarmHelper.pickStationName(order.getArrival().getStation()));
                        intent.putExtra("EXTRA_DEP_DAY_MONTH", DateParser.INSTANCE.formatDayMonthLocale(DateParser.INSTANCE.applyTime(order.getDeparture().date, order.getDeparture().time)));
                        intent.putExtra("EXTRA_HOURS_TO", intValue);
                        intent.putExtra("EXTRA_MINUTES_TO", intValue2);
                        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                        PendingIntent broadcast = PendingIntent.getBroadcast(alarmHelper.getContext(), (int) order.getId() + 784, intent, 201326592);
                        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context, RE\u2026tent.FLAG_UPDATE_CURRENT)");
                        Logger.logExtras(alarmHelper, intent.getExtras());
                        // On API 23 and above setAndAllowWhileIdle lets the alarm fire during
                        // Doze, while older versions use plain set. Alarm type 0 is RTC_WAKEUP, so
                        // triggerTime is in wall-clock milliseconds.
                        if (Build.VERSION.SDK_INT >= 23) {
                            alarmHelper.getAlarmManager().setAndAllowWhileIdle(0, triggerTime, broadcast);
                        } else {
                            alarmHelper.getAlarmManager().set(0, triggerTime, broadcast);
                        }
                        // After scheduling, the hours trigger is cleared and the chosen pair, for
                        // example (2, 30), is published so observers see the saved lead time.
                        reminderViewModel.getHoursTrigger().setValue(null);
                        reminderViewModel.getTimePickerValues().setValue(new Pair(Integer.valueOf(intValue), Integer.valueOf(intValue2)));
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 12:
                ActivationAdapter activationAdapter = (ActivationAdapter) this.target;
                Intrinsics.checkNotNullParameter(activationAdapter, "this$0");
                // Same call as ViewActionClickListener type 16.
                activationAdapter.toggleTrains();
                return;
            case 13:
                ErrorDialog.Companion errorCompanion = ErrorDialog.Companion;
                ErrorDialog errorDialog = (ErrorDialog) this.target;
                Intrinsics.checkNotNullParameter(errorDialog, "this$0");
                // The optional dismissAction runs before dismiss(), so it executes while the
                // dialog is still shown; a null action is skipped.
                Function0<Unit> function0 = errorDialog.dismissAction;
                if (function0 != null) {
                    function0.invoke();
                }
                errorDialog.dismiss();
                return;
            default:
                InformationDialog informationDialog = (InformationDialog) this.target;
                Intrinsics.checkNotNullParameter(informationDialog, "this$0");
                // Dismisses first, then notifies the dismiss listener, then the yes listener;
                // either listener may be null and is then skipped.
                informationDialog.dismiss();
                InformationDialog.OnDismissListener onDismissListener = informationDialog.getDismissListener();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                InformationDialog.OnYesClickListener yesListener = informationDialog.getYesListener();
                if (yesListener != null) {
                    yesListener.onYesClick();
                    return;
                }
                return;
        }
    }
}
