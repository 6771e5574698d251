/*
 * Updates one of two screens from each Outcome value a LiveData emits, with the branch picked by
 * kind. Kind 0 treats owner, extra and binding as a cars adapter, a car selection fragment and its
 * binding, and any other kind treats them as a train route fragment, a route title formatter and a
 * route binding. In both branches Success fills the lists and hides the progress and error
 * layouts, Progress hands its code to showError, and Pending shows a loading message. Any other
 * value, null included, changes nothing. The kind given at construction must match the argument
 * types, or the casts throw ClassCastException.
 */
package app.carlist;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import by.rw.client.databinding.FragmentCarSelectionBinding;
import app.binding.ViewTrainsListBinding;
import app.binding.ProgressBinding;
import by.rw.client.databinding.FragmentTrainRouteBinding;
import by.syvetia.railwayclient.presentation.carselection.cars.CarSelectionFragment;
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment;
import by.rw.client.R;
import app.railway.model.Outcome;
import app.railway.model.TrainSchedule;
import trains.RouteTitleFormatter;
import trains.TrainRouteAdapter;
import trains.TrainServiceAdapter;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

import java.util.List;

public final class FragmentStateObserver implements Observer {
    /**
     * Fixed branch selector for onChanged: 0 means car selection, every other value means train
     * route.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Object binding;

    /**
     * Takes kind as the last argument, although it is the first field assigned.
     */
    public FragmentStateObserver(Object owner, Object extra, Object binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object result) {
        switch (kind) {
            case 0: {
                final CarsAdapter carsAdapter = (CarsAdapter) owner;
                final CarSelectionFragment fragment = (CarSelectionFragment) extra;
                final FragmentCarSelectionBinding carsBinding = (FragmentCarSelectionBinding) binding;
                final Outcome outcome = (Outcome) result;
                final CarSelectionFragment.Companion companion = CarSelectionFragment.Companion;
                // Each check throws NullPointerException with the given label if the captured
                // object is null, before any view is touched.
                Intrinsics.checkNotNullParameter(carsAdapter, "$carsAdapter");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(carsBinding, "$this_with");
                if (outcome instanceof Outcome.Success) {
                    // The Success payload is cast to a raw List without checking its elements, so
                    // an Outcome holding another type fails here.
                    final List value = (List) ((Outcome.Success) outcome).getData();
                    Intrinsics.checkNotNullParameter(value, "value");
                    carsAdapter.setCars(value);
                    // The whole list is replaced, so every row is redrawn rather than only the
                    // changed positions.
                    carsAdapter.notifyDataSetChanged();
                    final ProgressBinding layoutProgress = carsBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
                    final ViewTrainsListBinding layoutError = fragment.getBinding().layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError, "binding.layoutError");
                    // After the cars are shown, hideAll removes both the progress and error
                    // layouts.
                    fragment.hideAll(layoutProgress, layoutError);
                } else if (outcome instanceof Outcome.Progress) {
                    final int code = ((Outcome.Progress) outcome).getCode();
                    final ProgressBinding layoutProgress2 = carsBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress2, "layoutProgress");
                    final ViewTrainsListBinding layoutError2 = carsBinding.layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError2, "layoutError");
                    // The Progress code is forwarded to showError with false as the second
                    // argument.
                    fragment.showError(code, false, layoutProgress2, layoutError2);
                } else if (outcome instanceof Outcome.Pending) {
                    final ProgressBinding layoutProgress3 = carsBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress3, "layoutProgress");
                    final ViewTrainsListBinding layoutError3 = carsBinding.layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError3, "layoutError");
                    // Pending shows the cars loading string inside the progress layout.
                    fragment.showProgress(R.string.cars_loading_message, layoutProgress3, layoutError3);
                }
                break;
            }
            default: {
                final TrainRouteFragment routeFragment = (TrainRouteFragment) owner;
                final RouteTitleFormatter cruisingModeTextBuilder = (RouteTitleFormatter) extra;
                final FragmentTrainRouteBinding routeBinding = (FragmentTrainRouteBinding) binding;
                final Outcome outcome2 = (Outcome) result;
                final TrainRouteFragment.Companion companion2 = TrainRouteFragment.Companion;
                Intrinsics.checkNotNullParameter(routeFragment, "this$0");
                Intrinsics.checkNotNullParameter(cruisingModeTextBuilder, "$cruisingModeTextBuilder");
                Intrinsics.checkNotNullParameter(routeBinding, "$this_with");
                if (outcome2 instanceof Outcome.Success) {
                    // The Success payload must be a TrainSchedule; its stops feed the route list
                    // and its extras feed the services list.
                    final TrainSchedule schedule = (TrainSchedule) ((Outcome.Success) outcome2).getData();
                    final FragmentTrainRouteBinding fragmentBinding = routeFragment.getBinding();
                    // New adapters are created on every Success, so each emission fully replaces
                    // what the lists showed before.
                    fragmentBinding.rvTrainroute.setAdapter(new TrainRouteAdapter(schedule));
                    fragmentBinding.rvTrainServices.setAdapter(new TrainServiceAdapter(schedule.extras));
                    final AppCompatTextView tvTrainServices = fragmentBinding.tvTrainServices;
                    Intrinsics.checkNotNullExpressionValue(tvTrainServices, "tvTrainServices");
                    // The services heading is visible only when there are extras; an empty extras
                    // list hides it.
                    ViewUtils.setVisible(tvTrainServices, !schedule.extras.isEmpty());
                    // The formatter builds the cruising mode text from the whole schedule.
                    fragmentBinding.tvCruisingMode.setText(cruisingModeTextBuilder.format(schedule));
                    final ProgressBinding layoutProgress4 = routeBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress4, "layoutProgress");
                    final ViewTrainsListBinding layoutError4 = routeBinding.layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError4, "layoutError");
                    routeFragment.hideAll(layoutProgress4, layoutError4);
                } else if (outcome2 instanceof Outcome.Progress) {
                    final int code2 = ((Outcome.Progress) outcome2).getCode();
                    final ProgressBinding layoutProgress5 = routeBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress5, "layoutProgress");
                    final ViewTrainsListBinding layoutError5 = routeBinding.layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError5, "layoutError");
                    // As in the car branch, the Progress code goes to showError with false.
                    routeFragment.showError(code2, false, layoutProgress5, layoutError5);
                } else if (outcome2 instanceof Outcome.Pending) {
                    final ProgressBinding layoutProgress6 = routeBinding.layoutProgress;
                    Intrinsics.checkNotNullExpressionValue(layoutProgress6, "layoutProgress");
                    final ViewTrainsListBinding layoutError6 = routeBinding.layoutError;
                    Intrinsics.checkNotNullExpressionValue(layoutError6, "layoutError");
                    // Pending shows the route loading string instead of the cars one.
                    routeFragment.showProgress(R.string.trainroute_loading_message, layoutProgress6, layoutError6);
                }
                break;
            }
        }
    }
}
