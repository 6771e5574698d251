/*
 * Binds a passenger-data list item whose LinearLayout root contains an inner LinearLayout and
 * seven text views for change, document, fare, fill, full name, number and phone. bind casts the
 * root first, then checks the eight children in that order, each check nested in the previous one,
 * and builds the binding only when all are found. A missing child sends control out of the labeled
 * block to a NullPointerException naming that child's resource ID. bind passes the root twice, as
 * rootView and as container, so both fields refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class PassengerDataItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * bind sets this from the same object as rootView, so changes made through container, such as
     * visibility or padding, act on the whole item.
     */
    public final LinearLayout container;

    /**
     * The inner LinearLayout found by ll_list_item_passenger_data_container, a child of the root
     * and distinct from container.
     */
    public final LinearLayout dataContainer;

    public final AppCompatTextView change;

    public final AppCompatTextView document;

    public final AppCompatTextView fare;

    public final AppCompatTextView fill;

    public final AppCompatTextView fullName;

    public final AppCompatTextView number;

    public final AppCompatTextView phone;

    /**
     * rootView and root are separate parameters. bind passes the same view for both, but a direct
     * constructor call may pass different views.
     */
    public PassengerDataItemBinding(LinearLayout rootView, LinearLayout root,
            LinearLayout llListItemPassengerDataContainer,
            AppCompatTextView tvListItemPassengerDataChange,
            AppCompatTextView tvListItemPassengerDataDocument,
            AppCompatTextView tvListItemPassengerDataFare,
            AppCompatTextView tvListItemPassengerDataFill,
            AppCompatTextView tvListItemPassengerDataFullName,
            AppCompatTextView tvListItemPassengerDataNumber,
            AppCompatTextView tvListItemPassengerDataPhone) {
        this.rootView = rootView;
        this.container = root;
        this.dataContainer = llListItemPassengerDataContainer;
        this.change = tvListItemPassengerDataChange;
        this.document = tvListItemPassengerDataDocument;
        this.fare = tvListItemPassengerDataFare;
        this.fill = tvListItemPassengerDataFill;
        this.fullName = tvListItemPassengerDataFullName;
        this.number = tvListItemPassengerDataNumber;
        this.phone = tvListItemPassengerDataPhone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PassengerDataItemBinding bind(View view) {
        int id;
        missingId: {
            // The cast to LinearLayout runs before any lookup, so a root of another type fails
            // with ClassCastException before any ID is checked.
            LinearLayout root = (LinearLayout) view;
            // From here on, each ID is written to id just before its lookup. With eight checks, a
            // layout missing both the fare and the phone views reports fare, the earlier of the
            // two in this order.
            id = R.id.ll_list_item_passenger_data_container;
            LinearLayout llListItemPassengerDataContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llListItemPassengerDataContainer != null) {
                id = R.id.tv_list_item_passenger_data_change;
                AppCompatTextView tvListItemPassengerDataChange =
                        (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tvListItemPassengerDataChange != null) {
                    id = R.id.tv_list_item_passenger_data_document;
                    AppCompatTextView tvListItemPassengerDataDocument =
                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvListItemPassengerDataDocument != null) {
                        id = R.id.tv_list_item_passenger_data_fare;
                        AppCompatTextView tvListItemPassengerDataFare =
                                (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvListItemPassengerDataFare != null) {
                            id = R.id.tv_list_item_passenger_data_fill;
                            AppCompatTextView tvListItemPassengerDataFill =
                                    (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvListItemPassengerDataFill != null) {
                                id = R.id.tv_list_item_passenger_data_full_name;
                                AppCompatTextView tvListItemPassengerDataFullName =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvListItemPassengerDataFullName != null) {
                                    id = R.id.tv_list_item_passenger_data_number;
                                    AppCompatTextView tvListItemPassengerDataNumber =
                                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvListItemPassengerDataNumber != null) {
                                        id = R.id.tv_list_item_passenger_data_phone;
                                        AppCompatTextView tvListItemPassengerDataPhone =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvListItemPassengerDataPhone != null) {

                                            // view is cast again and passed alongside root; both
                                            // are the same object.
                                            return new PassengerDataItemBinding((LinearLayout) view, root,
                                                    llListItemPassengerDataContainer, tvListItemPassengerDataChange,
                                                    tvListItemPassengerDataDocument, tvListItemPassengerDataFare,
                                                    tvListItemPassengerDataFill, tvListItemPassengerDataFullName,
                                                    tvListItemPassengerDataNumber, tvListItemPassengerDataPhone);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID back into its full resource name, so the message shows
        // a name ending in, for example, id/tv_list_item_passenger_data_fare rather than a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
