/*
 * Observes LiveData emissions for the order details fragment and reacts according to the type
 * chosen at construction. Type 0 shows each emitted String as a long toast. Any other type ignores
 * the value and shows an informational dialog saying the electronic registration status changed.
 */
package app.orders.details;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.utils.dialogs.InfoDialog;
import by.rw.client.R;

public final class ElectronicRegistrationObserver implements Observer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public ElectronicRegistrationObserver(OrderDetailsFragment orderDetailsFragment, int i10) {
        this.type = i10;
        this.fragment = orderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Fragment fragment = this.fragment;
                String message = (String) obj;
                // The emitted String is shown as is, so it must already be text meant for the
                // user.
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                // The emitted value is not read here; every emission, whatever it carries, builds
                // and shows a new dialog.
                InfoDialog dialog = new InfoDialog();
                dialog.title = fragment.getString(R.string.header_electronic_registration);
                dialog.setMessage(fragment.getString(R.string.message_e_reg_status_changed));
                FragmentManager manager = fragment.getChildFragmentManager();
                dialog.showInfo(manager);
                return;
            }
        }
    }
}
