/*
 * Carries four unrelated callbacks, each reached through a different interface, with the two
 * untyped fields cast differently in each one; the constructor arguments must match the callback
 * being served. As a SingleOnSubscribe it either relays a request run on the IO scheduler or
 * caches every order and reports once all are done. The two-argument apply merges and orders order
 * lists for a tab. The BiConsumer turns a car-places response into one Outcome. The one-argument
 * apply reads a batch from a datatransport event store.
 */
package app.mapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.CacheOrderOnSubscribe;
import app.callbacks.StoreHolder;
import app.domain.orders.DepartureDateAscComparator;
import app.domain.orders.DepartureDateDescComparator;
import app.domain.orders.OrderSortKeyComparator;
import app.domain.orders.OrdersLoader;
import app.logging.Logger;
import app.pricing.FareRules;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import app.task.MultiCallback;
import by.syvetia.railwayclient.data.api.dto.CarPlaces;
import by.syvetia.railwayclient.domain.model.orders.Order;
import orders.NumberedOrder;
import orders.OrderTab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class MultiStepHandler implements io.reactivex.SingleOnSubscribe, io.reactivex.functions.BiConsumer, io.reactivex.functions.BiFunction, eventstore.SqlEventStore.CursorFunction {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiStepHandler(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        // Type 0 relays a single request; any other code caches a list of orders.
        switch (this.type) {
            case 0: {
                io.reactivex.Single request = (io.reactivex.Single) this.first;
                kotlin.jvm.functions.Function1 insert = (kotlin.jvm.functions.Function1) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "$request");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insert, "$insert");
                // The request subscribes on the IO scheduler. Success goes to InsertEmitter type 0
                // (emit Unit, then insert) and failure to EmitterCompleter type 0 (onError). The
                // Disposable is then registered with the emitter, so disposing the outer Single
                // also disposes this inner subscription.
                io.reactivex.disposables.Disposable disposable = request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new InsertEmitter(emitter, insert, 0), new EmitterCompleter(emitter, 0));
                ((io.reactivex.SingleEmitter) emitter).setDisposable(disposable);
                return;
            }
            default: {
                List orders = (List) this.first;
                StoreHolder holder = (StoreHolder) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                // A null list returns without signalling the emitter at all.
                if (orders != null) {
                    ArrayList deliveryOrders = new ArrayList();
                    for (Order order : (List<Order>) orders) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "order");
                        CacheOrderOnSubscribe onSubscribe = new CacheOrderOnSubscribe(order, holder);
                        // Each order gets its own Single built on CacheOrderOnSubscribe and
                        // subscribed on the IO scheduler, so the orders are cached concurrently.
                        deliveryOrders.add(new io.reactivex.internal.operators.single.SingleCreate(onSubscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
                    }
                    ResultMapper2 zipper = ResultMapper2.UNIT_FROM_ARRAY;
                    // The zip waits for every per-order Single. When all succeed, EmitterCompleter
                    // type 1 emits Boolean.TRUE; the first failure goes to onError. An empty list
                    // makes the RxJava zip fail with NoSuchElementException, which also reaches
                    // onError.
                    new io.reactivex.internal.operators.single.SingleZipIterable(deliveryOrders, zipper).subscribe(new EmitterCompleter(emitter, 1), new EmitterCompleter(emitter, 0));
                }
                return;
            }
        }
    }

    /**
     * Puts numbered orders first and unnumbered ones after them, arranges the combined list by the
     * tab's ordinal, and wraps it in a SUCCESS LoadState.
     */
    @Override
    public Object apply(Object left, Object right) {
        OrderTab orderType = (OrderTab) this.first;
        OrdersLoader loader = (OrdersLoader) this.second;
        List numberedOrders = (List) left;
        List unnumbered = (List) right;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderType, "$orderType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numberedOrders, "numberedOrders");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unnumbered, "unnumberedOrders");
        List sortedOrders = kotlin.collections.CollectionsKt.plus(numberedOrders, unnumbered);
        // Ordinal 0 sorts by ascending departure date, 1 by OrderSortKeyComparator, and 2 by
        // descending departure date. Ordinal 3 keeps only NumberedOrder entries in their
        // concatenated order; any other ordinal throws NoWhenBranchMatchedException. For example,
        // with ordinal 3, numbered [A, B] and unnumbered [C], where only A and B are
        // NumberedOrder, the result is [A, B]. sortedWith is stable, so entries that compare equal
        // keep their concatenated order.
        int status = orderType.ordinal();
        List result;
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    result = kotlin.collections.CollectionsKt.filterIsInstance(sortedOrders, NumberedOrder.class);
                } else {
                    result = kotlin.collections.CollectionsKt.sortedWith(sortedOrders, new DepartureDateDescComparator());
                }
            } else {
                result = kotlin.collections.CollectionsKt.sortedWith(sortedOrders, new OrderSortKeyComparator());
            }
        } else {
            result = kotlin.collections.CollectionsKt.sortedWith(sortedOrders, new DepartureDateAscComparator());
        }
        return new LoadState(LoadState.Status.SUCCESS, result, null, 4);
    }

    /**
     * Receives either a Retrofit response or an error. It pushes one Outcome into the processor
     * and then completes it; an exception from the mapper other than IllegalArgumentException
     * skips both steps.
     */
    @Override
    public void accept(Object left, Object right) throws IOException {
        FareRules fareRules = (FareRules) this.first;
        io.reactivex.processors.BehaviorProcessor processor = (io.reactivex.processors.BehaviorProcessor) this.second;
        retrofit2.Response response = (retrofit2.Response) left;
        Throwable error = (Throwable) right;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fareRules, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processor, "$processor");
        // The body is read only when a response exists. A null response together with a null error
        // goes to the generic failure branch, because carPlaces stays null.
        CarPlaces carPlaces = response == null ? null : (CarPlaces) response.body();
        if (error != null) {
            Logger.error(fareRules, error.getMessage());
            processor.onNext(new Outcome.Progress(by.rw.client.R.string.something_went_wrong));
        } else if (carPlaces == null || !response.isSuccessful()) {
            processor.onNext(new Outcome.Progress(by.rw.client.R.string.something_went_wrong));
        } else {
            try {
                processor.onNext(new Outcome.Success(fareRules.getCarMapper().mapCars(carPlaces)));
            } catch (IllegalArgumentException error2) {
                // An IllegalArgumentException from mapCars is treated as malformed data and
                // reported with the data-format message instead of the generic one.
                Logger.error(fareRules, error2.getMessage());
                processor.onNext(new Outcome.Progress(by.rw.client.R.string.data_format_error));
            }
        }
        // Completing ends the processor, so a later onNext on it has no effect and each processor
        // serves one response only.
        processor.onComplete();
    }

    /**
     * Ignores its argument and works only on the captured store and context; toList copies the
     * batch into a List.
     */
    @Override
    public Object apply(Object arg) {
        com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore store = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.first;
        com.google.android.datatransport.runtime.TransportContext context = (com.google.android.datatransport.runtime.TransportContext) this.second;
        // The event store's own batch read: the context's events, each with its metadata joined.
        return kotlin.collections.CollectionsKt.toList(store.loadBatch(context));
    }
}
