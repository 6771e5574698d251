/*
 * Holds RxJava mapping steps for order caching, ticket files and favorites, with the branch chosen
 * by `kind`. When `kind` is 0, cached numbered orders are refreshed. A list of database
 * completables is built, starting with deleting all short orders and, for a non-empty input,
 * adding an insert and per-order detail loading. That list is then run in one transaction through
 * the `kind` 1 branch, and the result is turned into a single that completes with a value from
 * `ListCallable`. `kind` 2 does the same transaction step for unnumbered orders, `kind` 3 stores
 * ticket bytes, and `kind` 4 merges a favorite change. Any other `kind` writes PDF bytes to a file
 * and opens it.
 */
package app.mapping;

import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered;

import app.domain.orders.ServiceBundle;
import app.logging.Logger;
import app.railway.model.LoadState;
import app.railway.model.Payment;
import app.ticket2.TicketPdfStorage;
import callbacks.FavoriteSync;
import callbacks.DispatchCallable;
import app.route.ListItem;
import orders.NumberedOrder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class OrderActionFunction implements io.reactivex.functions.Function {

    /**
     * Values 0 to 4 pick explicit branches, and any other value falls to the PDF branch; `owner`
     * and `payload` are cast per branch.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    public OrderActionFunction(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object arg) throws IOException {
        switch (this.kind) {
            case 0: {
                final OrderRepository repository = (OrderRepository) this.owner;
                final io.reactivex.Single cacheOrders = (io.reactivex.Single) this.payload;
                final List orders = (List) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheOrders, "$this_cacheOrders");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders, "orders");
                // The list starts with the delete, so the cache is cleared even when no orders
                // arrive. The same mutable list is passed to `OrderTicketsMapper` and to the
                // `kind` 1 step, so the transaction runs whatever the list holds at that point.
                final List<io.reactivex.Completable> list = new ArrayList<>(kotlin.collections.CollectionsKt.listOf(new io.reactivex.Completable[]{repository.getOrderDao().deleteAllShortOrders()}));

                final io.reactivex.Single loadOrders;
                if (!orders.isEmpty()) {
                    // The insert is appended after the delete, keeping the delete first in list
                    // order.
                    list.add(repository.getOrderDao().insertShortOrders(orders));

                    final List list2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orders, 10));
                    // For each order, the full order is loaded by id and type and mapped. The
                    // result is flat-mapped through `ActionFunction`, and any error is also passed
                    // to `CacheErrorConsumer` before it propagates.
                    for (final NumberedOrder o : (List<NumberedOrder>) orders) {
                        // the mapped order single is also handed to the flat-map step
                        final io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(repository.getOrders(o.getId(), o.getOrderType()), new OrderMapperFunction(o, 4));
                        list2.add(new io.reactivex.internal.operators.single.SingleDoOnError(new io.reactivex.internal.operators.single.SingleFlatMap<>(mapped, new ActionFunction(repository, mapped, 1)), new CacheErrorConsumer(cacheOrders, 0)));
                    }
                    // The zip waits for every per-order single, for example two for two orders,
                    // and fails if any one fails. `observeOn` moves the following map onto the io
                    // scheduler.
                    loadOrders = new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleZipIterable<>(list2, OrderResultMapper.sourcesToClasses).observeOn(io.reactivex.schedulers.Schedulers.io()), new OrderTicketsMapper(list, repository, 1));
                } else {
                    // With no orders, a plain `Unit` still lets the transaction run, holding only
                    // the delete.
                    Logger.log(cacheOrders, "No upcoming numbered orders");
                    loadOrders = new io.reactivex.internal.operators.single.SingleJust<>(kotlin.Unit.INSTANCE);
                }
                // On success the transaction step runs, then `CacheNotifyAction` fires. Any error
                // from loading or the transaction is replaced by the completable from
                // `CacheErrorRecovery`, and completion becomes a single from `ListCallable` built
                // with the received orders.
                return new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(loadOrders, new OrderActionFunction(repository, list, 1)).doOnComplete(new CacheNotifyAction(cacheOrders, 0)), new CacheErrorRecovery(cacheOrders, 0)).toSingle(new ListCallable(orders, 0));
            }
            case 1: {
                final OrderRepository repository = (OrderRepository) this.owner;
                final List $databaseCompletable = (List) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($databaseCompletable, "$databaseCompletable");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg, "it");
                // `it` is only null-checked; the value that reaches here merely triggers the
                // transaction over the captured list.
                return repository.completeInTransaction($databaseCompletable);
            }
            case 2: {
                final UnnumberedOrderRepository unnumberedRepository = (UnnumberedOrderRepository) this.owner;
                final List $databaseCompletable = (List) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unnumberedRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($databaseCompletable, "$databaseCompletable");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg, "it");
                // Mirrors `kind` 1 for unnumbered orders: the incoming value is ignored apart from
                // the null check.
                return unnumberedRepository.completeInTransaction($databaseCompletable);
            }
            case 3: {
                final UnnumberedOrderRepository unnumberedRepository = (UnnumberedOrderRepository) this.owner;
                final DetailedUnnumbered.Ticket $ticket = (DetailedUnnumbered.Ticket) this.payload;
                final byte[] byteArray = (byte[]) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unnumberedRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($ticket, "$ticket");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(byteArray, "byteArray");
                // Bytes are stored under the ticket id, and `Unit` is returned so the step still
                // produces a value.
                unnumberedRepository.storage.save($ticket.id, byteArray);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final FavoriteSync favoriteSync = (FavoriteSync) this.owner;
                final ListItem $favorite = (ListItem) this.payload;
                final Boolean isFavorite = (Boolean) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoriteSync, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($favorite, "$favorite");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isFavorite, "isFavorite");
                // When `isFavorite` is true, the favorite is passed as the second merge argument,
                // and `TicketFavoriteFunction` follows; both paths end by emitting through a
                // `DispatchCallable` built with `isFavorite`.
                if (isFavorite) {
                    return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(favoriteSync.mergeFavorites(null, kotlin.collections.CollectionsKt.listOf($favorite)), new TicketFavoriteFunction(favoriteSync, $favorite, 2)).toSingle(new DispatchCallable(isFavorite, 0));
                }
                // The timestamp is set in whole seconds before merging, for example 5000 ms
                // becomes 5 s; the favorite is then passed as the first merge argument, followed
                // by `ActionFunction`.
                $favorite.setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(favoriteSync.mergeFavorites(kotlin.collections.CollectionsKt.listOf($favorite), null), new ActionFunction(favoriteSync, $favorite, 5)).toSingle(new DispatchCallable(isFavorite, 0));
            }
            default: {
                final ServiceBundle bundle = (ServiceBundle) this.owner;
                final Payment $pdfInfo = (Payment) this.payload;
                final byte[] byteArray = (byte[]) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($pdfInfo, "$pdfInfo");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(byteArray, "byteArray");
                final TicketPdfStorage stationRepository = bundle.getStationRepository();
                Objects.requireNonNull(stationRepository);
                // The file lives in the app's files directory under the name `fileNameFor` gives
                // for this payment info.
                final File file = new File(stationRepository.getContext().getFilesDir(), stationRepository.fileNameFor($pdfInfo));
                // Any existing file is removed and an empty one created, so the bytes written
                // below are the whole content.
                file.delete();
                file.createNewFile();
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(byteArray);
                }
                catch (Throwable t) {
                    try {
                        throw t;
                    }
                    finally {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, t);
                    }
                }
                // Closes the stream after a successful write, before the file is opened.
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                stationRepository.openPdf(file);
                // A successful write and open yields a `SUCCESS` state carrying `Unit`; the
                // trailing argument is passed through as given.
                return new LoadState<>(LoadState.Status.SUCCESS, kotlin.Unit.INSTANCE, null, 4);
            }
        }
    }
}
