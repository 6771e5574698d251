/*
 * Holds three RxJava steps for orders, chosen by mode. Mode 0 turns a numbered-order DTO, with its
 * OrderTab in extra and the resolved payment system as input, into a DetailedNumberedOrder whose
 * passenger list is filtered by tab. Mode 1 stores downloaded ticket PDF bytes under the ticket's
 * express number and serves as the success mapper in TicketFavoriteFunction's PDF fetch. The
 * default mode fans an unnumbered order's tickets out through MultiStepMapper, collects them into
 * a list and finishes with SeatListAdapter.
 */
package app.mapping;

import app.directory.PaymentSystem;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;
import app.status.PaymentStatus;
import app.ticket.Ticket;
import app.codes.CodeMappings;
import order.CarriageInfo;
import order.HasOrderRegistration;
import orders.DetailedNumberedOrder;
import orders.OrderTab;
import app.ticket.SeatNumbersKt;

import by.syvetia.railwayclient.data.api.dto.numberedorders.EndStationInfoDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderRegistrationDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.TicketDTO;
import by.syvetia.railwayclient.domain.model.orders.Order;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

// Order mapping and ticket PDF caching steps; mode selects the step.
public final class OrderMapper implements io.reactivex.functions.Function {
    public final int mode;
    public final Object captured;
    /**
     * Second captured value, whose type depends on mode: the OrderTab for mode 0, the Ticket for
     * mode 1, and a cache Single for the default mode.
     */
    public final Object extra;

    public OrderMapper(Object captured, Object extra, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object capturedThis) throws IOException {
        switch (mode) {
            case 0: {
                OrderDTO orderDto = (OrderDTO) captured;
                OrderTab orderType = (OrderTab) extra;
                PaymentSystem paymentSystem = (PaymentSystem) capturedThis;
                long orderId = orderDto.getId();
                String orderNumber = orderDto.getExpressNum();
                // A missing express number becomes an empty string, so the order always has a
                // non-null number.
                if (orderNumber == null) {
                    orderNumber = "";
                }
                String number = orderNumber;
                Date createdAt = orderDto.getCreateTime();
                PaymentStatus status = orderDto.getStatus();
                EndStationInfoDTO departureDto = orderDto.getDepartureInfo();
                // Both end points are built from the DTO's station code, date and time, with the
                // fourth constructor argument left null.
                Order.RouteEndPointInfo departureInfo = new Order.RouteEndPointInfo(
                    departureDto.getStationCode(),
                    departureDto.getDate(),
                    departureDto.getTime(),
                    null
                );
                EndStationInfoDTO arrivalDto = orderDto.getArrivalInfo();
                Order.RouteEndPointInfo arrivalInfo = new Order.RouteEndPointInfo(
                    arrivalDto.getStationCode(),
                    arrivalDto.getDate(),
                    arrivalDto.getTime(),
                    null
                );
                String departureTrainNumber = orderDto.getDepartureInfo().getTrainNumber();
                // The train number is taken from the departure info and falls back to the arrival
                // info when the departure has none.
                if (departureTrainNumber == null) {
                    departureTrainNumber = orderDto.getArrivalInfo().getTrainNumber();
                }
                Order.TrainInfo trainInfo = new Order.TrainInfo(departureTrainNumber, orderDto.getTrainLine(), orderDto.getTrainTitle());
                CarriageInfo carriageInfo = CarriageInfo.Companion.fromDto(orderDto.getOrderCarriage());
                // Commas and semicolons in the raw seat string each become a comma plus a space
                // before formatting, so "12,13;14" reaches formatSeats as "12, 13, 14".
                String seats = SeatNumbersKt.formatSeats(messages.SnackbarUtils.INSTANCE, kotlin.text.StringsKt.replace(
                    kotlin.text.StringsKt.replace(orderDto.getOrderSeatDetail().getSeats(), ",", ", ", false),
                    ";",
                    ", ",
                    false
                ));
                OrderRegistrationDTO registrationDto = orderDto.getOrderRegistration();
                HasOrderRegistration.OrderRegistration orderRegistration = new HasOrderRegistration.OrderRegistration(
                    registrationDto.getAllowed(),
                    registrationDto.getNeeded(),
                    registrationDto.getStatus(),
                    registrationDto.getStopTime()
                );
                int seatsNumber = orderDto.getSeatCount();
                BigDecimal cost = orderDto.getCost();
                String currencyCode = orderDto.getCurrencyCode();
                Date orderTime = orderDto.getOrderingTime();
                boolean onlineReturnEnabled = orderDto.getOnlineReturnAllowed();
                PaymentSystemType paymentSystemType =
                    orderDto.getOrderPaymentDetail().getPaymentSystem();
                int orderReturnType = CodeMappings.fromOrderCode(orderDto.getOrderReturnType());
                DetailedNumberedOrder order = new DetailedNumberedOrder(
                    orderId,
                    number,
                    orderType,
                    createdAt,
                    status,
                    departureInfo,
                    arrivalInfo,
                    trainInfo,
                    carriageInfo,
                    seats,
                    orderRegistration,
                    seatsNumber,
                    cost,
                    currencyCode,
                    orderTime,
                    onlineReturnEnabled,
                    paymentSystemType,
                    orderReturnType
                );
                Iterable tickets = orderDto.getTickets();
                // Some order tabs hide tickets with a particular status.
                int tabIndex = order.getOrderType().ordinal();
                // The tab is matched by ordinal: ordinal 0 drops tickets with status R, ordinal 3
                // drops tickets with status PAID, and every other tab keeps all tickets.
                // Reordering the OrderTab constants would change which tab filters what.
                if (tabIndex != 0) {
                    if (tabIndex == 3) {
                        ArrayList filtered = new ArrayList();
                        for (Object element : tickets) {
                            TicketDTO ticketDto = (TicketDTO) element;
                            if (ticketDto.getStatus() != PaymentStatus.PAID) {
                                filtered.add(element);
                            }
                        }
                        tickets = filtered;
                    }
                } else {
                    ArrayList filtered = new ArrayList();
                    for (Object element : tickets) {
                        TicketDTO ticketDto = (TicketDTO) element;
                        if (ticketDto.getStatus() != PaymentStatus.R) {
                            filtered.add(element);
                        }
                    }
                    tickets = filtered;
                }
                // Each remaining ticket DTO is converted with Ticket.Companion.map, keeping the
                // filtered order.
                ArrayList<Ticket> ticketItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tickets, 10));
                for (Object item : tickets) {
                    TicketDTO ticketDto = (TicketDTO) item;
                    Ticket passenger = Ticket.Companion.map(ticketDto);
                    ticketItems.add(passenger);
                }
                order.passengers = ticketItems;
                // A payment system with id 0 is not attached and leaves extraInfo as constructed;
                // any other id sets it.
                if (paymentSystem.getId() != 0) {
                    order.extraInfo = paymentSystem;
                }
                String returnStopTime = orderDto.getReturnStopTime();
                // The return stop time overwrites note only when it is present.
                if (returnStopTime != null) {
                    order.note = returnStopTime;
                }
                return order;
            }
            case 1: {
                OrderRepository orderRepository = (OrderRepository) captured;
                Ticket ticket = (Ticket) extra;
                byte[] byteArray = (byte[]) capturedThis;
                // Bytes are saved keyed by the ticket's express number, so repeated saves for one
                // ticket use the same key; Unit is returned because the step has no value to pass
                // on.
                orderRepository.storage.save(ticket.expressNumber, byteArray);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                UnnumberedOrderRepository orderRepository = (UnnumberedOrderRepository) captured;
                io.reactivex.Single cacheSingle = (io.reactivex.Single) extra;
                OrderUserDetailedUnnumbered order = (OrderUserDetailedUnnumbered) capturedThis;
                List tickets = order.tickets;
                // A null ticket list fails here with a NullPointerException before any Observable
                // is built.
                Objects.requireNonNull(tickets, "source is null");
                io.reactivex.internal.operators.observable.ObservableFromIterable ticketSource = new io.reactivex.internal.operators.observable.ObservableFromIterable<>(tickets);
                // Each ticket is mapped by MultiStepMapper mode 1 with the repository and the
                // cache Single.
                MultiStepMapper pdfMapper = new MultiStepMapper(orderRepository, cacheSingle, 1, null);
                io.reactivex.internal.operators.observable.ObservableMap cachedTickets = new io.reactivex.internal.operators.observable.ObservableMap<>(ticketSource, pdfMapper);
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(16, "capacityHint");
                // All mapped tickets are gathered into one List with 16 as the initial capacity
                // hint. The list is emitted only after the last ticket completes, and an error
                // from any ticket fails the whole list.
                io.reactivex.internal.operators.observable.ObservableToListSingle ticketList = new io.reactivex.internal.operators.observable.ObservableToListSingle<>(cachedTickets, 16);
                SeatListAdapter resultMapper = new SeatListAdapter(order, 8);
                // SeatListAdapter mode 8 receives that list together with the original order and
                // supplies the Single that becomes this step's result.
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(ticketList, resultMapper);
            }
        }
    }
}
