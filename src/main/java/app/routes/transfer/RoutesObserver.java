/*
 * Reacts to each result of the routes-with-transfer request by switching the fragment between its
 * list, progress and no-routes states. A Success fills the RecyclerView with a new adapter whose
 * item clicks go to a TransferClickAction, then hides the progress and error views. A Progress
 * outcome shows an empty error view and opens a no-routes dialog. Pending shows the loading
 * message. Both Success and Pending dismiss any dialog left from an earlier result, and any other
 * outcome changes nothing.
 */
package app.routes.transfer;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutRoutesBinding;
import app.binding.ProgressBinding;
import app.binding.ViewTrainsListBinding;
import app.order.sort.OrderSortType;
import app.railway.model.Outcome;
import app.railway.model.RoutesWithTransfer;
import app.support.RouteWithTransfersBinder;

import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates;
import by.syvetia.railwayclient.presentation.transfer.routes.NoRoutesWithTransferDialog;
import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment;
import by.rw.client.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RoutesObserver implements Observer {
    /**
     * These are captured when the observer is created, and onChanged checks each one for null on
     * every update.
     */
    public final RoutesWithTransfersFragment fragment;
    public final RecyclerView recyclerView;
    public final LayoutRoutesBinding layout;
    public final RoutesWithTransfersViewModel viewModel;
    public final OrderSortType uOrderType;
    public final UOrderTypesDates uOrderTypesDates;

    public RoutesObserver(RoutesWithTransfersFragment routesWithTransfersFragment, RecyclerView recyclerView, LayoutRoutesBinding layoutRoutesBinding, RoutesWithTransfersViewModel routesWithTransfersViewModel, OrderSortType orderSortType, UOrderTypesDates uOrderTypesDates) {
        this.fragment = routesWithTransfersFragment;
        this.recyclerView = recyclerView;
        this.layout = layoutRoutesBinding;
        this.viewModel = routesWithTransfersViewModel;
        this.uOrderType = orderSortType;
        this.uOrderTypesDates = uOrderTypesDates;
    }

    @Override
    public final void onChanged(Object object) {
        RoutesWithTransfersFragment fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        LayoutRoutesBinding layout = this.layout;
        RoutesWithTransfersViewModel viewModel = this.viewModel;
        OrderSortType uOrderType = this.uOrderType;
        UOrderTypesDates uOrderTypesDates = this.uOrderTypesDates;
        // The cast assumes every emitted value is an Outcome. Any other type throws a
        // ClassCastException.
        Outcome result = (Outcome<?>) object;
        RoutesWithTransfersFragment.Companion companion = RoutesWithTransfersFragment.Companion;
        Intrinsics.checkNotNullParameter((Object)fragment,"this$0");
        Intrinsics.checkNotNullParameter((Object)recyclerView,"$this_apply");
        Intrinsics.checkNotNullParameter((Object)layout,"$this_with");
        Intrinsics.checkNotNullParameter((Object)viewModel,"$routeWithTransfersViewModel");
        Intrinsics.checkNotNullParameter((Object)uOrderType,"$uOrderType");
        Intrinsics.checkNotNullParameter((Object)uOrderTypesDates,"$uOrderTypesDates");
        if (result instanceof Outcome.Success) {
            // Dismissing first keeps a dialog shown by an earlier Progress result from staying
            // over the fresh list.
            fragment.dismissNoRoutesDialog();
            List result2 = ((RoutesWithTransfer)((Outcome.Success)result).getData()).getItems();
            
				// A new adapter and click action are built on each success, so the list is
				// replaced rather than updated. Clicks carry the sort type and dates this observer
				// captured.
				TransferClickAction listener2 = new TransferClickAction
						(fragment,viewModel,uOrderType,uOrderTypesDates);
				RouteWithTransferAdapter routeWithTransferAdapter = 
						new RouteWithTransferAdapter(result2,new RouteWithTransfersBinder(listener2));
            recyclerView.setAdapter(routeWithTransferAdapter);
            ProgressBinding layoutProgress = layout.layoutProgress;
            Intrinsics.checkNotNullExpressionValue((Object)layoutProgress,"layoutProgress");
            ViewTrainsListBinding layoutError = layout.layoutError;
            Intrinsics.checkNotNullExpressionValue((Object)layoutError,"layoutError");
            fragment.hideAll(layoutProgress, layoutError);
        } else {
            if (result instanceof Outcome.Progress) {
                ProgressBinding layoutProgress = layout.layoutProgress;
                Intrinsics.checkNotNullExpressionValue((Object)layoutProgress,"layoutProgress");
                ViewTrainsListBinding layoutError = layout.layoutError;
                Intrinsics.checkNotNullExpressionValue((Object)layoutError,"layoutError");
                // The error view gets R.string.empty and the flag false, so the visible message
                // comes from the dialog.
                fragment.showError(R.string.empty, false, layoutProgress, layoutError);
                NoRoutesWithTransferDialog.Companion companion2 = NoRoutesWithTransferDialog.Companion;
                String string = fragment.getString(R.string.no_routes_with_transfer_error);
                Intrinsics.checkNotNullExpressionValue((Object)string,"getString(R.string.no_routes_with_transfer_error)");
                Objects.requireNonNull(companion2);
                // The message goes into the dialog's arguments Bundle under MESSAGE, which Android
                // restores when the dialog fragment is re-created.
                NoRoutesWithTransferDialog noRoutesWithTransferDialog = new NoRoutesWithTransferDialog();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", string);
                noRoutesWithTransferDialog.setArguments(bundle);
                // Storing the dialog on the fragment lets a later Success or Pending result
                // dismiss it. A new dialog is built on every Progress result.
                fragment.setNoRoutesDialog(noRoutesWithTransferDialog);
                noRoutesWithTransferDialog.show(fragment.requireActivity().getSupportFragmentManager(), "NO_ROUTES_WITH_TRANSFER_DIALOG");
                return;
            }
            if (result instanceof Outcome.Pending) {
                fragment.dismissNoRoutesDialog();
                ProgressBinding layoutProgress = layout.layoutProgress;
                Intrinsics.checkNotNullExpressionValue((Object)layoutProgress,"layoutProgress");
                ViewTrainsListBinding layoutError = layout.layoutError;
                Intrinsics.checkNotNullExpressionValue((Object)layoutError,"layoutError");
                // The loading text appears in the progress view, and the error view is passed
                // along with it.
                fragment.showProgress(R.string.timetable_loading_message, layoutProgress, layoutError);
                return;
            }
        }
    }
}
