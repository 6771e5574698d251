/*
 * Handles two kinds of items from the order-details screen, chosen by the constructor's type
 * number. Type 0 expects a Payment and asks the orders view model to save it as a PDF. Any other
 * type expects a DetailedNumberedOrder. It stores the order on the fragment's repeat-order view
 * model and then opens that view model's router date picker, wired to the view model's date
 * listener.
 */
package app.orders.details;

import android.app.DatePickerDialog;
import android.content.Context;

import app.observers.OrdersRouter;
import app.observers.OrdersViewModel;
import app.observers.RepeatOrderViewModel;
import app.railway.model.Payment;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import orders.DetailedNumberedOrder;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Objects;

public final class OrderDetailsObserver implements Consumer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public OrderDetailsObserver(OrderDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        if (type == 0) {
            Payment pdfInfo = (Payment) obj;
            OrdersViewModel viewModel = fragment.getOrdersViewModel();
            viewModel.savePdf(pdfInfo);
        } else {
            DetailedNumberedOrder order = (DetailedNumberedOrder) obj;
            RepeatOrderViewModel repeatViewModel = fragment.repeatViewModel;
            // Kotlin lateinit check: fails with UninitializedPropertyAccessException if the
            // fragment has not yet set the view model.
            if (repeatViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("repeatViewModel");
                throw null;
            }
            Context context = fragment.requireContext();
            // The order is stored before the picker opens, so it is already set when a date is
            // chosen.
            repeatViewModel.orderToRepeat = order;
            OrdersRouter router = repeatViewModel.router;
            DatePickerDialog.OnDateSetListener listener = repeatViewModel.dateSetListener;
            Calendar instance = Calendar.getInstance();
            Objects.requireNonNull(router);
            // The picker starts at today's date and gets the bounds 0 and one less than the
            // configured day count, for example 0 and 29 for a count of 30.
            router.getDatePicker().showDatePicker(context, listener, instance, 0, router.config.dayCount() - 1);
        }
    }
}
