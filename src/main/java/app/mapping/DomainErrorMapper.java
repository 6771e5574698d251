package app.mapping;

import app.directory.PaymentSystem;
import app.logging.Logger;
import app.payment.PaymentSystemType;

/**
 * Logs the cause, then returns a replacement. Type 0 returns a fallback PaymentSystem; any other
 * type returns the source itself, so callers get different types depending on type.
 */
public final class DomainErrorMapper implements ki.f_2 {
    public final int type;
    public final gi.p_2 source;

    public DomainErrorMapper(gi.p_2 single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object d(Object value) {
        switch (this.type) {
            case 0: {
                gi.p_2 domainSource = this.source;
                Throwable cause = (Throwable) value;
                uj.i_2.e(domainSource, "$this_flatMapDomain");
                uj.i_2.e(cause, "cause");
                Logger.error(domainSource, cause);
                // fallback entry returned when the domain mapping fails
                return new PaymentSystem(0, 0L, PaymentSystemType.BB_IA, "", "", 0, "", "", "", "", "", false, false, false, false);
            }
            default: {
                gi.p_2 orders = this.source;
                Throwable cause2 = (Throwable) value;
                uj.i_2.e(orders, "$this_cacheOrders");
                uj.i_2.e(cause2, "cause");
                Logger.error(orders, cause2);
                return orders;
            }
        }
    }
}
