/*
 * Routes values from reactive streams on the order details screen back into the fragment, choosing
 * the behaviour by the integer type fixed at construction. Type 0 expects a Payment and hands it
 * to the fragment to open as a PDF. Any other type expects a RegistrationInfo. A registration
 * change is applied through the view model at once, while a cancellation first shows a
 * confirmation dialog whose listener carries the same RegistrationInfo.
 */
package app.orders.details;

import androidx.fragment.app.FragmentManager;

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.utils.dialogs.ActionDialog;
import by.rw.client.R;

import app.railway.model.Payment;
import registration.RegistrationInfo;
import io.reactivex.functions.Consumer;

public final class ElectronicRegistrationInfoObserver implements Consumer {
    /**
     * Selects the branch in accept: 0 means the PDF path and every other value means the
     * registration path, so callers must emit values of the class that branch casts to.
     */
    public final int type;
    public final OrderDetailsFragment fragment;

    public ElectronicRegistrationInfoObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // ki.e
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                OrderDetailsFragment fragment = this.fragment;
                Payment pdfInfo = (Payment) obj;
                fragment.openPdf(pdfInfo);
                return;
            }
            default: {
                OrderDetailsFragment fragment = this.fragment;
                RegistrationInfo registrationInfo = (RegistrationInfo) obj;
                // A registration request needs no confirmation and goes straight to the view
                // model; only cancellations reach the dialog below.
                if (registrationInfo.isRegistration) {
                    fragment.getViewModel().changeElectronicRegistration(registrationInfo);
                } else {
                    // Cancellation asks for confirmation; the wording depends on whether a single ticket is affected
                    Number ticketId = registrationInfo.ticketId;
                    int postfixRes;
                    if (ticketId == null) {
                        postfixRes = R.string.er_cancel_order_postfix;
                    } else {
                        postfixRes = R.string.er_cancel_ticket_postfix;
                    }
                    String orderOrTicketPostfix = fragment.getString(postfixRes);
                    // The chosen postfix is substituted into the base cancel message, so a null
                    // ticketId yields the order wording and any ticket id yields the ticket
                    // wording.
                    String message = fragment.getString(R.string.er_cancel_base_message, orderOrTicketPostfix);
                    ActionDialog dialog = new ActionDialog();
                    dialog.setTitle(fragment.getString(R.string.header_electronic_registration));
                    dialog.setNoText(fragment.getString(R.string.er_cancel_back_button));
                    dialog.setInfo(message);
                    // The listener receives the fragment and the original RegistrationInfo, so
                    // whatever handles the confirmation acts on exactly the request that opened
                    // the dialog.
                    dialog.setListener(new OrderDetailsActionListener(fragment, registrationInfo));
                    FragmentManager manager = fragment.getChildFragmentManager();
                    // Using the child fragment manager attaches the dialog to this fragment rather
                    // than to the hosting activity.
                    dialog.show(manager, true);
                }
                return;
            }
        }
    }
}
