/*
 * Implements one View.OnClickListener that runs one of five dialog or screen actions chosen by
 * kind, with p1 to p3 carrying the objects each action needs. Kind 0 starts login from a
 * passengers-data dialog, 1 returns a language choice, 2 leaves station search, and 3 hands a
 * BuyTicketClickHandler to the timetable container's fragment manager. Any other kind forwards a
 * details click from the unnumbered info dialog. The dialog branches do their work first and
 * dismiss the dialog last.
 */
package app.preorder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import app.binding.StationSearchBinding;
import app.fare.PassengersDataViewModel;
import app.filtration.FiltrationViewModel;
import app.navigation2.FragmentNavigator;
import app.passengers.ui.ResultCallback;
import app.timetable.unnumbered.UnnumberedDialogListener;
import app.timetable3.BuyTicketClickHandler;
import app.timetable3.TimetableViewModel;

import by.syvetia.railwayclient.presentation.passengersdata.dialogs.LoginDialog;
import by.syvetia.railwayclient.presentation.profile.passengers.BaseLanguageDialog;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment;
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.syvetia.railwayclient.presentation.timetable.dialogs.BaseUnnumberedInfoDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import stationsearch.StationSearchViewModel;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 4 and above, as well as negative values, take the default
     * branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the types the chosen branch expects, so a mismatch with kind throws
     * ClassCastException on click.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public DialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.p1 = obj;
        this.p2 = obj2;
        this.p3 = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PassengersDataViewModel passengersDataViewModel = (PassengersDataViewModel) this.p1;
                FragmentActivity activity = (FragmentActivity) this.p2;
                LoginDialog loginDialog = (LoginDialog) this.p3;
                LoginDialog.Companion companion = LoginDialog.Companion;
                // The Kotlin null checks throw NullPointerException naming the captured value
                // before anything runs.
                Intrinsics.checkNotNullParameter(passengersDataViewModel, "$passengersDataViewModel");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(loginDialog, "this$0");
                // Throws NullPointerException if the view model returns no router, before login is
                // launched.
                Objects.requireNonNull(passengersDataViewModel.getPassengersDataRouter());
                // Login starts on the given activity in UPASSENGERS mode, and the dialog is
                // dismissed only after that.
                LoginActivity.Companion.launchWithMode(activity, by.syvetia.railwayclient.presentation.signup.LoginStartMode.UPASSENGERS);
                loginDialog.dismiss();
                break;
            case 1:
                ResultCallback resultCallback = (ResultCallback) this.p1;
                BaseLanguageDialog baseLanguageDialog = (BaseLanguageDialog) this.p2;
                Bundle bundle = (Bundle) this.p3;
                Intrinsics.checkNotNullParameter(resultCallback, "$languageListener");
                Intrinsics.checkNotNullParameter(baseLanguageDialog, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$args");
                // The callback receives true together with whatever readArguments extracts from
                // the dialog's argument bundle, and the dialog is dismissed afterwards.
                resultCallback.onResult(true, baseLanguageDialog.readArguments(bundle));
                baseLanguageDialog.dismiss();
                break;
            case 2:
                StationSearchViewModel stationSearchViewModel = (StationSearchViewModel) this.p1;
                StationSearchBinding stationSearchBinding = (StationSearchBinding) this.p2;
                StationSearchFragment stationSearchFragment = (StationSearchFragment) this.p3;
                StationSearchFragment.Companion companion2 = StationSearchFragment.Companion;
                Intrinsics.checkNotNullParameter(stationSearchViewModel, "$stationSearchViewModel");
                Intrinsics.checkNotNullParameter(stationSearchBinding, "$this_with");
                Intrinsics.checkNotNullParameter(stationSearchFragment, "this$0");
                SearchView searchView = stationSearchBinding.searchView;
                // Throws NullPointerException if the binding has no search view, before the
                // keyboard or navigation is touched.
                Intrinsics.checkNotNullExpressionValue(searchView, "svStationSearch");
                FragmentActivity fragmentActivity = stationSearchFragment.requireActivity();
                FragmentNavigator fragmentNavigator = stationSearchViewModel.getRouter();
                // Throws NullPointerException if the view model has no router.
                Objects.requireNonNull(fragmentNavigator);
                // The keyboard is hidden from the search view first, and the activity navigates
                // back afterwards.
                fragmentNavigator.hideKeyboard(searchView);
                fragmentNavigator.navigateBack(fragmentActivity);
                break;
            case 3:
                TimetableContainerFragment timetableContainerFragment = (TimetableContainerFragment) this.p1;
                FiltrationViewModel filtrationViewModel = (FiltrationViewModel) this.p2;
                TimetableViewModel timetableViewModel = (TimetableViewModel) this.p3;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                Intrinsics.checkNotNullParameter(filtrationViewModel, "$filtrationViewModel");
                Intrinsics.checkNotNullParameter(timetableViewModel, "$timetableContainerViewModel");
                // withFragmentManager gets the container fragment and a BuyTicketClickHandler
                // built from both view models; the work done with the manager is inside that
                // handler.
                com.google.gson.internal.FragmentUtils.Companion.withFragmentManager(timetableContainerFragment, new BuyTicketClickHandler(filtrationViewModel, timetableViewModel));
                break;
            default:
                UnnumberedDialogListener unnumberedDialogListener = (UnnumberedDialogListener) this.p1;
                FragmentActivity dialogActivity = (FragmentActivity) this.p2;
                BaseUnnumberedInfoDialog baseUnnumberedInfoDialog = (BaseUnnumberedInfoDialog) this.p3;
                Intrinsics.checkNotNullParameter(unnumberedDialogListener, "$dialogListener");
                Intrinsics.checkNotNullParameter(dialogActivity, "$activity");
                Intrinsics.checkNotNullParameter(baseUnnumberedInfoDialog, "this$0");
                // The listener receives the dialog's activity, and only then is the dialog
                // dismissed.
                unnumberedDialogListener.onDetailsClicked(dialogActivity);
                baseUnnumberedInfoDialog.dismiss();
                break;
        }
    }
}
