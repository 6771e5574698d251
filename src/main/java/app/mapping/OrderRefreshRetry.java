/*
 * Handles a failed order request by logging the failure against the repository and returning a new
 * loadOrder request for the same order and user. That request runs on the io scheduler and
 * delivers its results on the Android main thread.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger;

public final class OrderRefreshRetry implements io.reactivex.functions.Function {

    public final OrderRepository repository;

    public final long orderId;

    public final long userId;

    @Override
    public final Object apply(Object o) {
        OrderRepository repository = this.repository;
        long orderId = this.orderId;
        long userId = this.userId;
        Throwable cause = (Throwable) o;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(cause, "cause");
        // The failure is logged before the second request is built, so it is recorded even if that
        // request also fails.
        Logger.logError(repository, cause);
        return repository.orderApi.loadOrder(orderId, userId, 200, null, "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public OrderRefreshRetry(OrderRepository orderRepository, long orderId, long userId) {
        this.repository = orderRepository;
        this.orderId = orderId;
        this.userId = userId;
    }

}
