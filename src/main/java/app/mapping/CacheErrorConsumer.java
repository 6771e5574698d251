package app.mapping;

import app.logging.Logger;

/**
 * Both type values log the same message for a failed orders cache, so type does not change
 * behavior here.
 */
public final class CacheErrorConsumer implements ki.e {
    public final int type;
    public final gi.p_2 source;

    public CacheErrorConsumer(gi.p_2 single, int i) {
        this.type = i;
        this.source = single;
    }

    @Override
    public final void g(Object value) {
        switch (this.type) {
            case 0: {
                gi.p_2 single = this.source;
                Throwable cause = (Throwable) value;
                uj.i_2.e(single, "$this_cacheOrders");
                Logger.error(single, uj.i_2.j("Orders couldn't been cached. Cause:\n\t", cause));
                return;
            }
            default: {
                gi.p_2 single2 = this.source;
                Throwable cause2 = (Throwable) value;
                uj.i_2.e(single2, "$this_cacheOrders");
                Logger.error(single2, uj.i_2.j("Orders couldn't been cached. Cause:\n\t", cause2));
                return;
            }
        }
    }
}
