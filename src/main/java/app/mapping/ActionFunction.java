/*
 * Packs nine small reactive steps into one class. The index given to the constructor picks which
 * private static method invoke runs, and the two stored arguments are passed to it along with the
 * value coming down the stream. The steps wrap an order into a basket, run each passenger of a
 * numbered order through a per-passenger function, cache upcoming unnumbered orders through the
 * route DAO, save favorites, build carriage info state and handle social-network sign-in
 * responses. Because apply forwards to invoke, one instance works both as an RxJava Function and
 * as a Kotlin Function1. The upcoming-orders step creates a second ActionFunction (index 3) that
 * appends to a Completable list it shares with its caller.
 */
package app.mapping;

import app.auth.AuthenticationCallable;
import app.auth.SnAuthenticator;
import app.railway.model.Outcome;
import app.route.ListItem;
import app.status.PaymentStatus;
import auth.social.VkProfileFetcher;
import by.syvetia.railwayclient.data.api.dto.ErrorMessage;
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase;
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData;
import callbacks.FavoriteSync;
import callbacks.FavoritesSource;
import carriage.CarriageGraphicRequest;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.functions.ObjectHelper;
import app.logging.Logger;
import order.basket.OrderBasketNumbered;
import orders.DetailedNumberedOrder;
import orders.OrderUserUnnumbered;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleZipIterable;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ActionFunction implements Function1, io.reactivex.functions.Function {
    /**
     * Selects the step in invoke: 0 to 7 match their cases, and any other value falls through to
     * the sign-in profile step.
     */
    public final int index;
    /**
     * Second stored argument, cast per index to the type its step expects. A mismatch between
     * index and argument types fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object secondArg;
    public final Object firstArg;

    /**
     * The first constructor parameter becomes firstArg and the second becomes secondArg, even
     * though the index comes last.
     */
    public ActionFunction(Object obj, Object obj2, int i) {
        this.index = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    /** The same step for RxJava's map and flatMap operators (OrderActionFunction, MultiStepFunction). */
    @Override
    public final Object apply(Object obj) {
        return invoke(obj);
    }

    @Override // ki.Function1
    public final Object invoke(Object obj) {
        // Each case casts the stored arguments and the incoming value, then delegates. The
        // Intrinsics checks inside the targets throw when any of them is null.
        switch (this.index) {
            case 0:
                return callable$lambda$0((PaymentStatus) this.firstArg, (Date) this.secondArg, (OrderDTO) obj);
            case 1:
                return cacheTickets$lambda$10((OrderRepository) this.firstArg, (Single) this.secondArg, (DetailedNumberedOrder) obj);
            case 2:
                return cacheUpcomingOrders$lambda$5((UnnumberedOrderRepository) this.firstArg, (Single) this.secondArg, (List) obj);
            case 3:
                return cacheUpcomingOrders$lambda$5$lambda$3((List) this.firstArg, (UnnumberedOrderRepository) this.secondArg, (List) obj);
            case 4:
                return deleteRouteBySimilar$lambda$16((FavoritesSource) this.firstArg, (ListItem) this.secondArg, (Boolean) obj);
            case 5:
                return favoriteSwitch$lambda$1((FavoriteSync) this.firstArg, (ListItem) this.secondArg, obj);
            case 6:
                return getCarriage$lambda$3((CarriageDTO) this.firstArg, (CarriageDTO) this.secondArg, obj);
            case 7:
                return auth$lambda$2((SNAuthenticationData) this.firstArg, (SNAuthenticateUseCase) this.secondArg, (AuthResponseDTO) obj);
            default:
                return perform$lambda$0((SNAuthenticationData) this.firstArg, (VkProfileFetcher) this.secondArg, (SnAuthenticator.SnAuthResult) obj);
        }
    }

    /**
     * Builds the numbered basket from the received order, the stored payment status and the
     * device-side payment end time. The status and date are fixed at construction time.
     */
    private static final OrderBasketNumbered callable$lambda$0(PaymentStatus status, Date devicePaymentEndTime, OrderDTO it) {
        Intrinsics.checkNotNullParameter(status, "$status");
        Intrinsics.checkNotNullParameter(devicePaymentEndTime, "$devicePaymentEndTime");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OrderBasketNumbered(it, status, devicePaymentEndTime);
    }

    /**
     * For each passenger, in list order, applies TicketFavoriteFunction and gathers the results
     * into one list. SwitchFunction then turns that list into the next Single for this order. An
     * empty passenger list still emits an empty list, so the flatMap step runs.
     */
    private static final SingleFlatMap cacheTickets$lambda$10(OrderRepository this$0, Single this_cacheTicketsPdf, DetailedNumberedOrder order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_cacheTicketsPdf, "$this_cacheTicketsPdf");
        Intrinsics.checkNotNullParameter(order, "order");
        List passengers = order.passengers;
        // A null passenger list fails here with a NullPointerException ("source is null") before
        // any stream is built.
        Objects.requireNonNull(passengers, "source is null");
        ObservableFromIterable fromIterable = new ObservableFromIterable<>(passengers);
        TicketFavoriteFunction repositoryFunction = new TicketFavoriteFunction(this$0, this_cacheTicketsPdf, 0);
        ObservableMap observable = new ObservableMap<>(fromIterable, repositoryFunction);
        ObjectHelper.verifyPositive(16, "capacityHint");
        // The value 16 is only the starting capacity of the collecting list. The list still grows
        // beyond 16 passengers.
        ObservableToListSingle buffered = new ObservableToListSingle<>(observable, 16);
        SwitchFunction orderFunction = new SwitchFunction(order, 4);
        return new SingleFlatMap<>(buffered, orderFunction);
    }

    /**
     * Rebuilds the short-order cache from the fetched orders. The shared list always starts with
     * deleteAllShortOrders, so old rows are cleared even when the list is empty. When orders
     * exist, it appends insertShortOrders, fetches details for every order in parallel on the io
     * scheduler, and appends detail and ticket inserts in the map step. The flatMapCompletable
     * step then receives that same list object. Errors go to CacheErrorRecovery, and the result is
     * built by ListCallable over the original orders.
     */
    private static final Single cacheUpcomingOrders$lambda$5(UnnumberedOrderRepository this$0, Single this_cacheOrders, List orders) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_cacheOrders, "$this_cacheOrders");
        Intrinsics.checkNotNullParameter(orders, "orders");
        List databaseCompletable = kotlin.collections.CollectionsKt.mutableListOf(new Completable[]{this$0.getRouteDao().deleteAllShortOrders()});
        Single ordersSingle;
        if (!orders.isEmpty()) {
            databaseCompletable.add(this$0.getRouteDao().insertShortOrders(orders));
            ArrayList detailSingles = new ArrayList(CollectionsKt.collectionSizeOrDefault(orders, 10));
            Iterator it = orders.iterator();
            while (it.hasNext()) {
                OrderUserUnnumbered orderUserUnnumbered = (OrderUserUnnumbered) it.next();
                // Each order gets its own details request keyed by id, ticket id and order type. A
                // failure is passed to CacheErrorConsumer before it propagates into the zip.
                Single orderDetails = this$0.getOrderDetails(orderUserUnnumbered.getId(), orderUserUnnumbered.getTicketId(), orderUserUnnumbered.getOrderType());
                OrderMapper detailsFunction = new OrderMapper(this$0, orderDetails, 2);
                SingleFlatMap details = new SingleFlatMap<>(orderDetails, detailsFunction);
                CacheErrorConsumer cacheErrorConsumer = new CacheErrorConsumer(this_cacheOrders, 1);
                detailSingles.add(new SingleDoOnError(details, cacheErrorConsumer));
            }
            // The zip waits for every details Single. One failing Single fails the whole zip, and
            // none of the inserts from the map step get appended.
            Single zipped = new SingleZipIterable<>(detailSingles, OrderResultMapper.sourcesToOrderClass).subscribeOn(Schedulers.io());
            // Passes the same mutable list to the index-3 step so it can add the per-order
            // inserts. This must happen before OrderActionFunction reads the list further down the
            // chain.
            ActionFunction storeDetails = new ActionFunction(databaseCompletable, this$0, 3);
            ordersSingle = new SingleMap<>(zipped, storeDetails);
        } else {
            // Empty input skips the network work. A Unit value still lets the flatMapCompletable
            // step run with just the delete in the list.
            Logger.debug(this_cacheOrders, "No upcoming unnumbered orders");
            ordersSingle = new SingleJust<>(Unit.INSTANCE);
        }
        OrderActionFunction orderActionFunction = new OrderActionFunction(this$0, databaseCompletable, 2);
        // CacheNotifyAction runs only when the database completable completes without error.
        Completable completable = new SingleFlatMapCompletable<>(ordersSingle, orderActionFunction).doOnComplete(new CacheNotifyAction(this_cacheOrders, 1));
        CacheErrorRecovery cacheErrorRecovery = new CacheErrorRecovery(this_cacheOrders, 2);
        return new CompletableResumeNext(completable, cacheErrorRecovery).toSingle(new ListCallable(orders, 1));
    }

    /**
     * Appends two completables per detailed order: details first, then its tickets. For 2 orders
     * the shared list grows by 4 entries. The returned list holds one Boolean per order, each
     * being the result of the tickets add call.
     */
    private static final List cacheUpcomingOrders$lambda$5$lambda$3(List databaseCompletable, UnnumberedOrderRepository this$0, List ordersDetailed) {
        Intrinsics.checkNotNullParameter(databaseCompletable, "$databaseCompletable");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(ordersDetailed, "ordersDetailed");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(ordersDetailed, 10));
        Iterator it = ordersDetailed.iterator();
        while (it.hasNext()) {
            OrderUserDetailedUnnumbered orderUserDetailedUnnumbered = (OrderUserDetailedUnnumbered) it.next();
            databaseCompletable.add(this$0.getRouteDao().insertOrderDetails(orderUserDetailedUnnumbered));
            arrayList.add(Boolean.valueOf(databaseCompletable.add(this$0.getRouteDao().insertTickets(orderUserDetailedUnnumbered.tickets))));
        }
        return arrayList;
    }

    /**
     * A true flag logs a warning and completes at once without writing, so an existing entry is
     * not saved twice. A false flag saves the item through the store.
     */
    private static final Completable deleteRouteBySimilar$lambda$16(FavoritesSource this$0, ListItem instance, Boolean isInFavorites) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(instance, "$instance");
        Intrinsics.checkNotNullParameter(isInFavorites, "isInFavorites");
        if (isInFavorites.booleanValue()) {
            Logger.warn(this$0, instance + " already in database");
            return CompletableEmpty.INSTANCE;
        }
        return this$0.store.save(instance);
    }

    /**
     * The upstream value is ignored apart from the null check. The stored favorite is saved every
     * time this step runs.
     */
    private static final Completable favoriteSwitch$lambda$1(FavoriteSync this$0, ListItem favorite, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(favorite, "$favorite");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.store.save(favorite);
    }

    /**
     * Ignores the incoming value and always reports a loaded state holding the stored portrait and
     * landscape carriages, in that order.
     */
    private static final CarriageGraphicRequest.CarriageInfoState getCarriage$lambda$3(CarriageDTO carriagePortrait, CarriageDTO carriageLandscape, Object it) {
        Intrinsics.checkNotNullParameter(carriagePortrait, "$carriagePortrait");
        Intrinsics.checkNotNullParameter(carriageLandscape, "$carriageLandscape");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CarriageGraphicRequest.CarriageInfoState(true, new Pair<>(carriagePortrait, carriageLandscape));
    }

    /**
     * Chooses one of three results from the server response. Status 200 with no auth data means
     * the account must be registered first. Status 200 with auth data stores the tokens, then
     * loads the user profile. Any other status becomes a Failure value rather than an error
     * signal.
     */
    private static final Single auth$lambda$2(SNAuthenticationData snAuthenticationData, SNAuthenticateUseCase this$0, AuthResponseDTO authResponse) {
        Intrinsics.checkNotNullParameter(snAuthenticationData, "$snAuthenticationData");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(authResponse, "authResponse");
        Single result;
        if (authResponse.getStatus() == 200 && authResponse.getAuth() == null) {
            SNAuthenticateUseCase.SNAuthenticationResult authenticationResult = new SNAuthenticateUseCase.SNAuthenticationResult(
                    SNAuthenticateUseCase.Status.REGISTRATION_REQUIRED, snAuthenticationData, authResponse.getUser().getLogin(), authResponse.getUser());
            result = new SingleJust<>(new Outcome.Success<>(authenticationResult));
        } else if (authResponse.getStatus() == 200 && authResponse.getAuth() != null) {
            Logger.info(this$0, "Save token to preferences");
            // The tokens are written as soon as this function runs, before the profile Single is
            // subscribed to.
            this$0.sessionStore.setToken(authResponse.getAuth().getJwt());
            this$0.sessionStore.setRefreshToken(authResponse.getAuth().getRefreshToken());
            Single userSingle = this$0.userRepository.getUserProfile();
            SnUserFavoritesFunction timetableNavigator = new SnUserFavoritesFunction(this$0, 8);
            // The profile goes through SnUserFavoritesFunction as a completable. Only after it
            // completes does AuthenticationCallable supply the emitted value.
            result = new SingleFlatMapCompletable<>(userSingle, timetableNavigator).toSingle(new AuthenticationCallable(snAuthenticationData, authResponse));
        } else {
            // For example, status 401 yields "SN authentication failed on server for <data> with
            // status 401", wrapped in an ErrorMessage whose other two fields are empty strings.
            String message = "SN authentication failed on server for " + snAuthenticationData + " with status " + authResponse.getStatus();
            Intrinsics.checkNotNullParameter(message, "warningErrorMessage");
            result = new SingleJust<>(new Outcome.Failure<>(new ErrorMessage("", message, "")));
        }
        return result;
    }

    /**
     * Takes the result from the SN profile and always re-emits that same object. Before it does, a
     * missing access token is filled in from the stored authentication data.
     */
    private static final Single perform$lambda$0(SNAuthenticationData snAuthenticationData, VkProfileFetcher this$0, SnAuthenticator.SnAuthResult snProfileInfo) {
        boolean missing;
        Intrinsics.checkNotNullParameter(snAuthenticationData, "$snAuthenticationData");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(snProfileInfo, "snProfileInfo");
        SnAuthenticator.SnAuthResult info = snProfileInfo;
        String userId = snAuthenticationData.getSnUserId();
        // Only a null token counts as missing. An empty string is kept as it is.
        if (info.getAccessToken() == null) {
            missing = true;
        } else {
            missing = false;
        }
        if (missing) {
            info.setAccessToken(userId);
        }
        String expiresAt = info.getExpiresAt();
        if (expiresAt != null) {
            try {
                new SimpleDateFormat("dd.MM.yyyy").parse(expiresAt);
            } catch (Exception ignored) {
                try {
                    new SimpleDateFormat("d.M.yyyy").parse(expiresAt);
                } catch (Exception ignored2) {
                }
            }
        }
        // The emitted object is the same instance that was passed in, including any token set
        // above.
        return new SingleJust<>(snProfileInfo);
    }
}
