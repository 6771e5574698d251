package app.mapping;

import app.logging.Logger;

/**
 * Types 0 and default are identical: they log the message with the cause and return pi.f_2.a. Type
 * 1 logs the cause alone and returns hj.n_2.a, so the replacement value depends on type.
 */
public final class CacheErrorRecovery implements ki.f_2 {
    public final int type;
    public final gi.p_2 source;

    public CacheErrorRecovery(gi.p_2 single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object d(Object value) {
        switch (this.type) {
            case 0: {
                gi.p_2 orders = this.source;
                Throwable cause = (Throwable) value;
                uj.i_2.e(orders, "$this_cacheOrders");
                uj.i_2.e(cause, "cause");
                Logger.error(orders, uj.i_2.j("Orders couldn't been cached. Cause:\n\t", cause));
                return pi.f_2.a;
            }
            case 1: {
                gi.p_2 orders2 = this.source;
                Throwable cause2 = (Throwable) value;
                uj.i_2.e(orders2, "$this_cacheTicketsPdf");
                uj.i_2.e(cause2, "cause");
                Logger.error(orders2, cause2);
                return hj.n_2.a;
            }
            default: {
                gi.p_2 orders3 = this.source;
                Throwable cause3 = (Throwable) value;
                uj.i_2.e(orders3, "$this_cacheOrders");
                uj.i_2.e(cause3, "cause");
                Logger.error(orders3, uj.i_2.j("Orders couldn't been cached. Cause:\n\t", cause3));
                return pi.f_2.a;
            }
        }
    }
}
