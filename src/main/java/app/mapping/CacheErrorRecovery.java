/*
 * Turns a caching failure into a recovery value. The Throwable is logged at error level under the
 * captured Single. Then either an empty Completable or Kotlin's Unit is returned, so the
 * downstream chain goes on instead of ending with the error.
 */
package app.mapping;

import app.logging.Logger;

public final class CacheErrorRecovery implements io.reactivex.functions.Function {
    public final int type;
    public final io.reactivex.Single source;

    public CacheErrorRecovery(io.reactivex.Single single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object apply(Object value) {
        // Type 0 and the default branch (any code other than 0 and 1) log with the "Orders
        // couldn't been cached" prefix and return the shared empty Completable, which completes at
        // once when subscribed. Type 1 logs the bare cause and returns Unit.
        switch (this.type) {
            case 0: {
                io.reactivex.Single orders = this.source;
                Throwable cause = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders, "$this_cacheOrders");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                Logger.error(orders, kotlin.jvm.internal.Intrinsics.stringPlus("Orders couldn't been cached. Cause:\n\t", cause));
                // CompletableEmpty.INSTANCE is a singleton, so each error reuses it and no new
                // object is built.
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
            case 1: {
                io.reactivex.Single orders2 = this.source;
                Throwable cause2 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders2, "$this_cacheTicketsPdf");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause2, "cause");
                Logger.error(orders2, cause2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                io.reactivex.Single orders3 = this.source;
                Throwable cause3 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders3, "$this_cacheOrders");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause3, "cause");
                Logger.error(orders3, kotlin.jvm.internal.Intrinsics.stringPlus("Orders couldn't been cached. Cause:\n\t", cause3));
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
        }
    }
}
