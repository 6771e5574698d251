/*
 * Maps a Throwable to a replacement value so that a failed stream can carry on. The cause is
 * logged at error level under the captured Single, and the type code picks what is returned.
 */
package app.mapping;

import app.logging.Logger;

public final class CacheErrorFunction implements io.reactivex.functions.Function {
    public final int type;
    public final io.reactivex.Single source;

    public CacheErrorFunction(io.reactivex.Single single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object apply(Object value) {
        // Type 0 and any code above 1 return the captured Single itself. Type 1 returns Kotlin's
        // Unit, which suits a stream whose item carries no data.
        switch (this.type) {
            case 0: {
                io.reactivex.Single single = this.source;
                Throwable cause = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this_cacheOrders");
                // Both the source and the cause are null-checked before logging, so a null
                // Throwable fails in the Kotlin parameter check and is never logged.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                Logger.error(single, cause);
                return single;
            }
            case 1: {
                io.reactivex.Single single2 = this.source;
                Throwable cause2 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single2, "$this_cacheTicketsPdf");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause2, "cause");
                Logger.error(single2, cause2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                io.reactivex.Single single3 = this.source;
                Throwable cause3 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single3, "$this_loadBarCodesFromWeb");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause3, "cause");
                Logger.error(single3, cause3);
                return single3;
            }
        }
    }
}
