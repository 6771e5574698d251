/*
 * Receives a Throwable and logs it at error level under the captured Single, with the fixed
 * "Orders couldn't been cached" prefix in front of it.
 */
package app.mapping;

import app.logging.Logger;

public final class CacheErrorConsumer implements io.reactivex.functions.Consumer {
    public final int type;
    public final io.reactivex.Single source;

    public CacheErrorConsumer(io.reactivex.Single single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final void accept(Object value) {
        // Any type other than 0 falls to the default branch, and both branches log the same way,
        // so the type code given to the constructor does not change the output.
        switch (this.type) {
            case 0: {
                io.reactivex.Single single = this.source;
                Throwable cause = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this_cacheOrders");
                Logger.error(single, kotlin.jvm.internal.Intrinsics.stringPlus("Orders couldn't been cached. Cause:\n\t", cause));
                return;
            }
            default: {
                io.reactivex.Single single2 = this.source;
                Throwable cause2 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single2, "$this_cacheOrders");
                Logger.error(single2, kotlin.jvm.internal.Intrinsics.stringPlus("Orders couldn't been cached. Cause:\n\t", cause2));
                return;
            }
        }
    }
}
