/*
 * Runs one of four deferred UI actions on target, chosen by the kind given at construction, with
 * target cast to the type that case needs. Kinds 0 and 1 show or hide a view, kind 2 reloads the
 * selected order's details, and any other kind rebuilds a train scheme's seat views.
 */
package app.basket.unnumbered;

import android.view.View;
import android.widget.LinearLayout;

import app.observers.OrdersViewModel;
import by.syvetia.railwayclient.presentation.board.BoardTabFragment;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.presentation.views.TrainSchemeView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import orders.OrderBase;
import views.ViewUtils;

public final class DispatchingRunnable implements Runnable {

	/**
	 * Chooses the branch in run; 0, 1 and 2 have their own cases and every other value rebuilds
	 * seat views.
	 */
	public final int kind;
	public final Object target;

	public DispatchingRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				View view = (View) target;
				Intrinsics.checkNotNullParameter(view, "$viewToShow");
				ViewUtils.show(view);
				return;
			case 1:
				LinearLayout linearLayout = (LinearLayout) target;
				BoardTabFragment.Companion companion = BoardTabFragment.Companion;
				Intrinsics.checkNotNullParameter(linearLayout, "$this_apply");
				// 8 is View.GONE, so the layout is hidden and takes no space in its parent.
				linearLayout.setVisibility(8);
				return;
			case 2:
				OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) target;
				Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
				OrdersViewModel viewModel = orderDetailsFragment.getViewModel();
				OrderBase order = viewModel.selectedOrder.getValue();
				// With no order currently selected there is nothing to reload, and the run does
				// nothing.
				if (order != null) {
					viewModel.loadOrderDetails(order, false);
					return;
				}
				return;
			default:
				TrainSchemeView trainSchemeView = (TrainSchemeView) target;
				Intrinsics.checkNotNullParameter(trainSchemeView, "this$0");
				// Rebuilds the seat views, which the click listener's seat lookup reads from.
				trainSchemeView.rebuildSeatViews();
				return;
		}
	}
}
