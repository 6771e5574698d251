/*
 * Holds two RxJava functions over lists from the order repository, chosen by the kind field. Kind
 * 0 records each ticket's express number in the repository's storage and then passes on the
 * captured orders list unchanged. Any other kind walks detailed numbered orders, appends DAO
 * insert results for each order, its tickets and their passengers to a captured list, and returns
 * one Unit per order. That captured list is mutated in place, so its owner must read it only after
 * this function has run.
 */
package app.mapping;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import orders.DetailedNumberedOrder;
import app.ticket.Ticket;

import java.util.ArrayList;
import java.util.List;

public final class OrderTicketsMapper implements io.reactivex.functions.Function {

    public final int kind;

    /**
     * In kind 0 this is the list returned as the result; in other kinds it is the list the insert
     * results are appended to.
     */
    public final List orders;

    public final OrderRepository repository;

    public OrderTicketsMapper(List orders, OrderRepository repository, int kind) {
        this.kind = kind;
        this.orders = orders;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                List $orders = this.orders;
                OrderRepository this$0 = this.repository;
                Iterable tickets = (List) o;
                Intrinsics.checkNotNullParameter($orders, "$orders");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tickets, "tickets");
                for (Ticket it : (Iterable<Ticket>) tickets) {
                    // Each ticket adds one entry to storage, and the orders list returned below is
                    // not changed here.
                    this$0.storage.add(it.expressNumber);
                }
                return $orders;
            }
            default: {
                List $databaseCompletable = this.orders;
                BaseDatabaseRepository this$0 = this.repository;
                Iterable ordersDetailed = (List) o;
                Intrinsics.checkNotNullParameter($databaseCompletable, "$databaseCompletable");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(ordersDetailed, "ordersDetailed");
                ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ordersDetailed, 10));
                // An order with two tickets grows the list by four entries: the details insert,
                // one tickets insert, and one passengers insert per ticket. The inserts are only
                // collected here, not run.
                for (DetailedNumberedOrder it : (Iterable<DetailedNumberedOrder>) ordersDetailed) {
                    $databaseCompletable.add(this$0.getOrderDao().insertOrderDetails(it));
                    $databaseCompletable.add(this$0.getOrderDao().insertTickets(it.passengers));
                    for (Ticket ticket : it.passengers) {
                        $databaseCompletable.add(this$0.getOrderDao().insertPassengers(ticket.passengers));
                    }
                    // One Unit per order means the result size equals the input size, so three
                    // orders give three Units.
                    result.add(Unit.INSTANCE);
                }
                return result;
            }
        }
    }
}
