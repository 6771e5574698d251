/*
 * Maps one step of an RxJava pipeline, with the branch chosen by `kind` and the three `Object`
 * fields cast to different types in each branch. When `kind` is 0, an order status `Outcome`
 * becomes a `Flowable`. A success builds one flowable per element of `tail` through the `placer`
 * function and zips them with a `SwitchFunction` over `owner`. Progress, pending and failure are
 * each re-emitted as a single new outcome of the same kind. For any other `kind`, the fields hold
 * an interactor, a date and route refs, and a route-multi request is returned for the refs hash.
 */
package app.booking;

import by.syvetia.railwayclient.data.api.dto.routemulti.Refs;
import by.syvetia.railwayclient.domain.model.Date;
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState;

import app.obrorel.TransfersInteractor;
import app.localization.LanguageUtils;
import app.railway.model.Outcome;
import app.events.config.ResourceUtils;
import app.mapping.SwitchFunction;
import app.api.RouteMultiApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.internal.operators.flowable.FlowableZip;

public final class OrderStatusMapper implements io.reactivex.functions.Function {

    /**
     * Only 0 selects the status branch, and every other value selects the route request branch;
     * the fields are cast when `apply` runs, so mismatched constructor arguments fail there with a
     * `ClassCastException`.
     */
    public final int kind;

    public final Object tail;

    public final Object placer;

    public final Object owner;

    public OrderStatusMapper(Object tail, Object placer, Object owner, int kind) {
        this.kind = kind;
        this.tail = tail;
        this.placer = placer;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.kind) {
            case 0: {
                final List tail = (List) this.tail;
                final kotlin.jvm.functions.Function1 $placeTailOrder = (kotlin.jvm.functions.Function1) this.placer;
                final ResourceUtils resourceUtils = (ResourceUtils) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tail, "$tail");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($placeTailOrder, "$placeTailOrder");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceUtils, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg, "status");

                if (arg instanceof Outcome.Success) {
                    if (tail.isEmpty()) {
                        // With no tail orders, this emits one success holding an empty orders
                        // state instead of zipping zero sources.
                        return new io.reactivex.internal.operators.flowable.FlowableJust<>(new Outcome.Success<>(OrdersState.Companion.fromStates(kotlin.collections.EmptyList.INSTANCE)));
                    }
                    // `collectionSizeOrDefault` presizes the list to the tail's size, for example
                    // capacity 3 for three tail orders, and falls back to 10 for non-collections.
                    final List list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tail, 10));
                    final Iterator iterator = tail.iterator();
                    while (iterator.hasNext()) {
                        list.add($placeTailOrder.invoke(iterator.next()));
                    }
                    // The sources are given as an iterable, not as an array; each combined value
                    // is built once every source has emitted, and with `delayError` false the
                    // first source error ends the zip.
                    return new FlowableZip<Object, Object>(null, list, new SwitchFunction(resourceUtils, 10)::invoke, io.reactivex.Flowable.bufferSize(), false);
                }
                else if (arg instanceof Outcome.Progress) {
                    // Only the progress code is carried into the new `Progress` outcome.
                    return new io.reactivex.internal.operators.flowable.FlowableJust<>(new Outcome.Progress(((Outcome.Progress) arg).getCode()));
                }
                else if (arg instanceof Outcome.Pending) {
                    return new io.reactivex.internal.operators.flowable.FlowableJust<>(new Outcome.Pending());
                }
                else {
                    if (arg instanceof Outcome.Failure) {
                        return new io.reactivex.internal.operators.flowable.FlowableJust<>(new Outcome.Failure(((Outcome.Failure) arg).error));
                    }
                    // Reached for any `Outcome` subtype other than the four handled above.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            default: {
                final TransfersInteractor interactor = (TransfersInteractor) this.tail;
                final Date $date = (Date) this.placer;
                final Refs $refs = (Refs) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactor, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($refs, "$refs");
                // The response is only checked for null; its content is not used to build the
                // request.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((retrofit2.Response) arg, "it");
                final String hash = $refs.getHash();
                final RouteMultiApi holder = interactor.getService();
                // Throws `NullPointerException` here if the interactor has no service, before any
                // request is made.
                Objects.requireNonNull(holder);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
                // The request uses the default language code, the date or its every-day form, and
                // the refs hash, and the API's result is returned unchanged as the mapped value.
                return holder.getRouteMultis(LanguageUtils.getDefaultLanguageCode(), $date.getDateOrEveryday(), hash, "YOUR_API_KEY");
            }
        }
    }
}
