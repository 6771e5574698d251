/*
 * Recovers from errors in Single chains. It logs the Throwable at error level under the captured
 * Single and returns a replacement value chosen by the type code.
 */
package app.mapping;

import app.directory.PaymentSystem;
import app.logging.Logger;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;

public final class DomainErrorMapper implements io.reactivex.functions.Function {
    public final int type;
    public final io.reactivex.Single source;

    public DomainErrorMapper(io.reactivex.Single single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object apply(Object value) {
        // Type 0 yields a freshly built PaymentSystem, so a mapping stream still emits one item.
        // Every other code returns the captured Single itself.
        switch (this.type) {
            case 0: {
                io.reactivex.Single domainSource = this.source;
                Throwable cause = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(domainSource, "$this_flatMapDomain");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                // The cause is logged before the fallback is built, so the failure stays visible
                // in the log even though downstream receives an ordinary item.
                Logger.error(domainSource, cause);
                // fallback entry returned when the domain mapping fails
                return new PaymentSystem(0, 0L, PaymentSystemType.BB_IA, "", "", 0, "", "", "", "", "", false, false, false, false);
            }
            default: {
                io.reactivex.Single orders = this.source;
                Throwable cause2 = (Throwable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orders, "$this_cacheOrders");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause2, "cause");
                Logger.error(orders, cause2);
                return orders;
            }
        }
    }
}
