/*
 * Groups three RxJava steps selected by mode. Mode 0 downloads one ticket's PDF and caches it
 * through OrderMapper mode 1, mode 1 wraps an unnumbered order DTO in an OrderBasketUnnumbered,
 * and the default mode deletes a route or train favorite from the local DAO.
 */
package app.mapping;

import app.route.ListItem;
import app.route.RouteQuery;
import app.status.PaymentStatus;
import app.ticket.Ticket;
import callbacks.FavoriteSync;
import order.basket.OrderBasketUnnumbered;
import account.UserInfo;

import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO;
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite;

import java.util.Date;
import java.util.Objects;

// Ticket PDF caching, unnumbered basket and favorite sync steps; mode selects the step.
public final class TicketFavoriteFunction implements io.reactivex.functions.Function {
    public final int mode;
    public final Object captured;
    /**
     * Mode-specific second value: the cache Single for mode 0, the device payment end time for
     * mode 1, and the favorite item for the default mode.
     */
    public final Object extra;

    public TicketFavoriteFunction(Object captured, Object extra, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object capturedThis) {
        switch (mode) {
            case 0: {
                OrderRepository orderRepository = (OrderRepository) captured;
                io.reactivex.Single cacheSingle = (io.reactivex.Single) extra;
                Ticket ticket = (Ticket) capturedThis;
                io.reactivex.Single pdfSingle = orderRepository.fetchOrderBody(
                    ticket.orderId,
                    ticket.id
                ).observeOn(io.reactivex.schedulers.Schedulers.io());
                // The fetch is observed on the io scheduler, so the save in OrderMapper runs
                // there. Any failure of the fetch or the save goes to CacheErrorRecovery, whose
                // return value replaces the error as this Single's result.
                return new io.reactivex.internal.operators.single.SingleMap<>(
                    pdfSingle,
                    new OrderMapper(orderRepository, ticket, 1)
                ).onErrorReturn(new CacheErrorRecovery(cacheSingle, 1));
            }
            case 1: {
                PaymentStatus status = (PaymentStatus) captured;
                Date devicePaymentEndTime = (Date) extra;
                OrderDTO order = (OrderDTO) capturedThis;
                return new OrderBasketUnnumbered(order, status, devicePaymentEndTime);
            }
            default: {
                FavoriteSync favoriteSync = (FavoriteSync) captured;
                ListItem favorite = (ListItem) extra;
                UserInfo userInfo = (UserInfo) capturedThis;
                FavoritesRepository favoritesRepository = favoriteSync.store;
                Objects.requireNonNull(favoritesRepository);
                io.reactivex.Completable syncFavorites;
                // Only RouteQuery and TrainFavorite are handled; any other type makes apply throw
                // the exception returned by unsupportedType, which RxJava delivers as an error.
                if (favorite instanceof RouteQuery) {
                    syncFavorites = favoritesRepository.getFavoritesDao().deleteRoute((RouteQuery) favorite);
                }
                else if (favorite instanceof TrainFavorite) {
                    syncFavorites = favoritesRepository.getFavoritesDao().deleteTrain((TrainFavorite) favorite);
                }
                else {
                    throw favoritesRepository.unsupportedType(favorite.getClass());
                }
                // The delete Completable is subscribed on the io scheduler, so the DAO work stays
                // off the caller's thread.
                return syncFavorites.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        }
    }
}
