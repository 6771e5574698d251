/*
 * Routes LiveData updates to one of twenty-two observer bodies, chosen by the kind given at
 * construction, each casting the captured target and the new value to the types that branch
 * expects. Kinds 0 to 20 each drive one screen, view model, binding or adapter, and any other kind
 * runs the default branch, which ignores the value and shows a snackbar. The two final fields are
 * the only state, and the target passed in must match the branch picked by kind, or the first cast
 * throws ClassCastException when a value arrives.
 */
package app.board;

import android.location.Location;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k0_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import by.rw.client.databinding.ActivityFeedbackBinding;
import by.rw.client.databinding.FragmentRouteSelectionBinding;
import by.rw.client.databinding.ActivitySettingsBinding;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.presentation.board.BoardFragment;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackFinalDialog;
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment;
import by.syvetia.railwayclient.presentation.more.promotions.PromotionsFragment;
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment;
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment;
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity;
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate;
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates;
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment;
import by.syvetia.railwayclient.utils.dialogs.ActionDialog;
import by.rw.client.R;

import app.callbacks.DispatchConsumer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dates.UTypifyDatesUseCase;

import basket.orders.ListDiffCallback;

import app.math.ErrorUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.signup.LoginViewModel;

import app.timetable.ErrorMessages;

import orders.cards.OrderActionDialogListener;

import app.fare.PassengerDataAdapter;

import validation.ValidationResult;

import app.promotions.PromotionsAdapter;

import app.refund.RefundInfo;


import app.events.config.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import location.LocationViewModel;

import app.model.Region;

import messages.SnackbarUtils;

import app.order.sort.OrderSortType;

import app.railway.model.LoadState;
import app.railway.model.Outcome;

import app.localization.LanguageUtils;

import app.timetable3.TimetableViewModel;

import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionAdapter;



import views.ViewUtils;

import app.filtration.VisibilityByDirectionBackedDate;

public final class ObserverDispatcher2 implements Observer {

    /**
     * Fixed at construction; each value from 0 to 20 selects one case, and every other value,
     * negatives included, selects the default branch.
     */
    public final int kind;

    /**
     * Receiver of each update (fragment, activity, view model, binding or adapter), cast anew on
     * every call to the type its branch expects.
     */
    public final Object target;

    public ObserverDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind selects which observer body runs for the captured target
        switch (kind) {
            case 0: {
                BoardFragment fragment = (BoardFragment) target;
                Boolean isConnected = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null connectivity value fails this check before the Boolean is unboxed below.
                Intrinsics.checkNotNullExpressionValue(isConnected, "isConnected");
                if (isConnected) {
                    BoardViewModel boardViewModel = fragment.boardViewModel;
                    if (boardViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boardViewModel");
                        throw null;
                    }
                    // Clearing first disposes any load still running from an earlier connection,
                    // so repeated reconnects do not leave several station loads running at once.
                    boardViewModel.getCompositeDisposable().clear();
                    // the station list is fetched anew and put into the bag that the next reconnect clears
                    boardViewModel.getStationsLoader().load();
                } else {
                    BoardViewModel boardViewModel = fragment.boardViewModel;
                    if (boardViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boardViewModel");
                        throw null;
                    }
                    // The offline text is shown unless both the raw and the filtered board states
                    // already hold a value; if either is null, for example before any board has
                    // loaded, the message is shown.
                    if (boardViewModel.boardState.getValue() != null) {
                        BoardViewModel currentViewModel = fragment.boardViewModel;
                        if (currentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boardViewModel");
                            throw null;
                        }
                        // boards are already shown, keep them while offline
                        if (currentViewModel.filteredBoardState.getValue() != null) {
                            return;
                        }
                    }
                    fragment.showText(ErrorMessages.INSTANCE.getOfflineMessage());
                }
                return;
            }
            case 1: {
                BoardViewModel viewModel = (BoardViewModel) target;
                Station station = (Station) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // A station without an EXP code starts no board load, so the previous board state
                // is left as it was.
                String stationCode = station.getStationCodeEXP();
                if (stationCode != null) {
                    viewModel.loadBoard(stationCode);
                }
                return;
            }
            case 2: {
                LocationViewModel presenter = (LocationViewModel) target;
                Location location = (Location) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.onLocationChanged(location);
                return;
            }
            case 3: {
                ActivityFeedbackBinding binding = (ActivityFeedbackBinding) target;
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                binding.feedbackSubjectEditText.setText(text);
                return;
            }
            case 4: {
                FeedbackActivity activity = (FeedbackActivity) target;
                Outcome state = (Outcome) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Success closes the progress dialog and shows the final dialog under the tag
                // DIALOG_TAG; Progress resolves its code as a string resource and shows it through
                // showError; Pending opens the progress dialog; Failure shows the throwable's
                // message; any other subtype does nothing.
                if (state instanceof Outcome.Success) {
                    activity.dismissProgressDialog();
                    new FeedbackFinalDialog().show(activity.getSupportFragmentManager(), "DIALOG_TAG");
                } else if (state instanceof Outcome.Progress) {
                    String string = activity.getString(((Outcome.Progress) state).getCode());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(state.errorMessageId)");
                    activity.showError(string);
                } else if (state instanceof Outcome.Pending) {
                    activity.showProgressDialog();
                } else if (state instanceof Outcome.Failure) {
                    activity.showError(((Outcome.Failure) state).error.getMessage());
                }
                return;
            }
            case 5:
                ((GuideFragment) target).showInfoDialog((String) obj);
                return;
            case 6: {
                PromotionsFragment fragment = (PromotionsFragment) target;
                List promotions = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PromotionsAdapter adapter = fragment.getAdapter();
                // Until the fragment has an adapter, the emitted list is dropped.
                if (adapter != null) {
                    Intrinsics.checkNotNullExpressionValue(promotions, "promotions");
                    // The diff is computed against the adapter's current list before that list is
                    // replaced; swapping these two steps would compare the new list with itself
                    // and dispatch no changes.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(adapter.getPromotions(), promotions));
                    adapter.setPromotions(promotions);
                    diffResult.dispatchUpdatesTo(adapter);
                }
                return;
            }
            case 7: {
                ActivitySettingsBinding binding = (ActivitySettingsBinding) target;
                Region region = (Region) obj;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                TextView regionView = binding.regionLabel;
                Intrinsics.checkNotNullExpressionValue(region, "region");
                // The region's ordinal indexes the regions string array, so the array order must
                // follow the Region constant order; for example the constant with ordinal 2 shows
                // the third array entry.
                regionView.setText(ResourceUtils.getStringArray(R.array.regions)[region.ordinal()]);
                return;
            }
            case 8: {
                AbstractOrdersFragment fragment = (AbstractOrdersFragment) target;
                RefundInfo refundInfo = (RefundInfo) obj;
                String stopTimeMessage = null;
                ActionDialog dialog = new ActionDialog();
                // The refund amount from the emitted info is embedded in the confirmation title.
                String title = fragment.getString(R.string.dialog_title_refund_confirmation, k0_2.o0(refundInfo.getReturnAmount()));
                Intrinsics.checkNotNullExpressionValue(title, "getString(\n             \u2026nalString()\n            )");
                dialog.setTitle(title);
                Date returnStopTime = refundInfo.getReturnStopTime();
                // The stop-time line is built only when the refund info carries a stop time;
                // otherwise setReturnStopTime is never called.
                if (returnStopTime != null) {
                    stopTimeMessage = fragment.getString(R.string.return_stop_time_message, ErrorUtils.formatDate(returnStopTime));
                }
                if (stopTimeMessage != null) {
                    dialog.setReturnStopTime(stopTimeMessage);
                }
                String info = fragment.getString(R.string.dialog_refund_info);
                Intrinsics.checkNotNullExpressionValue(info, "getString(R.string.dialog_refund_info)");
                dialog.setInfo(info);
                String yesText = fragment.getString(R.string.dialog_button_return);
                Intrinsics.checkNotNullExpressionValue(yesText, "getString(R.string.dialog_button_return)");
                dialog.setYesText(yesText);
                // The listener is built from both the refund info and the fragment, so the confirm
                // action is tied to this specific refund.
                dialog.setListener(new OrderActionDialogListener(refundInfo, fragment));
                FragmentManager manager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                // The child fragment manager ties the dialog to this fragment rather than to its
                // host activity.
                dialog.show(manager, true);
                return;
            }
            case 9: {
                OrdersTabFragment fragment = (OrdersTabFragment) target;
                Boolean isFiltered = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FloatingActionButton filterButton = OrdersTabFragment.requireBinding(fragment).buttonFilter;
                Intrinsics.checkNotNullExpressionValue(isFiltered, "isFiltered");
                // The filter button shows the active icon while a filter is applied and the plain
                // icon otherwise.
                filterButton.setImageResource(isFiltered.booleanValue() ? R.drawable.ic_filter_active : R.drawable.ic_filter);
                return;
            }
            case 10: {
                PassengerDataAdapter passengerDataAdapter = (PassengerDataAdapter) target;
                List passengersData = (List) obj;
                Intrinsics.checkNotNullParameter(passengerDataAdapter, "$passengersDataAdapter");
                Intrinsics.checkNotNullExpressionValue(passengersData, "passengersData");
                passengerDataAdapter.setPassengers(passengersData);
                // The whole list is redrawn on each emission; no per-item diff is computed for
                // passenger data.
                passengerDataAdapter.notifyDataSetChanged();
                return;
            }
            case 11: {
                Fragment fragment = (PassengersDataFragment) target;
                ValidationResult.Invalid message = (ValidationResult.Invalid) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int messageId = message.getMessageRes();
                // Duration 1 is Toast.LENGTH_LONG; the text comes from the string resource held by
                // the invalid result.
                Toast.makeText(fragment.getContext(), messageId, 1).show();
                return;
            }
            case 12: {
                ProfileFragment fragment = (ProfileFragment) target;
                Integer state = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every state except 4, null included, refreshes the profile view; for example 2
                // calls updateView while 4 leaves the view untouched.
                if (state == null || state.intValue() != 4) {
                    fragment.updateView();
                }
                return;
            }
            case 13: {
                FragmentRouteSelectionBinding binding = (FragmentRouteSelectionBinding) target;
                Station station = (Station) obj;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // The departure field text is produced by LanguageUtils.stationNameOrDefault for
                // the emitted station.
                binding.departureStationSelection.setText(LanguageUtils.stationNameOrDefault(station, null, 2));
                return;
            }
            case 14: {
                ListSeatsSelectionFragment fragment = (ListSeatsSelectionFragment) target;
                Integer numberOfPassengers = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(numberOfPassengers, "numberOfPassengers");
                // The plural form of the seats resource is picked by the passenger count, which is
                // also the format argument; for 3 passengers the hint becomes the select label, a
                // space, then the plural text built for 3.
                String seats = ResourceUtils.getQuantityString(R.plurals.seats, numberOfPassengers, numberOfPassengers);
                TextView selectTitle = fragment.getBinding().getNumberOfSeatsHint();
                String text = String.format("%s %s", Arrays.copyOf(new Object[]{fragment.getString(R.string.select), seats}, 2));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                selectTitle.setText(text);
                return;
            }
            case 15: {
                ParametersSeatsSelectionFragment fragment = (ParametersSeatsSelectionFragment) target;
                Pair range = (Pair) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView rangeView = fragment.getBinding().tvRange;
                String format = fragment.getString(R.string.range_from_to_format_string);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.range_from_to_format_string)");
                // The range is a pair of pairs, and only the second element of each inner pair
                // reaches the format; for ((a, 10), (b, 50)) the from-to string receives 10 and
                // 50.
                String text = String.format(format, Arrays.copyOf(new Object[]{((Pair) range.getFirst()).getSecond(), ((Pair) range.getSecond()).getSecond()}, 2));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                rangeView.setText(text);
                return;
            }
            case 16: {
                LoginActivity activity = (LoginActivity) target;
                LoginViewModel.LoginState state = (LoginViewModel.LoginState) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String message;
                // NeedRegister fills the user-not-found template with the social login from the
                // auth result, while NotRegistered reuses the same template with a null argument.
                if (state instanceof LoginViewModel.LoginState.NeedRegister) {
                    String string = activity.getString(R.string.sn_error_message_user_not_found);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sn_er\u2026r_message_user_not_found)");
                    message = String.format(string, Arrays.copyOf(new Object[]{((LoginViewModel.LoginState.NeedRegister) state).getSnAuthResult().getSnUserLogin()}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                } else if (state instanceof LoginViewModel.LoginState.NotRegistered) {
                    String string = activity.getString(R.string.sn_error_message_user_not_found);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sn_er\u2026r_message_user_not_found)");
                    message = String.format(string, Arrays.copyOf(new Object[]{null}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                } else {
                    // Any LoginState subtype not handled above throws
                    // NoWhenBranchMatchedException, so each new subtype needs its own branch here.
                    if (!(state instanceof LoginViewModel.LoginState.GenericError)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    message = ((LoginViewModel.LoginState.GenericError) state).getMessage();
                }
                activity.showAuthError(message);
                return;
            }
            case 17: {
                RegistrationActivity activity = (RegistrationActivity) target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(show, "show");
                // A true value opens the progress dialog with the wait label, and false hides it.
                if (show) {
                    activity.showProgressDialog(activity.getString(R.string.wait_label));
                } else {
                    activity.hideProgressDialog();
                }
                return;
            }
            case 18: {
                TimetableViewModel viewModel = (TimetableViewModel) target;
                VisibilityByDirectionBackedDate visibility = (VisibilityByDirectionBackedDate) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // A null visibility emission is ignored and leaves the tab results unchanged.
                if (visibility != null) {
                    DirectionBackedDate date = visibility.getDirectionBackedDate();
                    boolean isVisible = visibility.isVisible();
                    Map tabResults = viewModel.getTabResults();
                    boolean result = false;
                    // a visible tab other than today counts only if it has typified orders
                    if (isVisible && !Intrinsics.areEqual(date.date, viewModel.getToday())) {
                        UTypifyDatesUseCase useCase = viewModel.getUTypifyDatesUseCase();
                        UOrderTypesDates orderTypesDates = viewModel.getOrderTypesDates();
                        Intrinsics.checkNotNullParameter(orderTypesDates, "uOrderTypesDates");
                        if (useCase.typifier.typify(date.date, orderTypesDates) != OrderSortType.NONE) {
                            result = true;
                        }
                    }
                    // Each emission overwrites only the entry for its own date, and updateResult
                    // then works from the whole map; a hidden tab or today's tab always stores
                    // false.
                    tabResults.put(date, result);
                    viewModel.updateResult();
                }
                return;
            }
            case 19: {
                TrainSelectionFragment fragment = (TrainSelectionFragment) target;
                List trains = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null list is ignored, so the adapter keeps its previous trains and the
                // placeholder keeps its visibility.
                if (trains != null) {
                    if (!trains.isEmpty()) {
                        // Visibility 8 is View.GONE, hiding the no-trains placeholder while trains
                        // are listed.
                        fragment.getBinding().textNoTrainsForToday.setVisibility(8);
                        TrainSelectionAdapter adapter = fragment.getAdapter();
                        adapter.setTrains(trains);
                        adapter.notifyDataSetChanged();
                    } else {
                        TrainSelectionAdapter adapter = fragment.getAdapter();
                        // An empty emission clears the adapter with the shared empty list and then
                        // shows the no-trains placeholder.
                        adapter.setTrains(EmptyList.INSTANCE);
                        adapter.notifyDataSetChanged();
                        ViewUtils.show(fragment.getBinding().textNoTrainsForToday);
                    }
                }
                return;
            }
            case 20: {
                // Same refresh as kind 10, but for the passenger adapter from the app.passengers2
                // package.
                app.passengers2.PassengerDataAdapter adapter = (app.passengers2.PassengerDataAdapter) target;
                List uPassengersData = (List) obj;
                Intrinsics.checkNotNullParameter(adapter, "$uPassengersDataAdapter");
                Intrinsics.checkNotNullExpressionValue(uPassengersData, "uPassengersData");
                adapter.setPassengers(uPassengersData);
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Reached for every kind outside 0 to 20; the emitted value is never read, and
                // each emission shows the child-age message in a snackbar anchored to the
                // passenger-count layout.
                UNumberOfPassengersFragment fragment = (UNumberOfPassengersFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String message = fragment.requireContext().getString(R.string.message_child_age);
                Intrinsics.checkNotNullExpressionValue(message, "getString(messageId)");
                CoordinatorLayout layout = fragment.getBinding().clNumberOfPassengers;
                Intrinsics.checkNotNullExpressionValue(layout, "binding.clNumberOfPassengers");
                SnackbarUtils.INSTANCE.make(layout, message, 0).show();
                return;
            }
        }
    }
}
