/*
 * Receives order load results from an RxJava stream, converts them with FilterList.Companion.map
 * using the includeCompleted flag, and publishes the result as the host's archiveState live value.
 */
package app.observers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import app.filter2.FilterList;
import kotlin.jvm.internal.Intrinsics;
import app.railway.model.LoadState;

public final class LoadedOrdersConsumer implements Consumer {
    public final OrdersViewModel host;
    /**
     * Fixed at construction and passed unchanged to map on every accept, so changing it needs a
     * new consumer.
     */
    public final boolean includeCompleted;

    @Override
    public final void accept(final Object o) {
        final OrdersViewModel this$0 = this.host;
        final boolean includeCompleted = this.includeCompleted;
        final LoadState loadState = (LoadState) o;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final MutableLiveData archiveState = this$0.archiveState;
        final FilterList.Companion factory = FilterList.Companion;
        // A null load result throws here, before archiveState is updated.
        Intrinsics.checkNotNullExpressionValue(loadState, "loadedOrders");
        archiveState.setValue(factory.map(loadState, includeCompleted));
    }

    public LoadedOrdersConsumer(final OrdersViewModel host, final boolean includeCompleted) {
        this.host = host;
        this.includeCompleted = includeCompleted;
    }
}
