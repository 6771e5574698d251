/*
 * Binds a ticket-price block whose LinearLayout root contains four text views: currency, price, a
 * price-unknown text and a title. bind resolves them in that order and wraps them with the root,
 * or throws a NullPointerException naming the first one it cannot find. Fields take shorter names
 * than the layout IDs; for example, tv_ticket_order_price_unknown ends up in priceUnknown.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TicketPriceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView currency;

    public final AppCompatTextView price;

    /**
     * A separate text view from price. Both must exist in the layout for bind to succeed,
     * whichever one the caller shows.
     */
    public final AppCompatTextView priceUnknown;

    public final AppCompatTextView titlePrice;

    public TicketPriceBinding(LinearLayout rootView, AppCompatTextView tvTicketOrderCurrency,
            AppCompatTextView tvTicketOrderPrice, AppCompatTextView tvTicketOrderPriceUnknown,
            AppCompatTextView tvTitleTicketOrderPrice) {
        this.rootView = rootView;
        this.currency = tvTicketOrderCurrency;
        this.price = tvTicketOrderPrice;
        this.priceUnknown = tvTicketOrderPriceUnknown;
        this.titlePrice = tvTitleTicketOrderPrice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TicketPriceBinding bind(View view) {
        int id;
        // Four nested checks share one exit. A null at any level skips the rest and breaks out
        // with id still set to that lookup's ID, for example R.id.tv_ticket_order_price if only
        // the price view is absent.
        missingId: {
            id = R.id.tv_ticket_order_currency;
            AppCompatTextView tvTicketOrderCurrency = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvTicketOrderCurrency != null) {
                id = R.id.tv_ticket_order_price;
                AppCompatTextView tvTicketOrderPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tvTicketOrderPrice != null) {
                    id = R.id.tv_ticket_order_price_unknown;
                    AppCompatTextView tvTicketOrderPriceUnknown =
                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvTicketOrderPriceUnknown != null) {
                        id = R.id.tv_title_ticket_order_price;
                        AppCompatTextView tvTitleTicketOrderPrice =
                                (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitleTicketOrderPrice != null) {

                            // The root is cast to LinearLayout only after all four children are
                            // found.
                            return new TicketPriceBinding((LinearLayout) view, tvTicketOrderCurrency,
                                    tvTicketOrderPrice, tvTicketOrderPriceUnknown, tvTitleTicketOrderPrice);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
