/*
 * Another set of RxJava Consumer callbacks selected by kind, each casting the stored target and
 * the emitted value before updating that target. Most kinds turn a Throwable, LoadState or Outcome
 * into LiveData values, view visibility or a dialog on the target. Kind 0 only logs, and it is the
 * logger LanguageSubscriber runs before failing its emitter. The default kind turns a Throwable
 * into an Outcome passed to a Function1 setter, the same way ResultObserver's default kind does.
 */
package app.order.model;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import activation.ActivationViewModel;

import app.basket2.BasketService;
import databinding.ContainerBinding;
import app.livedata.SingleLiveEvent;
import app.observers.OrdersViewModel;
import app.passengers2.PassengersViewModel;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import app.timetable3.TimetableViewModel;
import trains.TrainRouteViewModel;

import by.syvetia.railwayclient.data.api.dto.ErrorMessage;
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer;
import by.syvetia.railwayclient.presentation.seatselection.dialogs.SeatError;
import by.syvetia.railwayclient.presentation.seatselection.dialogs.SeatErrorDialog;
import by.rw.client.R;

import guide.GuideViewModel;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import app.promotions.PromotionsViewModel;

public final class StateObserver implements io.reactivex.functions.Consumer {
    /**
     * Chooses the branch in accept: 0 to 9 have cases, and every other value takes the default.
     */
    public final int kind;
    /**
     * Receiver for the chosen kind; a mismatch with the kind fails at the cast in accept.
     */
    public final Object target;

    public StateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Defaults to ERROR and is reused as the status of the error LoadStates built in kinds 1
        // and 6.
        LoadState.Status status = LoadState.Status.ERROR;
        // Secondary message for SeatError in kind 5; stays null unless the code is the
        // invalid-passenger-count header.
        Integer num = null;
        Unit unit = null;
        String str = null;
        switch (this.kind) {
            case 0:
                ResultPair this$0 = (ResultPair) this.target;
                // Kind 0 logs only the error message; the Throwable is not rethrown.
                Throwable throwable = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Logger.logError(this$0, throwable.getMessage());
                return;
            case 1:
                BasketService this_run = (BasketService) this.target;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                // The incoming Throwable is not passed on; the basket always gets an ERROR state
                // with the fixed "Error while deleting" message.
                this_run.getBasketLiveData().setValue(new LoadState(status, null, new Throwable("Error while deleting"), null));
                return;
            case 2:
                GuideViewModel this$02 = (GuideViewModel) this.target;
                LoadState it2 = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                MutableLiveData mutableLiveData = this$02.getGuideState();
                Intrinsics.checkNotNullExpressionValue(it2, "guideWrapped");
                // Kinds 2 and 3 hand the wrapped state to the view model's updateState together
                // with the LiveData it should update.
                this$02.updateState(mutableLiveData, it2);
                return;
            case 3:
                PromotionsViewModel this$03 = (PromotionsViewModel) this.target;
                LoadState<Object> it3 = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                MutableLiveData mutableLiveData2 = this$03.getPromotions();
                Intrinsics.checkNotNullExpressionValue(it3, "dataWrapped");
                this$03.updateState(mutableLiveData2, it3);
                return;
            case 4:
                OrdersViewModel this$04 = (OrdersViewModel) this.target;
                LoadState it4 = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Branches on the enum's declaration order: ordinals 0 and 1 stop loading, 1 also
                // posts the error's message or null, ordinal 2 starts loading, and any later
                // ordinal is ignored.
                int ordinal = it4.status.ordinal();
                if (ordinal == 0) {
                    this$04.loadingState.setValue(Boolean.FALSE);
                    return;
                } else if (ordinal == 1) {
                    this$04.loadingState.setValue(Boolean.FALSE);
                    Throwable error = it4.getError();
                    if (error != null) {
                        str = error.getMessage();
                    }
                    this$04.postErrorMessage(str);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    this$04.loadingState.setValue(Boolean.TRUE);
                    return;
                }
            case 5:
                SeatsSelectionContainer this_run2 = (SeatsSelectionContainer) this.target;
                Outcome it5 = (Outcome) obj;

                if (it5 instanceof Outcome.Pending) {
                    // Pending closes any open dialog and forgets it before showing the loading
                    // layout, so a later Success or Progress starts with no dialog reference.
                    DialogFragment dialogFragment = this_run2.getDialogFragment();
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    this_run2.setDialogFragment(null);
                    // The visibility values are Android's View constants: 0 shows the loading
                    // layout and 8 hides it.
                    this_run2.getBinding().loadingLayout.getRoot().setVisibility(0);
                } else if (it5 instanceof Outcome.Progress) {
                    this_run2.getBinding().loadingLayout.getRoot().setVisibility(8);
                    int code = ((Outcome.Progress) it5).getCode();
                    Objects.requireNonNull(SeatErrorDialog.Companion);
                    // For example, header_invalid_number_of_passengers pairs with
                    // message_invalid_number_of_passengers; any other code builds a SeatError with
                    // a null message.
                    if (code == R.string.header_invalid_number_of_passengers) {
                        num = Integer.valueOf((int) R.string.message_invalid_number_of_passengers);
                    }
                    SeatError seatError = new SeatError(code, num);
                    SeatErrorDialog dialog = new SeatErrorDialog();
                    Bundle bundle = new Bundle();
                    // The SeatError travels as a Parcelable argument under "SEAT_ERROR", and the
                    // dialog is remembered so the next Pending or Success can dismiss it.
                    bundle.putParcelable("SEAT_ERROR", seatError);
                    dialog.setArguments(bundle);
                    this_run2.setDialogFragment(dialog);
                    dialog.show(this_run2.requireActivity().getSupportFragmentManager(), "UNAVAILABLE_TRAIN_DIALOG");
                } else if (it5 instanceof Outcome.Success) {
                    DialogFragment dialogFragment2 = this_run2.getDialogFragment();
                    if (dialogFragment2 != null) {
                        dialogFragment2.dismiss();
                    }
                    this_run2.setDialogFragment(null);
                    this_run2.getBinding().loadingLayout.getRoot().setVisibility(8);
                    List data = (List) ((Outcome.Success) it5).getData();
                    ContainerBinding binding = this_run2.getBinding();
                    binding.tabLayout.setVisibility(0);
                    binding.viewPager.setVisibility(0);
                    binding.shadow.rootView.setVisibility(0);
                    ContainerBinding binding2 = this_run2.getBinding();
                    // Keeps one page on each side of the current tab alive in the pager.
                    binding2.viewPager.setOffscreenPageLimit(1);
                    ViewPager viewPager = binding2.viewPager;
                    FragmentManager childFragmentManager = this_run2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    viewPager.setAdapter(new SeatsSelectionContainer.TabsPagerAdapter(childFragmentManager, data));
                    // Runs after the adapter is set, so the tab layout builds its tabs from that
                    // adapter's pages.
                    binding2.tabLayout.setupWithViewPager(binding2.viewPager);
                }
                return;
            case 6:
                TimetableViewModel this$05 = (TimetableViewModel) this.target;
                Throwable it6 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Kind 6 wraps the Throwable in an ERROR LoadState with no data on the result
                // subject.
                this$05.getResultSubject().setValue(new LoadState(status, null, it6, null));
                return;
            case 7:
                TrainRouteViewModel this_apply = (TrainRouteViewModel) this.target;
                Boolean bool = (Boolean) obj;

                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                SingleLiveEvent favoriteStatus = this_apply.getFavoriteStatus();
                final LoadState.Status status2 = LoadState.Status.SUCCESS;
                // The same Boolean goes into a SUCCESS LoadState on favoriteStatus and, unwrapped,
                // into favoriteRequest.
                favoriteStatus.setValue(new LoadState(status2, bool, null, 4));
                ((MutableLiveData) this_apply.getFavoriteRequest()).setValue(bool);
                return;
            case 8:
                ActivationViewModel this$06 = (ActivationViewModel) this.target;
                LoadState it7 = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Ordinal 0 publishes non-null list data and sets closeEvent false, but null data
                // sets nothing; ordinal 1 posts the error's message or null and sets closeEvent
                // false; ordinal 2 sets closeEvent TRUE; later ordinals are ignored.
                int ordinal2 = it7.status.ordinal();
                if (ordinal2 == 0) {
                    List list = (List) it7.getData();
                    if (list != null) {
                        this$06.getTimetableItems().setValue(list);
                        this$06.getCloseEvent().setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                } else if (ordinal2 == 1) {
                    Throwable error2 = it7.getError();
                    this$06.getErrorEvent().setValue(error2 != null ? error2.getMessage() : null);
                    this$06.getCloseEvent().setValue(Boolean.FALSE);
                    return;
                } else if (ordinal2 != 2) {
                    return;
                } else {
                    this$06.getCloseEvent().setValue(Boolean.TRUE);
                    return;
                }
            case 9:
                PassengersViewModel this$07 = (PassengersViewModel) this.target;
                Throwable it8 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Kind 9 ignores the Throwable's details and shows an empty privileges list.
                this$07.getPrivilegesList().setValue(EmptyList.INSTANCE);
                return;
            // A message such as "timeout" is sent as Failure(ErrorMessage("", "timeout", ""));
            // with a null message, unit stays null and Progress with something_went_wrong is sent
            // instead, so the setter gets exactly one call.
            default:
                Function1 setter = (Function1) this.target;
                Throwable throwable2 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(setter, "$setter");
                String message = throwable2.getMessage();
                if (message != null) {
                    setter.invoke(new Outcome.Failure(new ErrorMessage("", message, "")));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    setter.invoke(new Outcome.Progress(R.string.something_went_wrong));
                    return;
                }
                return;
        }
    }
}
