/*
 * Maps order details LiveData emissions onto the fragment's feedback widgets according to the
 * construction-time type. Type 0 ignores the value and shows a document-downloaded snackbar on the
 * coordinator layout. Type 1 shows or hides the loading dialog from a Boolean. Any other type
 * passes a String to the fragment's error display with false as its second argument.
 */
package app.orders.details;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.rw.client.R;

import uiutils.Logger;

public final class OrderDetailsStateObserver implements Observer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public OrderDetailsStateObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                OrderDetailsFragment fragment = this.fragment;
                // The snackbar is built on the order details coordinator; the emitted value is not
                // used, so any emission shows it.
                CoordinatorLayout root = fragment.getBinding().coordinatorOrderDetails.coordinator;
                Logger.INSTANCE.showSnackbar(uiutils.SnackbarsKt.snackbar(root), fragment.getString(R.string.message_document_downloaded));
                return;
            }
            case 1: {
                OrderDetailsFragment fragment = this.fragment;
                Boolean isLoading = (Boolean) obj;
                // The Boolean is unboxed, so the stream must not emit null. True shows the dialog
                // with the necessary-data message, and false hides it through the same child
                // manager.
                if (isLoading) {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    String message = fragment.getString(R.string.progress_necessary_data);
                    fragment.showLoadingDialog(manager, message);
                } else {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    fragment.hideLoadingDialog(manager);
                }
                return;
            }
            default: {
                OrderDetailsFragment fragment = this.fragment;
                String message = (String) obj;
                // PdfStatusObserver passes true here for PDF errors, while this general error path
                // passes false.
                fragment.showErrorMessage(message, false);
                return;
            }
        }
    }
}
