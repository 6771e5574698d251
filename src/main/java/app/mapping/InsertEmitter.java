package app.mapping;

import app.basket2.BasketService;
import app.railway.model.LoadState;
import order.OrderList;
import payment.PaymentData;

/**
 * With type 0, first and second are an emitter and insert. With any other type they are a
 * BasketService and an OrderList, and value must be PaymentData.
 */
public final class InsertEmitter implements ki.e {
    public final int type;
    public final Object first;
    public final Object second;

    public InsertEmitter(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void g(Object value) {
        if (this.type != 0) {
            BasketService service = (BasketService) this.first;
            OrderList orders = (OrderList) this.second;
            PaymentData paymentInfo = (PaymentData) value;
            uj.i_2.e(service, "this$0");
            uj.i_2.e(orders, "$orders");
            // Stored before the state is published, so observers reacting to the success state
            // already see the new payment data.
            service.paymentData = paymentInfo;
            service.ordersState.l(new LoadState(LoadState.Status.SUCCESS, orders, null, 4));
            return;
        }
        gi.q_2 emitter = (gi.q_2) this.first;
        tj.l_2 insert = (tj.l_2) this.second;
        uj.i_2.e(emitter, "$emitter");
        uj.i_2.e(insert, "$insert");
        hj.n_2 unit = hj.n_2.a;
        ((ti.a_2.a_3) emitter).b(unit);
        insert.k(value);
    }
}
