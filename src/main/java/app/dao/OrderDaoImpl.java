/*
 * Persists orders, their tickets and their passengers in four SQLite tables through Room, and
 * reads them back as RxJava streams. Write methods wrap one insertion adapter, or the shared
 * delete statement, in a transaction inside a Completable that runs only when subscribed. Reads
 * return Singles: getShortOrders and getTickets map every row of one table, while getOrderDetails
 * loads one order and then fills its tickets through loadTicketsForOrders, which in turn fills
 * each ticket's passengers through loadPassengersForTickets. All of it shares one RoomDatabase and
 * three converter objects, and each column must be written and read with a matching pair of
 * converter methods. Nested objects are stored as prefixed column groups that are rebuilt on read
 * only when at least one column of the group holds a value.
 */
package app.dao;

import android.database.Cursor;

import by.syvetia.railwayclient.domain.model.orders.Order;
import app.catalog.CarType;
import codes.OrderReturnTypes;
import app.codes.ToggleKind;
import app.codes.VerticalAlign;
import z.ServiceModule;
import app.db.migrations.ApiModule;
import by.syvetia.railwayclient.domain.enums.orders.TariffType;
import by.syvetia.railwayclient.domain.enums.orders.TrainLine;
import utils.ComparisonUtils;
import order.CarriageInfo;
import order.HasOrderRegistration.OrderRegistration;
import orders.DetailedNumberedOrder;
import orders.NumberedOrder;
import orders.OrderTab;
import app.orderstate.OrderDetailsState;
import app.orderstate.SearchState;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;
import app.status.PaymentStatus;
import app.ticket.Passenger;
import app.ticket.Ticket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Field initialisers run before the constructor body, so the three converter objects already exist
 * when the anonymous adapters created in the constructor capture them. Every statement, adapter
 * and transaction goes through the single database passed to the constructor, so one instance of
 * this class must not be shared across different databases.
 */
@SuppressWarnings("unchecked")
public final class OrderDaoImpl implements OrderDao {
    /**
     * Enum and code converter used on both sides of each mapping: orderTabToString and
     * stringToOrderTab, paymentStatusToString and stringToPaymentStatus, paymentSystemToString and
     * stringToPaymentSystem, seatLevelToString and stringToSeatLevel, toggleKindToString and
     * stringToToggleKind, passengerCategoryToString and stringToPaymentCategory's counterpart
     * stringToPassengerCategory. A value written with one method reads back correctly only through
     * its partner, so changing one side alone corrupts existing rows.
     */
    public final ApiModule converters = new ApiModule(0);
    /**
     * Turns a Date into a nullable Long for storage and back with longToDate; each call site binds
     * SQL NULL when dateToLong returns null and passes null into longToDate when the column is
     * NULL, so a missing date round-trips as null.
     */
    public final ServiceModule dateConverter = new ServiceModule();
    /**
     * Turns BigDecimal costs into text for storage and back with stringToDecimal. Text keeps the
     * exact digits and scale of the amount, which a floating-point REAL column would not.
     */
    public final ComparisonUtils decimalConverter = new ComparisonUtils();
    /**
     * Database on which every query, insert adapter, shared statement and transaction of this
     * class runs.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Writes DetailedNumberedOrder rows into order_details_numbered, the only table that holds
     * carriage data, payment system and return type.
     */
    public final androidx.room.EntityInsertionAdapter<DetailedNumberedOrder> orderDetailsInsertionAdapter;

    /**
     * Writes NumberedOrder rows into numbered_orders_short_table, which getShortOrders reads and
     * deleteAllShortOrders empties.
     */
    public final androidx.room.EntityInsertionAdapter<NumberedOrder> shortOrderInsertionAdapter;

    /**
     * Writes Ticket rows into numbered_tickets_table; the orderId column links each ticket to the
     * order that loadTicketsForOrders groups it under.
     */
    public final androidx.room.EntityInsertionAdapter<Ticket> ticketInsertionAdapter;

    /**
     * Writes Passenger rows into numbered_passengers_table; the ticketId column links each
     * passenger to the ticket that loadPassengersForTickets groups it under.
     */
    public final androidx.room.EntityInsertionAdapter<Passenger> passengerInsertionAdapter;

    /**
     * One compiled DELETE statement reused across calls through acquire and release instead of
     * being compiled each time.
     */
    public final androidx.room.SharedSQLiteStatement deleteShortOrdersStatement;

    /**
     * Each adapter pairs an INSERT OR REPLACE query from createQuery with a bind method; the
     * 1-based placeholder index used in bind must match the position of the column in that query,
     * so adding or moving a column means changing both in step.
     */
    public OrderDaoImpl(final androidx.room.RoomDatabase __db) {
        this.database = __db;
        // Bind positions: 1 to 13 are plain order fields, 14 to 16 the departure group, 17 to 19
        // the arrival group, 20 to 22 the train group, 23 to 30 the carriage group and 31 to 34
        // the registration group, matching the 34 columns named in createQuery.
        this.orderDetailsInsertionAdapter = new androidx.room.EntityInsertionAdapter<DetailedNumberedOrder>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                              DetailedNumberedOrder entity) {
                // The id is a primitive and is bound every time; it is also the value
                // getOrderDetails filters on and the key under which tickets are grouped.
                statement.bindLong(1, entity.getId());
                // Nullable strings are bound with bindNull instead of bindString, because the
                // framework statement rejects a null string argument; the same pattern repeats for
                // every nullable text column below.
                if (entity.expressNum == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.expressNum);
                }
                // A null order type, or one the converter maps to null, is stored as NULL and
                // reads back through stringToOrderTab with a null input.
                final String _tmp = converters.orderTabToString(entity.getOrderType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // The creation time goes through dateToLong; a null Long from the converter
                // becomes SQL NULL here and becomes a null Date again through longToDate on read.
                final Long _tmp_1 = dateConverter.dateToLong(entity.createTime);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // Payment status is stored as the converter's text form and restored with
                // stringToPaymentStatus.
                final String _tmp_2 = converters.paymentStatusToString(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                if (entity.seats == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.seats);
                }
                // seatCount is a primitive int, so it always has a value; on read getInt returns
                // it unchanged.
                statement.bindLong(7, entity.seatCount);
                // The cost is bound as text with no null branch, unlike the other optional
                // columns, so the converter's output goes straight into the statement.
                statement.bindString(8, decimalConverter.decimalToString(entity.getCost()));
                if (entity.currencyCode == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.currencyCode);
                }
                final Long _tmp_3 = dateConverter.dateToLong(entity.getOrderingTime());
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_3);
                }
                // Booleans are stored as 1 or 0; every reader in this class treats any non-zero
                // integer as true, so 1 reads back as true and 0 as false.
                final int _tmp_4 = entity.onlineReturnAllowed ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                // The payment system column exists only in the detailed table; getOrderDetails
                // restores it with stringToPaymentSystem.
                final String _tmp_5 = converters.paymentSystemToString(entity.paymentSystemType);
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_5);
                }
                // 0 stands for a missing return type
                final int _tmp_6 = entity.orderReturnType;
                // The int code is stored by name through OrderReturnTypes.nameOf, and
                // getOrderDetails reverses it with valueOf; for example a code of 0 is stored as
                // NULL and a NULL column is read back as 0, so the missing case survives the round
                // trip.
                final String _tmp_7 = _tmp_6 == 0 ? null : OrderReturnTypes.nameOf(_tmp_6);
                if (_tmp_7 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_7);
                }
                // When the departure object is absent, all three departure columns are set to
                // NULL; on read the object is rebuilt only if at least one of them is non-null, so
                // an object whose three fields are all null reads back as a null departure rather
                // than an empty one.
                final Order.RouteEndPointInfo _tmpDepartureInfo = entity.getDepartureInfo();
                if (_tmpDepartureInfo != null) {
                    {
                        if (_tmpDepartureInfo.stationCode == null) {
                            statement.bindNull(14);
                        } else {
                            statement.bindString(14, _tmpDepartureInfo.stationCode);
                        }
                        // The departure date goes through the same date converter as the order
                        // times, so all dates in a row share one storage form.
                        final Long _tmp_8 = dateConverter.dateToLong(_tmpDepartureInfo.date);
                        if (_tmp_8 == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindLong(15, _tmp_8);
                        }
                        if (_tmpDepartureInfo.time == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpDepartureInfo.time);
                        }
                    }
                } else {
                    statement.bindNull(14); statement.bindNull(15); statement.bindNull(16);
                }
                // The arrival group follows the same layout as departure at positions 17 to 19 and
                // the same all-null rule on read.
                final Order.RouteEndPointInfo _tmpArrivalInfo = entity.getArrivalInfo();
                if (_tmpArrivalInfo != null) {
                    {
                        if (_tmpArrivalInfo.stationCode == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmpArrivalInfo.stationCode);
                        }
                        final Long _tmp_9 = dateConverter.dateToLong(_tmpArrivalInfo.date);
                        if (_tmp_9 == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindLong(18, _tmp_9);
                        }
                        if (_tmpArrivalInfo.time == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _tmpArrivalInfo.time);
                        }
                    }
                } else {
                    statement.bindNull(17); statement.bindNull(18); statement.bindNull(19);
                }
                // Train columns 20 to 22 are all NULL when there is no train object; when present,
                // the line is stored with seatLevelToString and must be read with
                // stringToSeatLevel.
                final Order.TrainInfo _tmpTrainInfo = entity.getTrainInfo();
                if (_tmpTrainInfo != null) {
                    {
                        if (_tmpTrainInfo.number == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindString(20, _tmpTrainInfo.number);
                        }
                        final String _tmp_10 = converters.seatLevelToString(_tmpTrainInfo.line);
                        if (_tmp_10 == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmp_10);
                        }
                        if (_tmpTrainInfo.title == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindString(22, _tmpTrainInfo.title);
                        }
                    }
                } else {
                    statement.bindNull(20); statement.bindNull(21); statement.bindNull(22);
                }
                // Carriage data occupies positions 23 to 30; with no carriage object every one of
                // them is NULL, including the number and the two flag columns that are primitives
                // on the object.
                final CarriageInfo _tmpCarriageInfo = entity.carriageInfo;
                if (_tmpCarriageInfo != null) {
                    {
                        // The carriage number is a primitive, so a present carriage always stores
                        // a number; if only other carriage columns are set, reading with getInt
                        // turns a NULL number into 0.
                        statement.bindLong(23, _tmpCarriageInfo.num);
                        if (_tmpCarriageInfo.typeCode == null) {
                            statement.bindNull(24);
                        } else {
                            statement.bindString(24, _tmpCarriageInfo.typeCode);
                        }
                        // The carriage type enum is stored by its constant name; the reader uses
                        // CarType.valueOf, which throws IllegalArgumentException for a name no
                        // constant has, so renaming a constant makes older rows unreadable.
                        final String _tmp_11 = _tmpCarriageInfo.type == null ? null : _tmpCarriageInfo.type.name();
                        if (_tmp_11 == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmp_11);
                        }
                        if (_tmpCarriageInfo.serviceClassCode == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmpCarriageInfo.serviceClassCode);
                        }
                        if (_tmpCarriageInfo.owner == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindString(27, _tmpCarriageInfo.owner);
                        }
                        if (_tmpCarriageInfo.carrier == null) {
                            statement.bindNull(28);
                        } else {
                            statement.bindString(28, _tmpCarriageInfo.carrier);
                        }
                        // The two carriage flags are stored as 1 or 0 like the other booleans; on
                        // read a NULL flag inside an existing carriage group becomes false because
                        // getInt returns 0.
                        final int _tmp_12 = _tmpCarriageInfo.withUKEB ? 1 : 0;
                        statement.bindLong(29, _tmp_12);
                        final int _tmp_13 = _tmpCarriageInfo.withASMBP ? 1 : 0;
                        statement.bindLong(30, _tmp_13);
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                }
                // Registration data occupies positions 31 to 34 here; the short table uses 23 to
                // 26 for the same four fields, so the indexes differ between the two adapters.
                final OrderRegistration _tmpOrderRegistration = entity.orderRegistration;
                if (_tmpOrderRegistration != null) {
                    {
                        final int _tmp_14 = _tmpOrderRegistration.allowed ? 1 : 0;
                        statement.bindLong(31, _tmp_14);
                        final int _tmp_15 = _tmpOrderRegistration.needed ? 1 : 0;
                        statement.bindLong(32, _tmp_15);
                        // Registration status is stored with toggleKindToString and read with
                        // stringToToggleKind, the same pair used for a ticket's
                        // registrationStatus.
                        final String _tmp_16 = converters.toggleKindToString(_tmpOrderRegistration.status);
                        if (_tmp_16 == null) {
                            statement.bindNull(33);
                        } else {
                            statement.bindString(33, _tmp_16);
                        }
                        final Long _tmp_17 = dateConverter.dateToLong(_tmpOrderRegistration.stopTime);
                        if (_tmp_17 == null) {
                            statement.bindNull(34);
                        } else {
                            statement.bindLong(34, _tmp_17);
                        }
                    }
                } else {
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a constraint conflict remove the clashing row and insert the
                // new one instead of failing the statement; the column list order is the order of
                // the placeholder indexes used in bind.
                return "INSERT OR REPLACE INTO `order_details_numbered` (`id`,`expressNum`,`orderType`,`createTime`,`status`,`seats`,`seatCount`,`cost`,`currencyCode`,`orderingTime`,`onlineReturnAllowed`,`paymentSystem`,`orderReturnType`,`departure_stationCode`,`departure_date`,`departure_time`,`arrival_stationCode`,`arrival_date`,`arrival_time`,`train_number`,`train_line`,`train_title`,`car_num`,`car_typeCode`,`car_type`,`car_serviceClassCode`,`car_owner`,`car_carrier`,`car_withUKEB`,`car_withASMBP`,`registration_allowed`,`registration_needed`,`registration_status`,`registration_stopTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Column layout differs from the detailed adapter: carriageNum sits at 6, orderingTime at
        // 9 before cost at 10, returnTime at 13, registration at 23 to 26, and there are no
        // carriage, payment system or return type columns.
        this.shortOrderInsertionAdapter = new androidx.room.EntityInsertionAdapter<NumberedOrder>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NumberedOrder entity
            ) {
                statement.bindLong(1, entity.getId());
                if (entity.expressNum == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.expressNum);
                }
                final String _tmp = converters.orderTabToString(entity.getOrderType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final Long _tmp_1 = dateConverter.dateToLong(entity.createTime);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final String _tmp_2 = converters.paymentStatusToString(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                // carriageNum is a nullable Integer, so NULL marks a missing carriage number and
                // bindLong unboxes it only when it is present.
                if (entity.carriageNum == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.carriageNum);
                }
                if (entity.seats == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.seats);
                }
                // seatCount is bound before orderingTime here, unlike the detailed table where
                // cost and currency come first; each position still matches its own createQuery.
                statement.bindLong(8, entity.seatCount);
                final Long _tmp_3 = dateConverter.dateToLong(entity.getOrderingTime());
                if (_tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_3);
                }
                // Cost is bound without a null branch, the same way as in the detailed adapter.
                statement.bindString(10, decimalConverter.decimalToString(entity.getCost()));
                if (entity.currencyCode == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.currencyCode);
                }
                final int _tmp_4 = entity.onlineReturnAllowed ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                // returnTime exists only in the short table and reads back through longToDate in
                // getShortOrders.
                final Long _tmp_5 = dateConverter.dateToLong(entity.returnTime);
                if (_tmp_5 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_5);
                }
                // Departure, arrival and train groups use positions 14 to 22, the same as in the
                // detailed adapter, with the same all-NULL handling when a group is absent.
                final Order.RouteEndPointInfo _tmpDepartureInfo = entity.getDepartureInfo();
                if (_tmpDepartureInfo != null) {
                    {
                        if (_tmpDepartureInfo.stationCode == null) {
                            statement.bindNull(14);
                        } else {
                            statement.bindString(14, _tmpDepartureInfo.stationCode);
                        }
                        final Long _tmp_6 = dateConverter.dateToLong(_tmpDepartureInfo.date);
                        if (_tmp_6 == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindLong(15, _tmp_6);
                        }
                        if (_tmpDepartureInfo.time == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpDepartureInfo.time);
                        }
                    }
                } else {
                    statement.bindNull(14); statement.bindNull(15); statement.bindNull(16);
                }
                final Order.RouteEndPointInfo _tmpArrivalInfo = entity.getArrivalInfo();
                if (_tmpArrivalInfo != null) {
                    {
                        if (_tmpArrivalInfo.stationCode == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmpArrivalInfo.stationCode);
                        }
                        final Long _tmp_7 = dateConverter.dateToLong(_tmpArrivalInfo.date);
                        if (_tmp_7 == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindLong(18, _tmp_7);
                        }
                        if (_tmpArrivalInfo.time == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _tmpArrivalInfo.time);
                        }
                    }
                } else {
                    statement.bindNull(17); statement.bindNull(18); statement.bindNull(19);
                }
                final Order.TrainInfo _tmpTrainInfo = entity.getTrainInfo();
                if (_tmpTrainInfo != null) {
                    {
                        if (_tmpTrainInfo.number == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindString(20, _tmpTrainInfo.number);
                        }
                        final String _tmp_8 = converters.seatLevelToString(_tmpTrainInfo.line);
                        if (_tmp_8 == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmp_8);
                        }
                        if (_tmpTrainInfo.title == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindString(22, _tmpTrainInfo.title);
                        }
                    }
                } else {
                    statement.bindNull(20); statement.bindNull(21); statement.bindNull(22);
                }
                // Without a registration object all four columns are NULL, including the two
                // flags, and getShortOrders then returns a null registration because every column
                // of the group is NULL.
                final OrderRegistration _tmpOrderRegistration = entity.orderRegistration;
                if (_tmpOrderRegistration != null) {
                    {
                        final int _tmp_9 = _tmpOrderRegistration.allowed ? 1 : 0;
                        statement.bindLong(23, _tmp_9);
                        final int _tmp_10 = _tmpOrderRegistration.needed ? 1 : 0;
                        statement.bindLong(24, _tmp_10);
                        final String _tmp_11 = converters.toggleKindToString(_tmpOrderRegistration.status);
                        if (_tmp_11 == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmp_11);
                        }
                        final Long _tmp_12 = dateConverter.dateToLong(_tmpOrderRegistration.stopTime);
                        if (_tmp_12 == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindLong(26, _tmp_12);
                        }
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
            }

            @Override
            public String createQuery() {
                // Twenty-six placeholders, one for each listed column, in the order the bind
                // method fills them.
                return "INSERT OR REPLACE INTO `numbered_orders_short_table` (`id`,`expressNum`,`orderType`,`createTime`,`status`,`carriageNum`,`seats`,`seatCount`,`orderingTime`,`cost`,`currencyCode`,`onlineReturnAllowed`,`returnTime`,`departure_stationCode`,`departure_date`,`departure_time`,`arrival_stationCode`,`arrival_date`,`arrival_time`,`train_number`,`train_line`,`train_title`,`registration_allowed`,`registration_needed`,`registration_status`,`registration_stopTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Ticket rows hold a payment status, two costs, a registration status, a tariff type, seat
        // data and an optional bedding flag, all bound in the order of the twelve columns in
        // createQuery.
        this.ticketInsertionAdapter = new androidx.room.EntityInsertionAdapter<Ticket>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                              Ticket entity) {
                // Both ids are primitives; orderId is the column loadTicketsForOrders filters on
                // with IN and uses as the grouping key.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.orderId);
                final String _tmp = converters.paymentStatusToString(entity.status);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.expressNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.expressNumber);
                }
                // Both cost and costEuro are stored as text through the decimal converter and
                // restored with stringToDecimal.
                statement.bindString(5, decimalConverter.decimalToString(entity.cost));
                statement.bindString(6, decimalConverter.decimalToString(entity.costEuro));
                if (entity.currencyCode == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.currencyCode);
                }
                // registrationStatus uses the same toggle converter pair as the registration group
                // of an order.
                final String _tmp_1 = converters.toggleKindToString(entity.registrationStatus);
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                // The tariff type goes through passengerCategoryToString; readers restore it with
                // stringToPassengerCategory, so the two must stay paired.
                final String _tmp_2 = converters.passengerCategoryToString(entity.tariffType);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                if (entity.seatNumber == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.seatNumber);
                }
                // The seat description enum is stored by constant name and restored with
                // VerticalAlign.valueOf, which throws on a name that no constant has.
                final String _tmp_3 = entity.seatDesc == null ? null : entity.seatDesc.name();
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // beddingPaid is a nullable Boolean with three states: null is stored as NULL,
                // true as 1 and false as 0, so unknown stays distinct from false after a round
                // trip.
                final Integer _tmp_4;
                if (entity.beddingPaid == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = (entity.beddingPaid ? 1 : 0);
                }
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_4);
                }
            }

            @Override
            public String createQuery() {
                // Twelve columns and twelve placeholders, in the order used by bind and by the
                // explicit column list in loadTicketsForOrders.
                return "INSERT OR REPLACE INTO `numbered_tickets_table` (`id`,`orderId`,`status`,`expressNumber`,`cost`,`costEuro`,`currencyCode`,`registrationStatus`,`tariffType`,`seatNumber`,`seatDesc`,`isBeddingPaid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Passenger rows link to tickets through ticketId; all text fields are optional and stored
        // as NULL when absent, while id, ticketId and placesCount are primitives and always bound.
        this.passengerInsertionAdapter = new androidx.room.EntityInsertionAdapter<Passenger>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                              Passenger entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.ticketId);
                if (entity.firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.lastName);
                }
                // placesCount is a primitive int, so it is always stored; getInt reads it back
                // unchanged.
                statement.bindLong(5, entity.placesCount);
                if (entity.gender == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.gender);
                }
                if (entity.birthday == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.birthday);
                }
                if (entity.country == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.country);
                }
                if (entity.documentType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.documentType);
                }
                if (entity.documentNumber == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.documentNumber);
                }
                if (entity.phoneNumber == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.phoneNumber);
                }
                if (entity.documentTypeDisplay == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.documentTypeDisplay);
                }
            }

            @Override
            public String createQuery() {
                // The column order here is the order of the fixed cursor indexes 0 to 11 used by
                // loadPassengersForTickets, so reordering this list also means changing those
                // indexes.
                return "INSERT OR REPLACE INTO `numbered_passengers_table` (`id`,`ticketId`,`firstName`,`lastName`,`placesCount`,`gender`,`birthday`,`country`,`documentType`,`documentNumber`,`phoneNumber`,`documentTypeDisplay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The statement is compiled when first acquired and then reused; it must be released after
        // each use so the next call can acquire it again.
        this.deleteShortOrdersStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the short table only; tickets, passengers and detailed
                // orders are not touched by this statement.
                return "DELETE FROM numbered_orders_short_table";
            }
        };
    }

    /**
     * Nothing is written when this method returns; the callable runs each time the Completable is
     * subscribed, completes normally when it returns null, and reports any exception thrown inside
     * it through onError.
     */
    @Override
    public io.reactivex.Completable insertOrderDetails(DetailedNumberedOrder order) {
        Callable<Object> __callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Room throws if this runs on the main thread, unless the database was built to
                // allow it, so subscribers must move the work to a background scheduler.
                database.assertNotMainThread();
                // The transaction is committed only if setTransactionSuccessful is reached; if
                // insert throws, endTransaction in the finally block rolls the write back.
                database.beginTransaction();
                try {
                    orderDetailsInsertionAdapter.insert(order);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(__callable);
    }

    /**
     * The whole list is inserted in one transaction, so either every order is written or none is;
     * an empty list still opens and commits a transaction that changes nothing.
     */
    @Override
    public io.reactivex.Completable insertShortOrders(List<NumberedOrder> orders) {
        Callable<Object> __callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // insert over a collection reuses one compiled statement, rebinding it for
                    // each element instead of preparing a new statement per order.
                    shortOrderInsertionAdapter.insert(orders);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(__callable);
    }

    /**
     * Tickets are written all-or-nothing in one transaction, like the short orders; their
     * passengers are written separately through insertPassengers.
     */
    @Override
    public io.reactivex.Completable insertTickets(List<Ticket> tickets) {
        Callable<Object> __callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    ticketInsertionAdapter.insert(tickets);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(__callable);
    }

    /**
     * Passengers are written in their own transaction; nothing here checks that a ticket with the
     * passenger's ticketId exists, so a passenger can be stored before its ticket.
     */
    @Override
    public io.reactivex.Completable insertPassengers(List<Passenger> passengers) {
        Callable<Object> __callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    passengerInsertionAdapter.insert(passengers);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(__callable);
    }

    /**
     * Runs only on subscription; the shared statement is acquired before the transaction starts
     * and released in the finally block even when the delete fails, so later calls can reuse it.
     */
    @Override
    public io.reactivex.Completable deleteAllShortOrders() {
        Callable<Object> __callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement statement = deleteShortOrdersStatement.acquire();
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The returned count of deleted rows is ignored, so an empty table completes
                    // the same way as a full one.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteShortOrdersStatement.release(statement);
                }
            }
        };
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(__callable);
    }

    /**
     * The query object is created once, when the Single is built, and reused for every
     * subscription; no transaction is needed because the read touches one table. An empty table
     * yields an empty list rather than an error, unlike getOrderDetails.
     */
    @Override
    public io.reactivex.Single<List<NumberedOrder>> getShortOrders() {
        final String _sql = "SELECT * FROM numbered_orders_short_table";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return androidx.room.RxRoom.createSingle(new Callable<List<NumberedOrder>>() {
            @SuppressWarnings("unchecked")
            @Override
            public List<NumberedOrder> call() throws Exception {
                // Runs the query without a cancellation signal; the cursor is closed in the
                // finally block whether mapping succeeds or throws.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved once per call by name; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing, so a renamed column
                    // fails here before any row is read.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExpressNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressNum");
                    final int _cursorIndexOfOrderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                    final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCarriageNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "carriageNum");
                    final int _cursorIndexOfSeats = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
                    final int _cursorIndexOfSeatCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatCount");
                    final int _cursorIndexOfOrderingTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderingTime");
                    final int _cursorIndexOfCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    final int _cursorIndexOfOnlineReturnAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlineReturnAllowed");
                    final int _cursorIndexOfReturnTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returnTime");
                    final int _cursorIndexOfStationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_stationCode");
                    final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
                    final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_time");
                    final int _cursorIndexOfStationCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_stationCode");
                    final int _cursorIndexOfDate_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_date");
                    final int _cursorIndexOfTime_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_time");
                    final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
                    final int _cursorIndexOfLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_line");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_title");
                    final int _cursorIndexOfAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_allowed");
                    final int _cursorIndexOfNeeded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_needed");
                    final int _cursorIndexOfStatus_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_status");
                    final int _cursorIndexOfStopTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_stopTime");
                    // The list is sized to the row count up front so it never grows while rows are
                    // added.
                    final List<NumberedOrder> _result = new ArrayList<NumberedOrder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NumberedOrder _item;
                        final long _tmpOrderId;
                        // The id is read with getLong, which turns a NULL id into 0.
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpExpressNum;
                        if (_cursor.isNull(_cursorIndexOfExpressNum)) {
                            _tmpExpressNum = null;
                        } else {
                            _tmpExpressNum = _cursor.getString(_cursorIndexOfExpressNum);
                        }
                        final OrderTab _tmpOrderType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOrderType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOrderType);
                        }
                        // When the column is NULL the converter receives null, so the order type
                        // is whatever stringToOrderTab returns for null.
                        _tmpOrderType = converters.stringToOrderTab(_tmp);
                        final Date _tmpCreateTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        _tmpCreateTime = dateConverter.longToDate(_tmp_1);
                        final PaymentStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.stringToPaymentStatus(_tmp_2);
                        final Integer _tmpCarriageNum;
                        if (_cursor.isNull(_cursorIndexOfCarriageNum)) {
                            _tmpCarriageNum = null;
                        } else {
                            // A NULL carriage number stays null here, matching the nullable
                            // Integer that the short adapter writes.
                            _tmpCarriageNum = _cursor.getInt(_cursorIndexOfCarriageNum);
                        }
                        final String _tmpSeats;
                        if (_cursor.isNull(_cursorIndexOfSeats)) {
                            _tmpSeats = null;
                        } else {
                            _tmpSeats = _cursor.getString(_cursorIndexOfSeats);
                        }
                        final int _tmpSeatCount;
                        // seatCount is read with getInt, so a NULL column would become 0.
                        _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                        final Date _tmpOrderingTime;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfOrderingTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfOrderingTime);
                        }
                        _tmpOrderingTime = dateConverter.longToDate(_tmp_3);
                        final BigDecimal _tmpCost;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCost)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCost);
                        }
                        _tmpCost = decimalConverter.stringToDecimal(_tmp_4);
                        final String _tmpCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpCurrencyCode = null;
                        } else {
                            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        final boolean _tmpOnlineReturnAllowed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlineReturnAllowed);
                        // Any non-zero integer counts as true, so the 1 written by the adapter
                        // reads back as true.
                        _tmpOnlineReturnAllowed = _tmp_5 != 0;
                        final Date _tmpReturnTime;
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfReturnTime)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfReturnTime);
                        }
                        _tmpReturnTime = dateConverter.longToDate(_tmp_6);
                        final Order.RouteEndPointInfo _tmpDepartureInfo;
                        // The departure object is created when at least one of its three columns
                        // is non-null. For example station NULL, date NULL and time present gives
                        // an object with only its time set, while three NULLs give a null
                        // departure.
                        if (!(_cursor.isNull(_cursorIndexOfStationCode) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime))) {
                            _tmpDepartureInfo = new Order.RouteEndPointInfo();
                            final String _tmpStationCode;
                            if (_cursor.isNull(_cursorIndexOfStationCode)) {
                                _tmpStationCode = null;
                            } else {
                                _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
                            }
                            _tmpDepartureInfo.stationCode = _tmpStationCode;
                            final Date _tmpDate;
                            final Long _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            _tmpDate = dateConverter.longToDate(_tmp_7);
                            _tmpDepartureInfo.date = _tmpDate;
                            final String _tmpTime;
                            if (_cursor.isNull(_cursorIndexOfTime)) {
                                _tmpTime = null;
                            } else {
                                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                            }
                            _tmpDepartureInfo.time = _tmpTime;
                        } else {
                            _tmpDepartureInfo = null;
                        }
                        final Order.RouteEndPointInfo _tmpArrivalInfo;
                        // Arrival uses the same rule as departure on its own three columns, so one
                        // group can be null while the other is present.
                        if (!(_cursor.isNull(_cursorIndexOfStationCode_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
                            _tmpArrivalInfo = new Order.RouteEndPointInfo();
                            final String _tmpStationCode_1;
                            if (_cursor.isNull(_cursorIndexOfStationCode_1)) {
                                _tmpStationCode_1 = null;
                            } else {
                                _tmpStationCode_1 = _cursor.getString(_cursorIndexOfStationCode_1);
                            }
                            _tmpArrivalInfo.stationCode = _tmpStationCode_1;
                            final Date _tmpDate_1;
                            final Long _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfDate_1)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getLong(_cursorIndexOfDate_1);
                            }
                            _tmpDate_1 = dateConverter.longToDate(_tmp_8);
                            _tmpArrivalInfo.date = _tmpDate_1;
                            final String _tmpTime_1;
                            if (_cursor.isNull(_cursorIndexOfTime_1)) {
                                _tmpTime_1 = null;
                            } else {
                                _tmpTime_1 = _cursor.getString(_cursorIndexOfTime_1);
                            }
                            _tmpArrivalInfo.time = _tmpTime_1;
                        } else {
                            _tmpArrivalInfo = null;
                        }
                        final Order.TrainInfo _tmpTrainInfo;
                        // Train data is rebuilt through the TrainInfo constructor once all three
                        // fields are read, again only when at least one of the three columns is
                        // non-null.
                        if (!(_cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfLine) && _cursor.isNull(_cursorIndexOfTitle))) {
                            final String _tmpNumber;
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmpNumber = null;
                            } else {
                                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            }
                            final TrainLine _tmpLine;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfLine)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfLine);
                            }
                            // The line text is restored with stringToSeatLevel, the partner of the
                            // seatLevelToString call used when writing.
                            _tmpLine = converters.stringToSeatLevel(_tmp_9);
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            _tmpTrainInfo = new Order.TrainInfo(_tmpNumber, _tmpLine, _tmpTitle);
                        } else {
                            _tmpTrainInfo = null;
                        }
                        final OrderRegistration _tmpOrderRegistration;
                        // The registration group exists when any of its four columns is non-null;
                        // inside it, allowed and needed are read with getInt, so a NULL flag
                        // becomes false.
                        if (!(_cursor.isNull(_cursorIndexOfAllowed) && _cursor.isNull(_cursorIndexOfNeeded) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfStopTime))) {
                            final boolean _tmpAllowed;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowed);
                            _tmpAllowed = _tmp_10 != 0;
                            final boolean _tmpNeeded;
                            final int _tmp_11;
                            _tmp_11 = _cursor.getInt(_cursorIndexOfNeeded);
                            _tmpNeeded = _tmp_11 != 0;
                            final ToggleKind _tmpStatus_1;
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfStatus_1);
                            }
                            _tmpStatus_1 = converters.stringToToggleKind(_tmp_12);
                            final Date _tmpStopTime;
                            final Long _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfStopTime)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getLong(_cursorIndexOfStopTime);
                            }
                            _tmpStopTime = dateConverter.longToDate(_tmp_13);
                            _tmpOrderRegistration = new OrderRegistration(_tmpAllowed, _tmpNeeded, _tmpStatus_1, _tmpStopTime);
                        } else {
                            _tmpOrderRegistration = null;
                        }
                        // The constructor takes its arguments in a different order from the table
                        // columns, with carriageNum after trainInfo and registration before the
                        // return flag, so a new column must be placed by the constructor
                        // signature, not by column order.
                        _item = new NumberedOrder(_tmpOrderId, _tmpExpressNum, _tmpOrderType, _tmpCreateTime, _tmpStatus, _tmpDepartureInfo, _tmpArrivalInfo, _tmpTrainInfo, _tmpCarriageNum, _tmpSeats, _tmpSeatCount, _tmpOrderingTime, _tmpCost, _tmpCurrencyCode, _tmpOrderRegistration, _tmpOnlineReturnAllowed, _tmpReturnTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released back to Room's pool when the callable is garbage-collected
            // rather than after each call, because the same bound query must stay usable for every
            // subscription to the Single.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every stored ticket regardless of order, as a flat list without passengers; an empty
     * table gives an empty list.
     */
    @Override
    public io.reactivex.Single<List<Ticket>> getTickets() {
        final String _sql = "SELECT * FROM numbered_tickets_table";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return androidx.room.RxRoom.createSingle(new Callable<List<Ticket>>() {
            @SuppressWarnings("unchecked")
            @Override
            public List<Ticket> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExpressNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressNumber");
                    final int _cursorIndexOfCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCostEuro = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "costEuro");
                    final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    final int _cursorIndexOfRegistrationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationStatus");
                    final int _cursorIndexOfTariffType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tariffType");
                    final int _cursorIndexOfSeatNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatNumber");
                    final int _cursorIndexOfSeatDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatDesc");
                    final int _cursorIndexOfBeddingPaid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBeddingPaid");
                    final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Ticket _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpOrderId;
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        final PaymentStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.stringToPaymentStatus(_tmp);
                        final String _tmpExpressNumber;
                        if (_cursor.isNull(_cursorIndexOfExpressNumber)) {
                            _tmpExpressNumber = null;
                        } else {
                            _tmpExpressNumber = _cursor.getString(_cursorIndexOfExpressNumber);
                        }
                        final BigDecimal _tmpCost;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCost)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCost);
                        }
                        _tmpCost = decimalConverter.stringToDecimal(_tmp_1);
                        final BigDecimal _tmpCostEuro;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCostEuro)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCostEuro);
                        }
                        _tmpCostEuro = decimalConverter.stringToDecimal(_tmp_2);
                        final String _tmpCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpCurrencyCode = null;
                        } else {
                            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        final ToggleKind _tmpRegistrationStatus;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfRegistrationStatus);
                        }
                        _tmpRegistrationStatus = converters.stringToToggleKind(_tmp_3);
                        final TariffType _tmpTariffType;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTariffType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTariffType);
                        }
                        _tmpTariffType = converters.stringToPassengerCategory(_tmp_4);
                        final String _tmpSeatNumber;
                        if (_cursor.isNull(_cursorIndexOfSeatNumber)) {
                            _tmpSeatNumber = null;
                        } else {
                            _tmpSeatNumber = _cursor.getString(_cursorIndexOfSeatNumber);
                        }
                        final VerticalAlign _tmpSeatDesc;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfSeatDesc)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfSeatDesc);
                        }
                        // A NULL seat description stays null; a stored name is turned back into
                        // the enum with valueOf, which throws for an unknown name and fails the
                        // whole Single.
                        _tmpSeatDesc = _tmp_5 == null ? null : VerticalAlign.valueOf(_tmp_5);
                        final Boolean _tmpBeddingPaid;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfBeddingPaid)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfBeddingPaid);
                        }
                        // The three-state bedding flag is preserved: NULL becomes null, 0 becomes
                        // false and any other integer becomes true.
                        if (_tmp_6 == null) {
                            _tmpBeddingPaid = null;
                        } else {
                            _tmpBeddingPaid = _tmp_6 != 0;
                        }
                        _item = new Ticket(_tmpId, _tmpOrderId, _tmpStatus, _tmpExpressNumber, _tmpCost, _tmpCostEuro, _tmpCurrencyCode, _tmpRegistrationStatus, _tmpTariffType, _tmpSeatNumber, _tmpSeatDesc, _tmpBeddingPaid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The order id is bound once when the Single is built. On each subscription the order row, its
     * tickets and their passengers are read inside one transaction, so the three tables are seen
     * in a single consistent state; an order id with no row makes the Single fail instead of
     * emitting null.
     */
    @Override
    public io.reactivex.Single<OrderDetailsState> getOrderDetails(long orderId) {
        final String _sql = "SELECT * FROM order_details_numbered WHERE id == ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        return androidx.room.RxRoom.createSingle(new Callable<OrderDetailsState>() {
            @Override
            public OrderDetailsState call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final OrderDetailsState _result;
                    // The cursor is opened inside the transaction; the nested finally blocks close
                    // it first and then end the transaction.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfExpressNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressNum");
                        final int _cursorIndexOfOrderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                        final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                        final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfSeats = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
                        final int _cursorIndexOfSeatCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatCount");
                        final int _cursorIndexOfCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                        final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                        final int _cursorIndexOfOrderingTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderingTime");
                        final int _cursorIndexOfOnlineReturnAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlineReturnAllowed");
                        final int _cursorIndexOfPaymentSystem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
                        final int _cursorIndexOfOrderReturnType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderReturnType");
                        final int _cursorIndexOfStationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_stationCode");
                        final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
                        final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departure_time");
                        final int _cursorIndexOfStationCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_stationCode");
                        final int _cursorIndexOfDate_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_date");
                        final int _cursorIndexOfTime_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_time");
                        final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
                        final int _cursorIndexOfLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_line");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "train_title");
                        final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_num");
                        final int _cursorIndexOfTypeCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_typeCode");
                        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_type");
                        final int _cursorIndexOfServiceClassCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_serviceClassCode");
                        final int _cursorIndexOfOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_owner");
                        final int _cursorIndexOfCarrier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_carrier");
                        final int _cursorIndexOfWithUKEB = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_withUKEB");
                        final int _cursorIndexOfWithASMBP = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "car_withASMBP");
                        final int _cursorIndexOfAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_allowed");
                        final int _cursorIndexOfNeeded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_needed");
                        final int _cursorIndexOfStatus_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_status");
                        final int _cursorIndexOfStopTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registration_stopTime");
                        // Maps each order id to the list that will receive its tickets; it starts
                        // with room for 10 keys and grows as needed.
                        final androidx.collection.LongSparseArray<ArrayList<SearchState>> _collectionItems = new androidx.collection.LongSparseArray<ArrayList<SearchState>>(10);
                        // First pass over the rows only registers each order id with an empty
                        // list, so the tickets for all ids can be fetched with a single IN query
                        // afterwards.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<SearchState> _tmpTicketsCollection = _collectionItems.get(_tmpKey);
                            if (_tmpTicketsCollection == null) {
                                _tmpTicketsCollection = new ArrayList<SearchState>();
                                _collectionItems.put(_tmpKey, _tmpTicketsCollection);
                            }
                        }
                        // Resets the cursor before the rows are read again for mapping.
                        _cursor.moveToPosition(-1);
                        // Tickets and their passengers are loaded before the order object is
                        // built, so the list stored in the map is already filled when it is
                        // attached to the container.
                        loadTicketsForOrders(_collectionItems);
                        // Only the first row is mapped. With no row the result stays null and an
                        // EmptyResultSetException is thrown below; for example asking for an id
                        // that was never saved ends the Single with that error.
                        if (_cursor.moveToFirst()) {
                            final DetailedNumberedOrder _item;
                            // The order object is built unless every one of the 34 columns is
                            // NULL; in that case orderDetails is null while the container and its
                            // ticket list are still returned.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExpressNum) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSeats) && _cursor.isNull(_cursorIndexOfSeatCount) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfOrderingTime) && _cursor.isNull(_cursorIndexOfOnlineReturnAllowed) && _cursor.isNull(_cursorIndexOfPaymentSystem) && _cursor.isNull(_cursorIndexOfOrderReturnType) && _cursor.isNull(_cursorIndexOfStationCode) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfStationCode_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfTime_1) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfLine) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNum) && _cursor.isNull(_cursorIndexOfTypeCode) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServiceClassCode) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfCarrier) && _cursor.isNull(_cursorIndexOfWithUKEB) && _cursor.isNull(_cursorIndexOfWithASMBP) && _cursor.isNull(_cursorIndexOfAllowed) && _cursor.isNull(_cursorIndexOfNeeded) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfStopTime))) {
                                final long _tmpOrderId;
                                _tmpOrderId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpExpressNum;
                                if (_cursor.isNull(_cursorIndexOfExpressNum)) {
                                    _tmpExpressNum = null;
                                } else {
                                    _tmpExpressNum = _cursor.getString(_cursorIndexOfExpressNum);
                                }
                                final OrderTab _tmpOrderType;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfOrderType)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfOrderType);
                                }
                                _tmpOrderType = converters.stringToOrderTab(_tmp);
                                final Date _tmpCreateTime;
                                final Long _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
                                }
                                _tmpCreateTime = dateConverter.longToDate(_tmp_1);
                                final PaymentStatus _tmpStatus;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                                }
                                _tmpStatus = converters.stringToPaymentStatus(_tmp_2);
                                final String _tmpSeats;
                                if (_cursor.isNull(_cursorIndexOfSeats)) {
                                    _tmpSeats = null;
                                } else {
                                    _tmpSeats = _cursor.getString(_cursorIndexOfSeats);
                                }
                                final int _tmpSeatCount;
                                // seatCount is read with getInt, so NULL becomes 0.
                                _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                                final BigDecimal _tmpCost;
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfCost)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfCost);
                                }
                                _tmpCost = decimalConverter.stringToDecimal(_tmp_3);
                                final String _tmpCurrencyCode;
                                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                                    _tmpCurrencyCode = null;
                                } else {
                                    _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                                }
                                final Date _tmpOrderingTime;
                                final Long _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfOrderingTime)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getLong(_cursorIndexOfOrderingTime);
                                }
                                _tmpOrderingTime = dateConverter.longToDate(_tmp_4);
                                final boolean _tmpOnlineReturnAllowed;
                                final int _tmp_5;
                                _tmp_5 = _cursor.getInt(_cursorIndexOfOnlineReturnAllowed);
                                _tmpOnlineReturnAllowed = _tmp_5 != 0;
                                final PaymentSystemType _tmpPaymentSystemType;
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfPaymentSystem);
                                }
                                // The payment system is restored with stringToPaymentSystem, the
                                // partner of paymentSystemToString used by the detailed adapter.
                                _tmpPaymentSystemType = converters.stringToPaymentSystem(_tmp_6);
                                final int _tmpOrderReturnType;
                                final String _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfOrderReturnType)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfOrderReturnType);
                                }
                                // Reverses the write side: NULL becomes the code 0 and a stored
                                // name becomes its code through OrderReturnTypes.valueOf.
                                _tmpOrderReturnType = _tmp_7 == null ? 0 : OrderReturnTypes.valueOf(_tmp_7);
                                final Order.RouteEndPointInfo _tmpDepartureInfo;
                                if (!(_cursor.isNull(_cursorIndexOfStationCode) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime))) {
                                    _tmpDepartureInfo = new Order.RouteEndPointInfo();
                                    final String _tmpStationCode;
                                    if (_cursor.isNull(_cursorIndexOfStationCode)) {
                                        _tmpStationCode = null;
                                    } else {
                                        _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
                                    }
                                    _tmpDepartureInfo.stationCode = _tmpStationCode;
                                    final Date _tmpDate;
                                    final Long _tmp_8;
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                    _tmpDate = dateConverter.longToDate(_tmp_8);
                                    _tmpDepartureInfo.date = _tmpDate;
                                    final String _tmpTime;
                                    if (_cursor.isNull(_cursorIndexOfTime)) {
                                        _tmpTime = null;
                                    } else {
                                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                                    }
                                    _tmpDepartureInfo.time = _tmpTime;
                                } else {
                                    _tmpDepartureInfo = null;
                                }
                                final Order.RouteEndPointInfo _tmpArrivalInfo;
                                if (!(_cursor.isNull(_cursorIndexOfStationCode_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
                                    _tmpArrivalInfo = new Order.RouteEndPointInfo();
                                    final String _tmpStationCode_1;
                                    if (_cursor.isNull(_cursorIndexOfStationCode_1)) {
                                        _tmpStationCode_1 = null;
                                    } else {
                                        _tmpStationCode_1 = _cursor.getString(_cursorIndexOfStationCode_1);
                                    }
                                    _tmpArrivalInfo.stationCode = _tmpStationCode_1;
                                    final Date _tmpDate_1;
                                    final Long _tmp_9;
                                    if (_cursor.isNull(_cursorIndexOfDate_1)) {
                                        _tmp_9 = null;
                                    } else {
                                        _tmp_9 = _cursor.getLong(_cursorIndexOfDate_1);
                                    }
                                    _tmpDate_1 = dateConverter.longToDate(_tmp_9);
                                    _tmpArrivalInfo.date = _tmpDate_1;
                                    final String _tmpTime_1;
                                    if (_cursor.isNull(_cursorIndexOfTime_1)) {
                                        _tmpTime_1 = null;
                                    } else {
                                        _tmpTime_1 = _cursor.getString(_cursorIndexOfTime_1);
                                    }
                                    _tmpArrivalInfo.time = _tmpTime_1;
                                } else {
                                    _tmpArrivalInfo = null;
                                }
                                final Order.TrainInfo _tmpTrainInfo;
                                if (!(_cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfLine) && _cursor.isNull(_cursorIndexOfTitle))) {
                                    final String _tmpNumber;
                                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                                        _tmpNumber = null;
                                    } else {
                                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                                    }
                                    final TrainLine _tmpLine;
                                    final String _tmp_10;
                                    if (_cursor.isNull(_cursorIndexOfLine)) {
                                        _tmp_10 = null;
                                    } else {
                                        _tmp_10 = _cursor.getString(_cursorIndexOfLine);
                                    }
                                    _tmpLine = converters.stringToSeatLevel(_tmp_10);
                                    final String _tmpTitle;
                                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                                        _tmpTitle = null;
                                    } else {
                                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                    }
                                    _tmpTrainInfo = new Order.TrainInfo(_tmpNumber, _tmpLine, _tmpTitle);
                                } else {
                                    _tmpTrainInfo = null;
                                }
                                final CarriageInfo _tmpCarriageInfo;
                                // The carriage object is created when any of its eight columns is
                                // non-null; inside it, a NULL number reads as 0 and NULL flags
                                // read as false because they are read with getInt.
                                if (!(_cursor.isNull(_cursorIndexOfNum) && _cursor.isNull(_cursorIndexOfTypeCode) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServiceClassCode) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfCarrier) && _cursor.isNull(_cursorIndexOfWithUKEB) && _cursor.isNull(_cursorIndexOfWithASMBP))) {
                                    final int _tmpNum;
                                    _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                                    final String _tmpTypeCode;
                                    if (_cursor.isNull(_cursorIndexOfTypeCode)) {
                                        _tmpTypeCode = null;
                                    } else {
                                        _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
                                    }
                                    final CarType _tmpType;
                                    final String _tmp_11;
                                    if (_cursor.isNull(_cursorIndexOfType)) {
                                        _tmp_11 = null;
                                    } else {
                                        _tmp_11 = _cursor.getString(_cursorIndexOfType);
                                    }
                                    // A NULL type stays null; a stored name is turned back into
                                    // the enum with CarType.valueOf, which throws for a name with
                                    // no matching constant.
                                    _tmpType = _tmp_11 == null ? null : CarType.valueOf(_tmp_11);
                                    final String _tmpServiceClassCode;
                                    if (_cursor.isNull(_cursorIndexOfServiceClassCode)) {
                                        _tmpServiceClassCode = null;
                                    } else {
                                        _tmpServiceClassCode = _cursor.getString(_cursorIndexOfServiceClassCode);
                                    }
                                    final String _tmpOwner;
                                    if (_cursor.isNull(_cursorIndexOfOwner)) {
                                        _tmpOwner = null;
                                    } else {
                                        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                                    }
                                    final String _tmpCarrier;
                                    if (_cursor.isNull(_cursorIndexOfCarrier)) {
                                        _tmpCarrier = null;
                                    } else {
                                        _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
                                    }
                                    final boolean _tmpWithUKEB;
                                    final int _tmp_12;
                                    _tmp_12 = _cursor.getInt(_cursorIndexOfWithUKEB);
                                    _tmpWithUKEB = _tmp_12 != 0;
                                    final boolean _tmpWithASMBP;
                                    final int _tmp_13;
                                    _tmp_13 = _cursor.getInt(_cursorIndexOfWithASMBP);
                                    _tmpWithASMBP = _tmp_13 != 0;
                                    _tmpCarriageInfo = new CarriageInfo(_tmpNum, _tmpTypeCode, _tmpType, _tmpServiceClassCode, _tmpOwner, _tmpCarrier, _tmpWithUKEB, _tmpWithASMBP);
                                } else {
                                    _tmpCarriageInfo = null;
                                }
                                final OrderRegistration _tmpOrderRegistration;
                                // Registration is rebuilt only when at least one of its four
                                // columns is non-null, with the same flag handling as in
                                // getShortOrders.
                                if (!(_cursor.isNull(_cursorIndexOfAllowed) && _cursor.isNull(_cursorIndexOfNeeded) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfStopTime))) {
                                    final boolean _tmpAllowed;
                                    final int _tmp_14;
                                    _tmp_14 = _cursor.getInt(_cursorIndexOfAllowed);
                                    _tmpAllowed = _tmp_14 != 0;
                                    final boolean _tmpNeeded;
                                    final int _tmp_15;
                                    _tmp_15 = _cursor.getInt(_cursorIndexOfNeeded);
                                    _tmpNeeded = _tmp_15 != 0;
                                    final ToggleKind _tmpStatus_1;
                                    final String _tmp_16;
                                    if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                                        _tmp_16 = null;
                                    } else {
                                        _tmp_16 = _cursor.getString(_cursorIndexOfStatus_1);
                                    }
                                    _tmpStatus_1 = converters.stringToToggleKind(_tmp_16);
                                    final Date _tmpStopTime;
                                    final Long _tmp_17;
                                    if (_cursor.isNull(_cursorIndexOfStopTime)) {
                                        _tmp_17 = null;
                                    } else {
                                        _tmp_17 = _cursor.getLong(_cursorIndexOfStopTime);
                                    }
                                    _tmpStopTime = dateConverter.longToDate(_tmp_17);
                                    _tmpOrderRegistration = new OrderRegistration(_tmpAllowed, _tmpNeeded, _tmpStatus_1, _tmpStopTime);
                                } else {
                                    _tmpOrderRegistration = null;
                                }
                                // Constructor argument order differs from the column order, with
                                // carriageInfo, seats and registration before seatCount, cost and
                                // currency, so match new fields to the DetailedNumberedOrder
                                // signature.
                                _item = new DetailedNumberedOrder(_tmpOrderId, _tmpExpressNum, _tmpOrderType, _tmpCreateTime, _tmpStatus, _tmpDepartureInfo, _tmpArrivalInfo, _tmpTrainInfo, _tmpCarriageInfo, _tmpSeats, _tmpOrderRegistration, _tmpSeatCount, _tmpCost, _tmpCurrencyCode, _tmpOrderingTime, _tmpOnlineReturnAllowed, _tmpPaymentSystemType, _tmpOrderReturnType);
                            } else {
                                _item = null;
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            // Looks up the ticket list filled by loadTicketsForOrders; if the id
                            // is missing from the map a fresh empty list is used, so items is
                            // never null.
                            ArrayList<SearchState> _tmpTicketsCollection_1 = _collectionItems.get(_tmpKey_1);
                            if (_tmpTicketsCollection_1 == null) {
                                _tmpTicketsCollection_1 = new ArrayList<SearchState>();
                            }
                            // The container pairs the order with its ticket entries, each of which
                            // holds a ticket and its passengers.
                            final OrderDetailsState itemsContainer = new OrderDetailsState();
                            itemsContainer.orderDetails = _item;
                            itemsContainer.items = _tmpTicketsCollection_1;
                            _result = itemsContainer;
                        } else {
                            _result = null;
                        }
                        // Turns an absent row into an error on the Single instead of a null value,
                        // which RxJava does not allow a Single to emit.
                        if (_result == null) {
                            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        // Commits only after every read succeeded; an exception before this point
                        // leaves the transaction unmarked, and endTransaction in the outer finally
                        // rolls it back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Returns the bound query to Room's pool once the callable is collected, so repeated
            // subscriptions can reuse it until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills, in place, the passenger lists held as values of the map, keyed by ticket id; the
     * caller keeps the same list objects and sees the results. Rows are added in the order the
     * cursor returns them, and a ticket with no passengers keeps its empty list.
     */
    public final void loadPassengersForTickets(final androidx.collection.LongSparseArray<ArrayList<Passenger>> _map) {
        // With no keys the method returns before building SQL, since an IN clause with no
        // placeholders would be invalid.
        if (_map.isEmpty()) {
            return;
        }
        // Keys are split into chunks of at most 999 to stay within SQLite's default limit on bound
        // parameters. For example 2100 keys become batches of 999, 999 and 102, each handled by a
        // recursive call that takes the small path below.
        if (_map.size() > 999) {
            // Process the keys in batches of at most 999
            androidx.collection.LongSparseArray<ArrayList<Passenger>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Passenger>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as the outer map, so passengers added
                // during a batch land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadPassengersForTickets(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Passenger>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partly filled batch; without this check the trailing keys, 102 in
            // the example above, would get no passengers.
            if (_tmpIndex > 0) {
                loadPassengersForTickets(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The columns are named explicitly so the fixed cursor indexes 0 to 11 below match this
        // select list.
        _stringBuilder.append("SELECT `id`,`ticketId`,`firstName`,`lastName`,`placesCount`,`gender`,`birthday`,`country`,`documentType`,`documentNumber`,`phoneNumber`,`documentTypeDisplay` FROM `numbered_passengers_table` WHERE `ticketId` IN (");
        final int _inputSize = _map.size();
        // Appends one comma-separated question mark per key; for 3 keys the clause becomes IN
        // (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query is acquired with exactly as many arguments as placeholders.
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Keys are bound in map index order starting at argument 1, one per placeholder.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This query has no transaction of its own; when reached through getOrderDetails it runs
        // inside that method's transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 when the column is absent; the early return leaves every
            // list empty, and the finally block still closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ticketId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the explicit select list above rather than being looked up by name.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTicketId = 1;
            final int _cursorIndexOfFirstName = 2;
            final int _cursorIndexOfLastName = 3;
            final int _cursorIndexOfPlacesCount = 4;
            final int _cursorIndexOfGender = 5;
            final int _cursorIndexOfBirthday = 6;
            final int _cursorIndexOfCountry = 7;
            final int _cursorIndexOfDocumentType = 8;
            final int _cursorIndexOfDocumentNumber = 9;
            final int _cursorIndexOfPhoneNumber = 10;
            final int _cursorIndexOfDocumentTypeDisplay = 11;
            while (_cursor.moveToNext()) {
                final ArrayList<Passenger> _tmpRelation;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose ticketId is not a key of the map are skipped, so only requested
                // tickets receive passengers.
                _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Passenger _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTicketId;
                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final int _tmpPlacesCount;
                    _tmpPlacesCount = _cursor.getInt(_cursorIndexOfPlacesCount);
                    final String _tmpGender;
                    if (_cursor.isNull(_cursorIndexOfGender)) {
                        _tmpGender = null;
                    } else {
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                    }
                    final String _tmpBirthday;
                    if (_cursor.isNull(_cursorIndexOfBirthday)) {
                        _tmpBirthday = null;
                    } else {
                        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                    }
                    final String _tmpCountry;
                    if (_cursor.isNull(_cursorIndexOfCountry)) {
                        _tmpCountry = null;
                    } else {
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                    }
                    final String _tmpDocumentType;
                    if (_cursor.isNull(_cursorIndexOfDocumentType)) {
                        _tmpDocumentType = null;
                    } else {
                        _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
                    }
                    final String _tmpDocumentNumber;
                    if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
                        _tmpDocumentNumber = null;
                    } else {
                        _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
                    }
                    final String _tmpPhoneNumber;
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    final String _tmpDocumentTypeDisplay;
                    if (_cursor.isNull(_cursorIndexOfDocumentTypeDisplay)) {
                        _tmpDocumentTypeDisplay = null;
                    } else {
                        _tmpDocumentTypeDisplay = _cursor.getString(_cursorIndexOfDocumentTypeDisplay);
                    }
                    // The constructor arguments follow the same order as the select list.
                    _item_1 = new Passenger(_tmpId, _tmpTicketId, _tmpFirstName, _tmpLastName, _tmpPlacesCount, _tmpGender, _tmpBirthday, _tmpCountry, _tmpDocumentType, _tmpDocumentNumber, _tmpPhoneNumber, _tmpDocumentTypeDisplay);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills, in place, the lists held as values of the map, keyed by order id, with one entry per
     * ticket that wraps the ticket and its passengers. It uses the same 999-key batching as
     * loadPassengersForTickets, and it loads the passengers of every ticket in a batch with one
     * more IN query.
     */
    public final void loadTicketsForOrders(final androidx.collection.LongSparseArray<ArrayList<SearchState>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Batches of at most 999 order ids keep each IN query within SQLite's default limit on
        // bound parameters; the recursive calls write into the same list objects as the caller.
        if (_map.size() > 999) {
            // Process the keys in batches of at most 999
            androidx.collection.LongSparseArray<ArrayList<SearchState>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<SearchState>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadTicketsForOrders(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<SearchState>>(999);
                    _tmpIndex = 0;
                }
            }
            // Handles the trailing keys that did not fill a whole batch of 999.
            if (_tmpIndex > 0) {
                loadTicketsForOrders(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Explicit column list matching the fixed indexes 0 to 11 set below.
        _stringBuilder.append("SELECT `id`,`orderId`,`status`,`expressNumber`,`cost`,`costEuro`,`currencyCode`,`registrationStatus`,`tariffType`,`seatNumber`,`seatDesc`,`isBeddingPaid` FROM `numbered_tickets_table` WHERE `orderId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Like the passenger query, this runs inside the caller's transaction when reached through
        // getOrderDetails.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, true, null);
        try {
            // If the orderId column is absent the method returns with every list left empty.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "orderId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfOrderId = 1;
            final int _cursorIndexOfStatus = 2;
            final int _cursorIndexOfExpressNumber = 3;
            final int _cursorIndexOfCost = 4;
            final int _cursorIndexOfCostEuro = 5;
            final int _cursorIndexOfCurrencyCode = 6;
            final int _cursorIndexOfRegistrationStatus = 7;
            final int _cursorIndexOfTariffType = 8;
            final int _cursorIndexOfSeatNumber = 9;
            final int _cursorIndexOfSeatDesc = 10;
            final int _cursorIndexOfBeddingPaid = 11;
            // Maps each ticket id to the list that loadPassengersForTickets fills; it is built
            // from the ticket rows of this batch only.
            final androidx.collection.LongSparseArray<ArrayList<Passenger>> _collectionPassengers = new androidx.collection.LongSparseArray<ArrayList<Passenger>>(10);
            // First pass only registers each ticket id with an empty list, so the passengers for
            // all of them can be fetched in one query.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<Passenger> _tmpPassengersCollection = _collectionPassengers.get(_tmpKey);
                if (_tmpPassengersCollection == null) {
                    _tmpPassengersCollection = new ArrayList<Passenger>();
                    _collectionPassengers.put(_tmpKey, _tmpPassengersCollection);
                }
            }
            // Resets the cursor so the second pass below reads the rows again from the start.
            _cursor.moveToPosition(-1);
            // Passengers are loaded before any ticket entry is built, so each entry gets a list
            // that is already filled.
            loadPassengersForTickets(_collectionPassengers);
            // Second pass builds one entry per row whose orderId is a requested key and appends it
            // to that order's list.
            while (_cursor.moveToNext()) {
                final ArrayList<SearchState> _tmpItem;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                _tmpItem = _map.get(_tmpKey_1);
                if (_tmpItem != null) {
                    final Ticket _item_1;
                    // The ticket object is built unless all twelve columns are NULL; in that case
                    // the entry is still added, with a null ticket and its passenger list.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfExpressNumber) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfCostEuro) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfRegistrationStatus) && _cursor.isNull(_cursorIndexOfTariffType) && _cursor.isNull(_cursorIndexOfSeatNumber) && _cursor.isNull(_cursorIndexOfSeatDesc) && _cursor.isNull(_cursorIndexOfBeddingPaid))) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpOrderId;
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        final PaymentStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.stringToPaymentStatus(_tmp);
                        final String _tmpExpressNumber;
                        if (_cursor.isNull(_cursorIndexOfExpressNumber)) {
                            _tmpExpressNumber = null;
                        } else {
                            _tmpExpressNumber = _cursor.getString(_cursorIndexOfExpressNumber);
                        }
                        final BigDecimal _tmpCost;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCost)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCost);
                        }
                        _tmpCost = decimalConverter.stringToDecimal(_tmp_1);
                        final BigDecimal _tmpCostEuro;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCostEuro)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCostEuro);
                        }
                        _tmpCostEuro = decimalConverter.stringToDecimal(_tmp_2);
                        final String _tmpCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpCurrencyCode = null;
                        } else {
                            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        final ToggleKind _tmpRegistrationStatus;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfRegistrationStatus);
                        }
                        _tmpRegistrationStatus = converters.stringToToggleKind(_tmp_3);
                        final TariffType _tmpTariffType;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTariffType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTariffType);
                        }
                        _tmpTariffType = converters.stringToPassengerCategory(_tmp_4);
                        final String _tmpSeatNumber;
                        if (_cursor.isNull(_cursorIndexOfSeatNumber)) {
                            _tmpSeatNumber = null;
                        } else {
                            _tmpSeatNumber = _cursor.getString(_cursorIndexOfSeatNumber);
                        }
                        final VerticalAlign _tmpSeatDesc;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfSeatDesc)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfSeatDesc);
                        }
                        // A stored seat description name is turned back into the enum with
                        // valueOf, which throws for an unknown name.
                        _tmpSeatDesc = _tmp_5 == null ? null : VerticalAlign.valueOf(_tmp_5);
                        final Boolean _tmpBeddingPaid;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfBeddingPaid)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfBeddingPaid);
                        }
                        // Keeps the three states of the bedding flag: NULL as null, 0 as false,
                        // any other integer as true.
                        if (_tmp_6 == null) {
                            _tmpBeddingPaid = null;
                        } else {
                            _tmpBeddingPaid = _tmp_6 != 0;
                        }
                        _item_1 = new Ticket(_tmpId, _tmpOrderId, _tmpStatus, _tmpExpressNumber, _tmpCost, _tmpCostEuro, _tmpCurrencyCode, _tmpRegistrationStatus, _tmpTariffType, _tmpSeatNumber, _tmpSeatDesc, _tmpBeddingPaid);
                    } else {
                        _item_1 = null;
                    }
                    final long _tmpKey_2;
                    // Passengers are looked up by the ticket's own id, the same value a passenger
                    // stores in ticketId.
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Passenger> _tmpPassengersCollection_1 = _collectionPassengers.get(_tmpKey_2);
                    // A ticket missing from the passenger map gets a fresh empty list, so the
                    // entry's items are never null.
                    if (_tmpPassengersCollection_1 == null) {
                        _tmpPassengersCollection_1 = new ArrayList<Passenger>();
                    }
                    final SearchState itemsContainer = new SearchState();
                    itemsContainer.searchRequest = _item_1;
                    itemsContainer.items = _tmpPassengersCollection_1;
                    // Entries are appended in cursor order; the query has no ORDER BY, so the
                    // order of tickets inside an order is whatever SQLite returns.
                    _tmpItem.add(itemsContainer);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
