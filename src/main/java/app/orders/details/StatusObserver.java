/*
 * Consumes reactive stream values for the order details fragment, branching on the type given at
 * construction. Type 0 forwards a ToggleKind to the status handler the fragment inherits from
 * AbstractOrdersFragment. Any other type opens a Payment as a PDF, which is the same action as
 * type 0 of ElectronicRegistrationInfoObserver.
 */
package app.orders.details;

import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;

import app.codes.ToggleKind;
import app.railway.model.Payment;
import io.reactivex.functions.Consumer;

public final class StatusObserver implements Consumer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public StatusObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // ki.e
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                AbstractOrdersFragment fragment = this.fragment;
                // The cast requires a ToggleKind; a value of any other class throws
                // ClassCastException.
                ToggleKind status = (ToggleKind) obj;
                fragment.onStatusChanged(status);
                return;
            }
            default: {
                OrderDetailsFragment fragment = this.fragment;
                Payment pdfInfo = (Payment) obj;
                fragment.openPdf(pdfInfo);
                return;
            }
        }
    }
}
