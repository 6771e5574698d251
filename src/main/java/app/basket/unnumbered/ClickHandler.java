/*
 * Routes a click to one of twenty-one actions, chosen by the actionId given at construction, and
 * runs it against the stored target object. Each case casts target to the type that action needs
 * and rejects a null target through a Kotlin parameter check. It then acts: dismissing a dialog,
 * pressing back, swapping search stations, opening a dialog or fragment, or invoking a stored
 * function. Ids 0 to 20 each have their own case, and every other id falls to the default, which
 * treats target as an InformationDialog. Only the code that builds the handler keeps the id and
 * the target type matched, so a mismatch shows up as a ClassCastException at click time, not at
 * construction.
 */
package app.basket.unnumbered;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.PaymentSystemsBinding;
import app.board.BoardViewModel;
import app.carselection.CarSelectionViewModel;
import app.datesearch.SearchViewModel;
import app.events.config.ResourceUtils;
import app.navigation2.FragmentNavigator;
import app.passengers3.NumberOfPassengersViewHolder;
import app.profile.ProfileDialogListener;
import app.promotions.PromotionsViewModel;
import app.timetable3.TimetableHeaderBinder;
import app.ui.listeners.ArchiveViewModel;
import analytics.events.AnalyticsEvent;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.presentation.board.AvailableStationSelectFragment;
import by.syvetia.railwayclient.presentation.board.BoardFragment;
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment;
import by.syvetia.railwayclient.presentation.more.promotions.detailed.PromotionFragment;
import by.syvetia.railwayclient.presentation.orderstab.archive.filtration.ArchiveFiltrationFragment;
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.LoginDialog;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment;
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity;
import by.syvetia.railwayclient.presentation.timetable.dialogs.BaseUnnumberedInfoDialog;
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog;
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment;
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment;
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment;
import by.syvetia.railwayclient.utils.InformationDialog;
import by.rw.client.R;


import kotlin.Unit;

import app.logging.Logger;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import trains.ActivityComponent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * One instance serves one button. Both fields are final, so the action and its target are fixed
 * for the handler's life, and the same instance can be reused for every click on that view.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Receiver of the action. Its required type depends on actionId, for example a SearchViewModel
     * for 10, a Function1 for 8 or a Function0 for 20.
     */
    public final Object target;
    /**
     * Selects the switch case in onClick. Any value outside 0 to 20, negative ones included,
     * selects the default case.
     */
    public final int actionId;

    public ClickHandler(Object target, int actionId) {
        this.actionId = actionId;

        this.target  = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;

        switch (actionId) {
            case 0: {

                // Selects the radioAisRaschet button by checking its id in the payment-systems
                // group, so the RadioGroup's single-choice behaviour clears any other selection.
                PaymentSystemsBinding paymentSystemsBinding = (PaymentSystemsBinding)target;
                Intrinsics.checkNotNullParameter(paymentSystemsBinding, "$this_with");
                paymentSystemsBinding.radioGroupPaymentSystems.check(paymentSystemsBinding.radioAisRaschet.getId());
                break;
            }
            case 1: {

                BoardFragment boardFragment         = (BoardFragment) target;
                BoardFragment.Companion Companion         = BoardFragment.Companion;

                Intrinsics.checkNotNullParameter(boardFragment, "this$0");
                BoardViewModel boardViewModel = boardFragment.boardViewModel;
                // boardViewModel is a late-initialised field. If the click arrives before it is
                // set, this throws an uninitialized-property exception instead of carrying on with
                // null.
                if (boardViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardViewModel");
                    throw null;
                }
                // With no fragment manager, as when the fragment is not attached, the click does
                // nothing at all, not even the toast.
                FragmentManager fragmentManager = boardFragment.getFragmentManager();
                if (fragmentManager != null) {
                    Objects.requireNonNull(boardViewModel);

                    // The analytics event is logged and the station list opened only when there is
                    // a connection. Offline, the no-internet string is posted to toastEvent
                    // instead.
                    if (boardViewModel.getMonitor().isConnected()) {
                        boardViewModel.getAnalyticsManager().logEvent(AnalyticsEvent.OPENED_ONLINE_STATIONS_LIST);
                        FragmentNavigator navigator = boardViewModel.router;
                        Objects.requireNonNull(navigator);
                        Objects.requireNonNull(AvailableStationSelectFragment.Companion);

                        AvailableStationSelectFragment stationSelectFragment = new AvailableStationSelectFragment();
                        // The station list is added inside the board toolbar container under a
                        // fixed tag, through the view model's router rather than directly on the
                        // fragment manager.
                        navigator.addFragment(fragmentManager, R.id.layout_board_toolbar_container, stationSelectFragment, "AvailableStationSelectFragment");
                    } else {
                        boardViewModel.toastEvent.setValue(ResourceUtils.getString(R.string.label_no_internet_connection));
                    }
                }
                break;
            }
            case 2: {

                CarSelectionViewModel numberOfPassengersViewModel = (CarSelectionViewModel)target;
                NumberOfPassengersFragment.Companion Companion         = NumberOfPassengersFragment.Companion;
                Intrinsics.checkNotNullParameter(numberOfPassengersViewModel, "$numberOfPassengersViewModel");
                // execute() is called once for each LiveData, so the two values come from two
                // separate calls. The selected-passengers value is set before the passengers list.
                numberOfPassengersViewModel.getSelectedPassengersLiveData().setValue(numberOfPassengersViewModel.getSelectNumberOfPassengersUseCase().execute());
                numberOfPassengersViewModel.getPassengersLiveData().setValue(numberOfPassengersViewModel.getSelectNumberOfPassengersUseCase().execute());
                break;
            }
            case 3: {

                PromotionFragment promotionFragment = (PromotionFragment)target;
                PromotionsViewModel viewModel;
                Intrinsics.checkNotNullParameter(promotionFragment, "this$0");
                viewModel = promotionFragment.getViewModel();
                Activity activity = promotionFragment.getActivity();
                if (activity != null) {
                    // The router is only checked for null here, and a missing one throws. The
                    // screen is then closed through the activity's back handling.
                    Objects.requireNonNull(viewModel);

                    Objects.requireNonNull(viewModel.getRouter());
                    activity.onBackPressed();
                } else {
                    // With no activity, nothing is closed and only a warning is logged.
                    Logger.warn(promotionFragment, "No activity created for this Fragment");
                }
                break;
            }
            case 4: {

                ArchiveFiltrationFragment fragment = (ArchiveFiltrationFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArchiveViewModel filtrationViewModel = fragment.filtrationViewModel;
                // A missing view model falls through to the uninitialized-property exception
                // below. With the view model present, back is pressed only if an activity exists;
                // otherwise the click is ignored without a warning.
                if (filtrationViewModel != null) {
                    Activity activity = fragment.getActivity();
                    Objects.requireNonNull(filtrationViewModel.getRouter());
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("filtrationViewModel");
                throw null;
            }
            case 5: {

                io.reactivex.subjects.PublishSubject hintClickSubject = (io.reactivex.subjects.PublishSubject)target;
                Intrinsics.checkNotNullParameter(hintClickSubject, "$hintClickSubject");
                // Emits a single Unit, so subscribers of the subject learn that a click happened.
                // The value carries no data.
                hintClickSubject.onNext(Unit.INSTANCE);
                break;
            }

            case 6: {

                LoginDialog dialog = (LoginDialog)target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                boolean hasFragment = false;
                boolean hasViewModel = false;
                // The dialog is dismissed before continueWithoutLogin runs, so it is already
                // closing when the flow carries on.
                dialog.dismiss();
                dialog.continueWithoutLogin();
                break;
            }
            case 7: {

                ProfileFragment fragment = (ProfileFragment)target;
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for logout confirmation. The message comes from title_logout_question, and
                // the yes button runs a ProfileDialogListener built with this fragment.
                InformationDialog newInformationDialog = new InformationDialog();
                String string = fragment.getString(R.string.title_logout_question);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.title_logout_question)");
                newInformationDialog.setMessage(string);
                newInformationDialog.setYesListener(new ProfileDialogListener(fragment));
                // Shown on the activity's fragment manager rather than this fragment's child
                // manager. requireActivity throws IllegalStateException if the fragment is no
                // longer attached.
                newInformationDialog.show(fragment.requireActivity().getSupportFragmentManager(), "InformationDialog");
                break;
            }
            case 8: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Forwards the clicked view to the stored one-argument function, so for this id
                // the handler is only an adapter for that function.
                function.invoke(view);
                break;
            }
            case 9: {

                Fragment fragment2 = (PassengersListFragment)target;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ComponentActivity activity = fragment2.getActivity();
                // Back is pressed only when the fragment is attached. Unlike cases 3, 18 and 19, a
                // detached fragment is ignored without a warning.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 10: {

                SearchViewModel searchViewModel = (SearchViewModel)target;
                Intrinsics.checkNotNullParameter(searchViewModel, "$searchViewModel");
                // Both values are read before either is written, because writing the destination
                // first would lose the old value. With departure A and destination B, the result
                // is departure B and destination A. Null values are swapped like any other.
                Station departure = searchViewModel.getDepartureStation().getValue();
                Station destination = searchViewModel.getDestinationStation().getValue();
                searchViewModel.getDestinationStation().setValue(departure);
                searchViewModel.getDepartureStation().setValue(destination);
                break;
            }
            case 11: {

                Fragment fragment1 = (ParametersSeatsSelectionFragment)target;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                ParametersSeatsSelectionFragment.BottomSpinnerDialog bottomSpinnerDialog = new ParametersSeatsSelectionFragment.BottomSpinnerDialog();
                Bundle bundle = new Bundle();
                // The dialog gets a single argument, TYPE = PLACEMENT. It is shown on the child
                // fragment manager, which ties it to this fragment rather than to the activity.
                bundle.putString("TYPE", "PLACEMENT");
                bottomSpinnerDialog.setArguments(bundle);
                FragmentManager fragmentManager = fragment1.getChildFragmentManager();
                bottomSpinnerDialog.show(fragmentManager, "dialog");
                break;
            }
            case 12: {

                DialogFragment dialog = (ParametersSeatsSelectionFragment.BottomSpinnerDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Here target is the spinner dialog itself, not the fragment that opened it in
                // case 11.
                dialog.dismiss();
                break;
            }
            case 13: {

                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                // Both bookkeeping steps, tracking launch event 1 and marking the first run done,
                // finish before the login screen is launched in HOME mode from this activity.
                welcomeActivity.trackLaunchEvent(1);
                welcomeActivity.getPrefsManager().markFirstRunCompleted();
                LoginActivity.Companion.launchWithMode(welcomeActivity, by.syvetia.railwayclient.presentation.signup.LoginStartMode.HOME);
                break;
            }
            case 14: {

                TimetableHeaderBinder binder = (TimetableHeaderBinder) target;
                Intrinsics.checkNotNullParameter(binder, "this$0");
                // The toggle callback is read from the binder at click time, so replacing that
                // callback later changes what this click does without building a new handler.
                binder.getOnDepartedToggleClick().invoke();
                break;
            }
            case 15: {

                DialogFragment dialog = (BaseUnnumberedInfoDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Only dismisses. No listener is notified, unlike in the default case.
                dialog.dismiss();
                break;
            }
            case 16: {

                UnavailableTrainDialog dialogFragment = (UnavailableTrainDialog)target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                boolean newInstance = false;
                boolean dismissFlag = false;
                dialogFragment.dismiss();
                break;
            }
            case 17: {

                ActivityComponent router = (ActivityComponent)target;
                TrainRouteFragment.Companion companion = TrainRouteFragment.Companion;
                Intrinsics.checkNotNullParameter(router, "$router");
                // The router goes back using the activity it reports itself, so no fragment or
                // view is needed.
                router.navigateBack(router.getActivity());
                break;
            }
            case 18: {

                ActivationFragment fragment = (ActivationFragment)target;
                ActivationFragment.Companion Companion = ActivationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // Same pattern as case 3 without the router check: back when attached, a
                    // warning otherwise.
                    activity.onBackPressed();
                } else {
                    Logger.warn(fragment, "No activity created for this Fragment");
                }
                break;
            }

            case 19: {

                Fragment fragment = (TrainSelectionFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                } else {
                    Logger.warn(fragment, "No activity created for this Fragment");
                }
                break;
            }

            case 20: {

                Function0 binderFactory = (Function0) target;
                int identifier = NumberOfPassengersViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(binderFactory, "$onSelectPrivilege");
                // Invokes the stored no-argument callback. The clicked view is not passed on.
                binderFactory.invoke();
                break;
            }

            default: {

                // Reached by every actionId outside 0 to 20. The dialog is dismissed first, and
                // its dismiss listener is called only if one is set, so a dialog without a
                // listener just closes.
                InformationDialog dialog = (InformationDialog)target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                InformationDialog.OnDismissListener informationDialog = dialog.getDismissListener();
                if (informationDialog != null) {
                    informationDialog.onDismiss();
                }
                break;
            }
        }
    }
}
