package app.mapping;

import app.logging.Logger;

/**
 * Logs the cause and returns a value in place of the error. Types 0 and 2 return the source
 * itself, and type 1 returns hj.n_2.a. The cast of source is the same for all types.
 */
public final class CacheErrorFunction implements ki.f_2 {
    public final int type;
    public final gi.p_2 source;

    public CacheErrorFunction(gi.p_2 single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final Object d(Object value) {
        switch (this.type) {
            case 0: {
                gi.p_2 single = this.source;
                Throwable cause = (Throwable) value;
                uj.i_2.e(single, "$this_cacheOrders");
                uj.i_2.e(cause, "cause");
                Logger.error(single, cause);
                return single;
            }
            case 1: {
                gi.p_2 single2 = this.source;
                Throwable cause2 = (Throwable) value;
                uj.i_2.e(single2, "$this_cacheTicketsPdf");
                uj.i_2.e(cause2, "cause");
                Logger.error(single2, cause2);
                return hj.n_2.a;
            }
            default: {
                gi.p_2 single3 = this.source;
                Throwable cause3 = (Throwable) value;
                uj.i_2.e(single3, "$this_loadBarCodesFromWeb");
                uj.i_2.e(cause3, "cause");
                Logger.error(single3, cause3);
                return single3;
            }
        }
    }
}
