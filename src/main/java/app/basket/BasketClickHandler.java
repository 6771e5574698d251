/*
 * Routes a click on one of several unrelated screens to that screen's action, chosen by the
 * integer kind given at construction. The target is cast to the class its kind expects, so a
 * handler built with a mismatched target fails with ClassCastException at click time rather than
 * at construction. Each case runs one short UI action and returns: navigation, closing a dialog, a
 * counter change, a date pick, or opening a system settings screen. Kind 10 and any value outside
 * 0 to 9 throw IllegalArgumentException.
 */
package app.basket;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.carselection.routing.CarSelectionRouter;
import app.carselection.routing.CarSelectionRoutingFragmentParameters;
import app.carselection.routing.OpenPassengersDataAction;
import app.carselection.routing.ReturnToTabsAction;
import app.datesearch.SearchViewModel;
import app.selvodor.CarSelection;
import app.timetable3.TimetableViewModel;
import carselection.Direction;
import callbacks.ResultConsumer;
import seatselection.ParametersSeatsSelectionViewModel;
import trains.TrainRouteViewModel;

import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters;
import by.syvetia.railwayclient.presentation.basket.BasketActivity;
import by.syvetia.railwayclient.presentation.carselection.cars.NoSeatsDialog;
import by.syvetia.railwayclient.presentation.more.settings.SettingsActivity;
import by.syvetia.railwayclient.presentation.more.settings.regionselection.RegionSelectionBottomDialog;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.dialogs.SeatErrorDialog;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity;

public final class BasketClickHandler implements View.OnClickListener {
  /**
   * Selects the case onClick runs; it and target are final, so one instance performs the same
   * action on every click.
   */
  public final int kind;

  /**
   * The activity, dialog, fragment or view model the chosen case acts on; its runtime class must
   * match what that kind casts it to.
   */
  public final Object target;

  public BasketClickHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 10: {
        // The timetable retry of another version: this TimetableViewModel has no repository or
        // request to load again, and nothing creates this kind.
        throw new IllegalArgumentException("No timetable retry here: " + this.kind);
      }
      case 9: {
        LoginActivity activity = (LoginActivity) this.target;
        RegistrationActivity.Companion.startRegistration(activity, 1, null);
        return;
      }
      case 8: {
        SeatErrorDialog dialog = (SeatErrorDialog) this.target;
        dialog.dismiss();
        // Back is sent to the host activity after dismissing, so the screen under the error dialog
        // closes as well, not only the dialog.
        dialog.requireActivity().onBackPressed();
        return;
      }
      case 7: {
        ParametersSeatsSelectionFragment fragment = (ParametersSeatsSelectionFragment) this.target;
        ParametersSeatsSelectionViewModel viewModel = fragment.viewModel;
        // Moves one passenger from the bottom counter to the top one, keeping their sum: top 1 and
        // bottom 2 become top 2 and bottom 1.
        viewModel.setTopPassengersCounter(viewModel.getTopPassengersCounter() + 1);
        viewModel.setBottomPassengersCounter(viewModel.getBottomPassengersCounter() - 1);
        return;
      }
      case 6: {
        SearchViewModel searchViewModel = (SearchViewModel) this.target;
        // The outbound date comes from the view model's own date set, so the day after tomorrow
        // matches the dates it already offers.
        searchViewModel.selectThereDate(searchViewModel.getDates().getDayAfterTomorrow());
        return;
      }
      case 5: {
        ProfileEditActivity activity = (ProfileEditActivity) this.target;
        activity.showDatePickerDialog();
        return;
      }
      case 4: {
        DialogFragment fragment = (BottomSheetOrderForActivationFragment) this.target;
        // The sheet is closed by cancelling its dialog; requireDialog throws IllegalStateException
        // if the fragment has no dialog at that moment.
        fragment.requireDialog().cancel();
        return;
      }
      case 3: {
        DialogFragment dialog = (RegionSelectionBottomDialog) this.target;
        // Same closing path as kind 4, applied to the region selection sheet.
        dialog.requireDialog().cancel();
        return;
      }
      case 2: {
        Activity activity = (SettingsActivity) this.target;
        Intent intent = new Intent();
        // From API 26 the notification settings screen reads the package from the
        // EXTRA_APP_PACKAGE key; older releases read the app_package and app_uid extras instead,
        // so both of those are set there.
        if (Build.VERSION.SDK_INT >= 26) {
          intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
          intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
          intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
          intent.putExtra("app_package", activity.getPackageName());
          intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
        return;
      }
      case 1: {
        NoSeatsDialog dialog = (NoSeatsDialog) this.target;
        // The current direction's seat parameters (all null) and carriage (none) are reset, then
        // the passengers data screen opens for the same selection (CarSelectionRouter).
        CarSelectionRoutingFragmentParameters parameters = new CarSelectionRoutingFragmentParameters(
            dialog.requireArguments(), dialog.getParentFragmentManager(), dialog.requireActivity(), null);
        dialog.getComponent().routeToPassengersData(parameters, new SeatsParameters());
        // Dismissal comes after routing, so the dialog is still attached while its arguments,
        // parent fragment manager and activity are being used.
        dialog.dismiss();
        return;
      }
      case 0: {
        BasketActivity activity = (BasketActivity) this.target;
        // The basket's close button behaves exactly like the system back key.
        activity.onBackPressed();
        return;
      }
      default: {
        // The train route retry of another version: this TrainRouteViewModel has no repository or
        // request to load again, and nothing creates any other kind.
        throw new IllegalArgumentException("No train route retry here: " + this.kind);
      }
    }
  }
}
