/*
 * Drives the order details fragment from reminder-related LiveData, branching on the type fixed at
 * construction. Type 0 takes a LoadingData and shows or hides the loading dialog. Any other type
 * takes a Pair and confirms the reminder with a snackbar on the coordinator layout.
 */
package app.orders.details;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.rw.client.R;

import app.railway.model.LoadingData;
import kotlin.Pair;
import uiutils.Logger;

public final class ReminderSetObserver implements Observer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public ReminderSetObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                OrderDetailsFragment fragment = this.fragment;
                LoadingData loadingData = (LoadingData) obj;
                // While loading, the message carried by LoadingData is used; a null message falls
                // back to the generic loading notification string.
                if (loadingData.isLoading()) {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    String message = loadingData.getLoadingMessage();
                    if (message == null) {
                        message = fragment.getString(R.string.loading_notification);
                    }
                    fragment.showLoadingDialog(manager, message);
                } else {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    // A non-loading state always hides the dialog, whatever message it carries.
                    fragment.hideLoadingDialog(manager);
                }
                return;
            }
            default: {
                OrderDetailsFragment fragment = this.fragment;
                // Both Pair elements are substituted into the reminder text in order, first then
                // second, so the producer must put them in the order that string expects.
                Pair pair = (Pair) obj;
                CoordinatorLayout root = fragment.getBinding().coordinatorOrderDetails.coordinator;
                Logger.INSTANCE.showSnackbar(uiutils.SnackbarsKt.snackbar(root),
                        fragment.getString(R.string.message_reminder_set, pair.getFirst(), pair.getSecond()));
                return;
            }
        }
    }
}
