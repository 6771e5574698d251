/*
 * Reacts to the PDF-opening LiveData of the order details fragment, using the construction-time
 * type. Type 0 shows the loading dialog with a PDF loading message while the Boolean is true and
 * hides it when it is false. Any other type forwards an error String to the fragment with true as
 * the second argument.
 */
package app.orders.details;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.rw.client.R;

public final class PdfStatusObserver implements Observer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public PdfStatusObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                OrderDetailsFragment fragment = this.fragment;
                Boolean opening = (Boolean) obj;
                // Unboxing means a null emission would throw, so the source must emit only true or
                // false.
                if (opening) {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    String message = fragment.getString(R.string.message_loading_pdf);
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
                // The flag is true here, unlike the general error path in
                // OrderDetailsStateObserver, which passes false.
                fragment.showErrorMessage(message, true);
                return;
            }
        }
    }
}
