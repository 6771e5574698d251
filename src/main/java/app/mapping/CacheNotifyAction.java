/*
 * Writes an info log line when a caching or update step finishes. The untyped target is cast
 * according to the type code, so the code passed in must match the object's class or the cast
 * fails.
 */
package app.mapping;

import app.favorites3.FavoritesViewModel;
import app.logging.Logger;

public final class CacheNotifyAction implements io.reactivex.functions.Action {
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
                io.reactivex.Single single = (io.reactivex.Single) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this_cacheOrders");
                Logger.info(single, "Orders cached");
                return;
            }
            case 1: {
                io.reactivex.Single single2 = (io.reactivex.Single) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single2, "$this_cacheOrders");
                Logger.info(single2, "Orders cached");
                return;
            }
            // Any code other than 0 or 1 expects a FavoritesViewModel as target; passing a Single
            // here throws ClassCastException.
            default: {
                FavoritesViewModel viewModel = (FavoritesViewModel) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Logger.info(viewModel, "Favorites updated");
                return;
            }
        }
    }
}
