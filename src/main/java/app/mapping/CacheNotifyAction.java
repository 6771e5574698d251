package app.mapping;

import app.favorites3.FavoritesViewModel;
import app.logging.Logger;

/**
 * Types 0 and 1 both log the orders cache; any other value logs a favorites update. target must
 * match that type, or the cast throws ClassCastException.
 */
public final class CacheNotifyAction implements ki.a_2 {
    public final int type;
    public final Object target;

    public CacheNotifyAction(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                gi.p_2 single = (gi.p_2) this.target;
                uj.i_2.e(single, "$this_cacheOrders");
                Logger.info(single, "Orders cached");
                return;
            }
            case 1: {
                gi.p_2 single2 = (gi.p_2) this.target;
                uj.i_2.e(single2, "$this_cacheOrders");
                Logger.info(single2, "Orders cached");
                return;
            }
            default: {
                FavoritesViewModel viewModel = (FavoritesViewModel) this.target;
                uj.i_2.e(viewModel, "this$0");
                Logger.info(viewModel, "Favorites updated");
                return;
            }
        }
    }
}
