/*
 * Adapts values inside RxJava chains for order and carriage screens, using one Function class
 * whose kind field chooses among four branches, each reading its captured values from three
 * untyped fields. Kind 0 turns a numbered order DTO into a Single that loads the order's payment
 * system and maps it with OrderMapper. Kind 1 builds the detailed unnumbered order from a captured
 * web DTO once the payment system arrives. Kind 2 and the default branch are error handlers that
 * return a Single, either a fallback carriage state or a recovered orders result. The casts in
 * each branch require the constructor arguments to match the chosen kind.
 */
package app.mapping;

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO;
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderPaymentDetailDTO;
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.PassengerResponseDTO;
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.TicketDTO;
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered;
import by.syvetia.railwayclient.domain.model.orders.Order;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import carriage.CarriageGraphicRequest;
import by.syvetia.railwayclient.domain.enums.orders.TariffType;
import com.bumptech.glide.load.engine.GlideException;
import app.directory.PaymentSystem;
import app.orders.errors.OrderConstraintException;
import app.filter2.ArchiveFilterConfig;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.railway.model.LoadState;
import orders.OrderTab;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;
import app.domain.orders.UserOrdersLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OrderDetailsMapper implements io.reactivex.functions.Function {

    /**
     * Selects the branch in apply: 0, 1 and 2 have their own cases, and any other value takes the
     * default error branch for order loading.
     */
    public final int kind;

    /**
     * Holds a different captured value per kind: the source Single in kind 0, the optional ticket
     * id as a Long in kind 1, the portrait CarriageDTO in kind 2 and the previous orders list in
     * the default branch.
     */
    public final Object ticketFilter;
    /**
     * Holds the OrderTab in kinds 0 and 1, the landscape CarriageDTO in kind 2 and a nullable
     * ArchiveFilterConfig in the default branch.
     */
    public final Object orderType;
    /**
     * Holds the repository in kind 0, the unnumbered OrderDTO in kind 1, the
     * CarriageGraphicRequest in kind 2 and the UserOrdersLoader in the default branch.
     */
    public final Object orderWeb;

    /**
     * The caller must pass objects of the types the chosen kind casts to, or apply fails with a
     * ClassCastException.
     */
    public OrderDetailsMapper(Object orderWeb, Object ticketFilter, Object orderType, int kind) {
        this.kind = kind;
        this.orderWeb = orderWeb;
        this.ticketFilter = ticketFilter;
        this.orderType = orderType;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                BaseDatabaseRepository this$0 = (OrderRepository) this.orderWeb;
                io.reactivex.Single this_flatMapDomain = (io.reactivex.Single) this.ticketFilter;
                OrderTab orderType = (OrderTab) this.orderType;
                OrderDTO orderDto = (OrderDTO) o;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_flatMapDomain, "$this_flatMapDomain");
                Intrinsics.checkNotNullParameter(orderType, "$orderType");
                Intrinsics.checkNotNullParameter(orderDto, "orderDto");
                // DomainErrorMapper turns errors from the payment-system lookup into a value, so
                // the resulting Single still reaches OrderMapper instead of failing the whole
                // order.
                io.reactivex.Single paymentSystem = this$0.loadPaymentSystem(orderDto.getOrderPaymentDetail().getPaymentSystem())
                        .onErrorReturn(new DomainErrorMapper(this_flatMapDomain, 0));
                OrderMapper mapper = new OrderMapper(orderDto, orderType, 0);
                // The result is a Single for the caller to flatten, and nothing is subscribed
                // here.
                return new io.reactivex.internal.operators.single.SingleMap<>(paymentSystem, mapper);
            }
            case 1: {
                by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO orderWeb = (by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO) this.orderWeb;
                OrderTab orderType = (OrderTab) this.orderType;
                Long ticketFilter2 = (Long) this.ticketFilter;
                // The input is the payment system resolved for this order, and its id decides
                // below whether it becomes the pricing source.
                PaymentSystem paymentSystem = (PaymentSystem) o;
                Intrinsics.checkNotNullParameter(orderWeb, "$orderWeb");
                Intrinsics.checkNotNullParameter(orderType, "$orderType");
                Intrinsics.checkNotNullParameter(paymentSystem, "paymentSystem");

                PassengerResponseDTO passenger = orderWeb.getPassenger();
                TariffType tariffType = orderWeb.getTariffType();
                Intrinsics.checkNotNullParameter(passenger, "instance");
                Intrinsics.checkNotNullParameter(tariffType, "tariffType");
                // Names are lower-cased and then capitalized, so "ANNA" becomes "Anna", and the
                // order's tariff type is copied onto the passenger.
                DetailedUnnumbered.Passenger passengerEntity = new DetailedUnnumbered.Passenger(
                        StringsKt.capitalize(passenger.getFirstName().toLowerCase()),
                        StringsKt.capitalize(passenger.getLastName().toLowerCase()),
                        passenger.getDocumentType(),
                        passenger.getDocumentNumber(),
                        passenger.getPhone(),
                        tariffType);

                OrderPaymentDetailDTO orderPaymentDetail = orderWeb.getOrderPaymentDetail();
                // A missing payment detail yields null here, which the constructor call below
                // replaces with BB_IA.
                PaymentSystemType paymentSystemType = orderPaymentDetail == null ? null : orderPaymentDetail.getPaymentSystemType();

                // The captured ticket filter is stored as the second argument, so the built order
                // records which ticket, if any, was requested. Remaining trips are tripCount minus
                // activatedTripCount, so 10 and 3 give 7. The arrival end point carries only the
                // station code, with its date and time left null.
                OrderUserDetailedUnnumbered orderWeb2 = new OrderUserDetailedUnnumbered(
                        orderWeb.getId(),
                        ticketFilter2,
                        orderWeb.getStatus(),
                        orderWeb.getCreateTime(),
                        orderWeb.getEtsNum(),
                        orderType,
                        orderWeb.getUnnumberedType(),
                        new Order.RouteEndPointInfo(
                                orderWeb.getDepStationCode(),
                                orderWeb.getDepartureDate(),
                                orderWeb.getDepartureTime(),
                                null),
                        new Order.RouteEndPointInfo(
                                orderWeb.getArrStationCode(),
                                (Date) null,
                                (String) null,
                                null
                        ),
                        new Order.TrainInfo(
                                orderWeb.getTrain(),
                                orderWeb.getTrainLine(),
                                orderWeb.getTrainTitle()
                        ),
                        passengerEntity,
                        orderWeb.getCost(),
                        orderWeb.getTicketPrice(),
                        orderWeb.getTripCount(),
                        orderWeb.getActivatedTripCount(),
                        orderWeb.getTariffType(),
                        orderWeb.getTripCount() - orderWeb.getActivatedTripCount(),
                        orderWeb.getOrderingTime(),
                        // Orders without payment details fall back to BB_IA
                        paymentSystemType == null ? PaymentSystemType.BB_IA : paymentSystemType
                );

                Iterable ticketDtos = orderWeb.getTickets();
                // collectionSizeOrDefault sizes the list to the ticket count when the tickets are
                // a Collection and to 10 otherwise; the value is only a capacity hint.
                List<DetailedUnnumbered.Ticket> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketDtos, 10));
                for (TicketDTO item : (Iterable<TicketDTO>) ticketDtos) {
                    Intrinsics.checkNotNullParameter(item, "instance");
                    collection.add(new DetailedUnnumbered.Ticket(
                            item.getId(),
                            item.getEtsNum(),
                            item.getOrderId(),
                            item.getDepartureDate(),
                            item.getTrain(),
                            item.getActivationTime()
                    ));
                }

                // Keep only the requested ticket when a ticket id is given
                List<DetailedUnnumbered.Ticket> filtered = new ArrayList<>();
                for (DetailedUnnumbered.Ticket it : collection) {
                    // With a null filter every ticket stays. With filter 42 and tickets 41 and 42,
                    // only ticket 42 remains, and with no matching id the list ends up empty.
                    if (ticketFilter2 == null || it.id == ticketFilter2.longValue()) {
                        filtered.add(it);
                    }
                }
                orderWeb2.tickets = filtered;
                // An id of 0 leaves pricingSource untouched, so a payment system with that id is
                // never attached to the order.
                if (paymentSystem.getId() != 0) {
                    orderWeb2.pricingSource = paymentSystem;
                }

                return orderWeb2;
            }
            case 2: {
                CarriageGraphicRequest this$0 = (CarriageGraphicRequest) this.orderWeb;
                CarriageDTO carriagePortrait = (CarriageDTO) this.ticketFilter;
                CarriageDTO carriageLandscape = (CarriageDTO) this.orderType;
                Throwable cause = (Throwable) o;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(carriagePortrait, "$carriagePortrait");
                Intrinsics.checkNotNullParameter(carriageLandscape, "$carriageLandscape");
                Intrinsics.checkNotNullParameter(cause, "cause");
                cause.printStackTrace();
                Throwable error = cause.getCause();
                // Only the wrapped cause is checked: when the failure wraps a GlideException, its
                // root causes are logged under the tag GLIDE.
                if (error instanceof GlideException) {
                    ((GlideException) error).logRootCauses("GLIDE");
                }

                // Both carriages are passed on unchanged so they can still be used, flagged false
                // in CarriageInfoState.
                Pair it = new Pair<>(
                        carriagePortrait,
                        carriageLandscape
                );
                // Returning a Single lets this branch replace the failed stream with a fallback
                // value instead of an error.
                return new io.reactivex.internal.operators.single.SingleJust<>(new CarriageGraphicRequest.CarriageInfoState(false, it));
            }
            default: {
                boolean fetchArchive = false;
                UserOrdersLoader orderRepository = (UserOrdersLoader) this.orderWeb;
                List ordersPrev = (List) this.ticketFilter;
                ArchiveFilterConfig filterConfig = (ArchiveFilterConfig) this.orderType;
                Throwable cause = (Throwable) o;
                Intrinsics.checkNotNullParameter(orderRepository, "this$0");
                Intrinsics.checkNotNullParameter(ordersPrev, "$ordersPrev");
                Intrinsics.checkNotNullParameter(cause, "cause");
                // Only order constraint failures are recovered: the loader turns them into a load
                // state built from the previous orders.
                if (cause instanceof OrderConstraintException) {
                    // The third argument is true exactly when a filter config was captured, and
                    // false otherwise.
                    LoadState it = orderRepository.toOrdersResult(
                            (OrderConstraintException) cause,
                            ordersPrev,
                            (filterConfig != null) ? true : fetchArchive
                    );
                    return new io.reactivex.internal.operators.single.SingleJust<>(it);
                } else {
                    // Any other failure is re-emitted as an error, so downstream error handling
                    // still sees it.
                    return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(cause));
                }
            }
        }
    }

    /**
     * This constructor fixes kind 1, and its parameter order of order, tab, ticket id differs from
     * the general constructor; a null ticket id means every ticket is kept.
     */
    public OrderDetailsMapper(by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO orderWeb, OrderTab orderType, Long ticketFilter) {
        this.kind = 1;
        this.orderWeb = orderWeb;
        this.orderType = orderType;
        this.ticketFilter = ticketFilter;
    }
}
