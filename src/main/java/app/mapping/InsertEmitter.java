/*
 * A consumer with two roles picked by the type code. Type 0 completes a SingleEmitter with Unit
 * and then hands the received value to an insert callback. Any other code stores the received
 * PaymentData on a BasketService and publishes the captured OrderList as a successful LoadState.
 */
package app.mapping;

import app.basket2.BasketService;
import app.railway.model.LoadState;
import order.OrderList;
import payment.PaymentData;

public final class InsertEmitter implements io.reactivex.functions.Consumer {
    public final int type;
    public final Object first;
    public final Object second;

    public InsertEmitter(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        if (this.type != 0) {
            BasketService service = (BasketService) this.first;
            OrderList orders = (OrderList) this.second;
            PaymentData paymentInfo = (PaymentData) value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders, "$orders");
            service.paymentInfo = paymentInfo;
            // paymentInfo is assigned before the state is posted, so anything reacting to the new
            // LoadState finds it already set.
            service.getBasketLiveData().setValue(new LoadState(LoadState.Status.SUCCESS, orders, null, 4));
            return;
        }
        io.reactivex.SingleEmitter emitter = (io.reactivex.SingleEmitter) this.first;
        kotlin.jvm.functions.Function1 insert = (kotlin.jvm.functions.Function1) this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insert, "$insert");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((io.reactivex.SingleEmitter) emitter).onSuccess(unit);
        // This runs after onSuccess, so an exception thrown by insert cannot turn this Single into
        // an error.
        insert.invoke(value);
    }
}
