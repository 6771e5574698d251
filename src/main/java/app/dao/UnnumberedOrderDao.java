/*
 * Stores unnumbered orders and their tickets in a local Room database and reads them back, using
 * three tables: a short-order list, one detail row per order, and the tickets of each order.
 * Writes go through insertion adapters whose bind methods flatten nested departure, arrival, train
 * and passenger objects into prefixed columns. Reads rebuild those objects from the same columns,
 * using the converter fields the writers use. Each repository method returns a lazy RxJava Single
 * or Completable, so no SQL runs until subscription, and each write runs in its own transaction.
 * getOrderDetails loads one detail row and attaches its tickets through fillTicketsByOrderId,
 * which batches the ticket query by order id.
 */
package app.dao;

import android.database.Cursor;

import app.orderstate.UnnumberedOrderState;
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered;
import by.syvetia.railwayclient.domain.model.orders.Order;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import orders.OrderTab;
import orders.OrderUserUnnumbered;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;
import by.syvetia.railwayclient.domain.enums.orders.TariffType;
import by.syvetia.railwayclient.domain.enums.orders.TrainLine;
import io.reactivex.Completable;
import io.reactivex.Single;
import app.types2.SearchCategory;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import app.status.PaymentStatus;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migrations.ApiModule;
import utils.ComparisonUtils;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import androidx.collection.LongSparseArray;
import kotlin.jvm.internal.Intrinsics;
import z.ServiceModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The converter fields below serve both the insertion adapters and every read path. A change to
 * how one converter formats a value changes both what is written and how stored rows are parsed
 * back, so rows already on disk must still parse after such a change.
 */
public final class UnnumberedOrderDao implements dao.UnnumberedOrderRepository {
    /**
     * Its ...ToString methods produce the stored text for the enum-like fields (payment status,
     * order tab, tariff type, payment system, train line), and its stringTo... methods parse that
     * text back. A null string from a writer is bound as SQL NULL, and a NULL column reaches the
     * matching reader as a null string.
     */
    public final ApiModule converters = new ApiModule(0);
    /**
     * Converts Date values to Long column values and back for every timestamp and date column in
     * all three tables. A null Long from dateToLong is bound as NULL, and a NULL column is passed
     * to longToDate as null.
     */
    public final ServiceModule dateConverter = new ServiceModule();
    /**
     * Turns the two BigDecimal amounts, cost and ticket price, into text columns through
     * decimalToString and parses them with stringToDecimal when rows are read.
     */
    public final ComparisonUtils decimalConverter = new ComparisonUtils();
    // Transactions: a() and j() start one, o() marks it successful, k() ends it.
    public final RoomDatabase database;

    /**
     * Writes rows of the short-order list. Its statement uses INSERT OR ABORT, so a row that
     * breaks a table constraint throws and fails the whole insertShortOrders call instead of
     * replacing the existing row.
     */
    public final EntityInsertionAdapter<OrderUserUnnumbered> shortOrderInsertionAdapter;
    /**
     * Writes one detail row per order with INSERT OR REPLACE, so a new row that conflicts on a
     * unique constraint deletes the existing row and takes its place.
     */
    public final EntityInsertionAdapter<OrderUserDetailedUnnumbered> orderDetailInsertionAdapter;
    /**
     * Writes ticket rows with INSERT OR REPLACE; each ticket carries the orderId that
     * fillTicketsByOrderId later groups tickets by.
     */
    public final EntityInsertionAdapter<DetailedUnnumbered.Ticket> ticketInsertionAdapter;
    /**
     * Holds a reusable DELETE statement for the short-order table. Every acquire must be paired
     * with a release, as deleteAllShortOrders does in its finally block, so that the shared
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteAllShortOrdersStatement;

    /**
     * Builds the adapters as anonymous classes that read the converter fields only when bind runs.
     * Those fields are set by their declarations before this body starts, so the first adapter can
     * be created even before the database field is assigned.
     */
    public UnnumberedOrderDao(RoomDatabase database) {
        orderDetailInsertionAdapter = new EntityInsertionAdapter<OrderUserDetailedUnnumbered>(database) {
            @Override
            public String createQuery() {
                // The 30 column names here fix the bind order: bind must set index n to the n-th
                // column, with exactly 30 placeholders. Adding a column means adding its name and
                // a placeholder here and shifting every later index in bind.
                return "INSERT OR REPLACE INTO `order_details_unnumbered` (`id`,`ticketId`,`status`,`createTime`,`etsNum`,`orderType`,`unnumberedType`,`cost`,`ticketPrice`,`tripCount`,`activatedTripCount`,`tariffType`,`tripsToActivate`,`orderingTime`,`paymentSystem`,`departure_stationCode`,`departure_date`,`departure_time`,`arrival_stationCode`,`arrival_date`,`arrival_time`,`train_number`,`train_line`,`train_title`,`passenger_firstName`,`passenger_lastName`,`passenger_documentType`,`passenger_documentNumber`,`passenger_phoneNumber`,`passenger_tariffType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OrderUserDetailedUnnumbered value) {
                statement.bindLong(1, value.getId());
                // ticketId is the column getOrderDetails filters on. A null ticketId is stored as
                // NULL, and a NULL never satisfies the equality in that query, so such a detail
                // row cannot be found through getOrderDetails.
                if (value.getTicketId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getTicketId());
                }
                // Every nullable value follows the same two-step rule: convert first, then bind
                // NULL if the converted value is null. The null check is needed because the
                // binding methods take a value, not null.
                String _tmp = converters.paymentStatusToString(value.getStatus());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final Long _tmp_1 = dateConverter.dateToLong(value.createTime);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                if (value.etsNum == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.etsNum);
                }
                String _tmp_2 = converters.orderTabToString(value.getOrderType());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                // The unnumbered type is stored by enum constant name, and the readers parse it
                // with SearchCategory.valueOf. Renaming or removing a constant therefore makes
                // older rows throw IllegalArgumentException on read.
                String _tmp_3 = value.unnumberedType == null ? null : value.unnumberedType.name();
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                // Unlike the other fields, cost and ticket price are bound with no NULL branch, so
                // this write path expects decimalToString to return a string for both amounts.
                statement.bindString(8, decimalConverter.decimalToString(value.getCost()));
                statement.bindString(9, decimalConverter.decimalToString(value.ticketPrice));
                // The trip counters are always bound, never NULL, which is why the readers take
                // them with getInt and no NULL check.
                statement.bindLong(10, value.tripCount);
                statement.bindLong(11, value.activatedTripCount);
                // In this table tariffType is column 12 and tripsToActivate column 13; the
                // short-order table stores them the other way round, so indices cannot be copied
                // between the two bind methods.
                String _tmp_4 = converters.passengerCategoryToString(value.tariffType);
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                statement.bindLong(13, value.tripsToActivate);
                final Long _tmp_5 = dateConverter.dateToLong(value.getOrderingTime());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_5);
                }
                // The payment system is stored only in the detail table; the short-order table has
                // no column for it.
                final String _tmp_6 = converters.paymentSystemToString(value.paymentSystemType);
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_6);
                }
                // Departure info is an embedded object spread over three departure_ columns. A
                // null departure stores three NULLs, which the readers turn back into a null
                // departure. Example: a departure whose station code, date and time are all null
                // also stores three NULLs, so it reads back as null rather than as an empty
                // object.
                final Order.RouteEndPointInfo _tmp_7 = value.getDepartureInfo();
                if (_tmp_7 != null) {
                    if (_tmp_7.stationCode == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_7.stationCode);
                    }
                    final Long _tmp_8 = dateConverter.dateToLong(_tmp_7.date);
                    if (_tmp_8 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmp_8);
                    }
                    if (_tmp_7.time == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_7.time);
                    }
                } else {
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Arrival info uses the same three-column scheme as departure, at indices 19 to
                // 21; a null arrival stores three NULLs.
                final Order.RouteEndPointInfo _tmp_9 = value.getArrivalInfo();
                if (_tmp_9 != null) {
                    if (_tmp_9.stationCode == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmp_9.stationCode);
                    }
                    final Long _tmp_10 = dateConverter.dateToLong(_tmp_9.date);
                    if (_tmp_10 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_10);
                    }
                    if (_tmp_9.time == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmp_9.time);
                    }
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
                // Train info fills indices 22 to 24, with the line stored through
                // seatLevelToString. A null train stores three NULLs, which getOrderDetails reads
                // back as null.
                final Order.TrainInfo _tmp_11 = value.getTrainInfo();
                if (_tmp_11 != null) {
                    if (_tmp_11.number == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmp_11.number);
                    }
                    final String _tmp_12 = converters.seatLevelToString(_tmp_11.line);
                    if (_tmp_12 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmp_12);
                    }
                    if (_tmp_11.title == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmp_11.title);
                    }
                } else {
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
                // The passenger spreads over six passenger_ columns, 25 to 30. Its tariff uses the
                // same converter as the order-level tariff, so both columns share one text format.
                final DetailedUnnumbered.Passenger _tmp_13 = value.passenger;
                if (_tmp_13 != null) {
                    if (_tmp_13.firstName == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmp_13.firstName);
                    }
                    if (_tmp_13.lastName == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmp_13.lastName);
                    }
                    if (_tmp_13.documentType == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmp_13.documentType);
                    }
                    if (_tmp_13.documentNumber == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmp_13.documentNumber);
                    }
                    if (_tmp_13.phoneNumber == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmp_13.phoneNumber);
                    }
                    final String _tmp_14 = converters.passengerCategoryToString(_tmp_13.tariffType);
                    if (_tmp_14 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmp_14);
                    }
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                }
            }
        };

        // The adapters got the database through their own constructors, so assigning the field
        // here, between their creation, does not affect them. The query methods and
        // fillTicketsByOrderId read this field when they run.
        this.database = database;

        shortOrderInsertionAdapter = new EntityInsertionAdapter<OrderUserUnnumbered>(database) {
            @Override
            public String createQuery() {
                // These 25 columns differ from the detail table: etsTicketNum and
                // activationStartTime are present, while paymentSystem and every passenger column
                // are absent. Binding must follow this list, not the detail table's.
                return "INSERT OR ABORT INTO `unnumbered_orders_short_table` (`id`,`ticketId`,`orderType`,`status`,`createTime`,`etsNum`,`etsTicketNum`,`unnumberedType`,`cost`,`ticketPrice`,`tripCount`,`activatedTripCount`,`tripsToActivate`,`tariffType`,`orderingTime`,`activationStartTime`,`departure_stationCode`,`departure_date`,`departure_time`,`arrival_stationCode`,`arrival_date`,`arrival_time`,`train_number`,`train_line`,`train_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OrderUserUnnumbered value) {
                // Indices follow this table's own column list: orderType comes before status here,
                // the reverse of the detail table, and tripsToActivate precedes tariffType.
                statement.bindLong(1, value.getId());
                if (value.getTicketId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getTicketId());
                }
                String _tmp = converters.orderTabToString(value.getOrderType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                String _tmp_1 = converters.paymentStatusToString(value.getStatus());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final Long _tmp_2 = dateConverter.dateToLong(value.createTime);
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                if (value.etsNum == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.etsNum);
                }
                // etsTicketNum exists only in the short-order table and is read back in
                // getAllShortOrders.
                if (value.etsTicketNum == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.etsTicketNum);
                }
                String _tmp_3 = value.unnumberedType == null ? null : value.unnumberedType.name();
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_3);
                }
                statement.bindString(9, decimalConverter.decimalToString(value.getCost()));
                statement.bindString(10, decimalConverter.decimalToString(value.ticketPrice));
                statement.bindLong(11, value.tripCount);
                statement.bindLong(12, value.activatedTripCount);
                statement.bindLong(13, value.tripsToActivate);
                String _tmp_4 = converters.passengerCategoryToString(value.tariffType);
                if (_tmp_4 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_4);
                }
                final Long _tmp_5 = dateConverter.dateToLong(value.getOrderingTime());
                if (_tmp_5 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_5);
                }
                // activationStartTime is another short-table-only column; a null Date stores NULL
                // and reads back as null.
                final Long _tmp_6 = dateConverter.dateToLong(value.activationStartTime);
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_6);
                }
                // The route and train columns use the same rule as the detail writer: a missing
                // embedded object stores NULL in each of its columns, here at 17 to 25.
                final Order.RouteEndPointInfo _tmp_7 = value.getDepartureInfo();
                if (_tmp_7 != null) {
                    if (_tmp_7.stationCode == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmp_7.stationCode);
                    }
                    final Long _tmp_8 = dateConverter.dateToLong(_tmp_7.date);
                    if (_tmp_8 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmp_8);
                    }
                    if (_tmp_7.time == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmp_7.time);
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                final Order.RouteEndPointInfo _tmp_9 = value.getArrivalInfo();
                if (_tmp_9 != null) {
                    if (_tmp_9.stationCode == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmp_9.stationCode);
                    }
                    final Long _tmp_10 = dateConverter.dateToLong(_tmp_9.date);
                    if (_tmp_10 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, _tmp_10);
                    }
                    if (_tmp_9.time == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmp_9.time);
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                final Order.TrainInfo _tmp_11 = value.getTrainInfo();
                if (_tmp_11 != null) {
                    if (_tmp_11.number == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmp_11.number);
                    }
                    final String _tmp_12 = converters.seatLevelToString(_tmp_11.line);
                    if (_tmp_12 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmp_12);
                    }
                    if (_tmp_11.title == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmp_11.title);
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
            }
        };

        ticketInsertionAdapter = new EntityInsertionAdapter<DetailedUnnumbered.Ticket>(database) {
            @Override
            public String createQuery() {
                // Six columns per ticket; orderId links a ticket to the id of a detail row, and
                // fillTicketsByOrderId matches on it.
                return "INSERT OR REPLACE INTO `unnumbered_tickets_table` (`id`,`etsNum`,`orderId`,`departureDate`,`train`,`activationTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DetailedUnnumbered.Ticket value) {
                // id and orderId are bound without a NULL branch, so every ticket row has both.
                // The readers rely on that when they read them with getLong and no NULL check.
                statement.bindLong(1, value.id);
                if (value.etsNum == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.etsNum);
                }
                statement.bindLong(3, value.orderId);
                final Long _tmp_1 = dateConverter.dateToLong(value.departureDate);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                if (value.train == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.train);
                }
                final Long _tmp_2 = dateConverter.dateToLong(value.activationTime);
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_2);
                }
            }
        };

        deleteAllShortOrdersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every short-order row, with no WHERE clause; the detail and ticket
                // tables are left untouched.
                return "DELETE FROM unnumbered_orders_short_table";
            }
        };
    }

    @Override
    public Single<List<OrderUserUnnumbered>> getAllShortOrders() {
        // The statement is acquired once here and reused by every subscription, each of which runs
        // the query again.
        final String _sql = "SELECT * FROM unnumbered_orders_short_table ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<OrderUserUnnumbered>>() {
            @Override
            public List<OrderUserUnnumbered> call() throws Exception {
                // Column indexes are looked up by name once, before the loop.
                // getColumnIndexOrThrow fails the Single if the table lacks any of these columns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfEtsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "etsNum");
                    final int _cursorIndexOfEtsTicketNum = CursorUtil.getColumnIndexOrThrow(_cursor, "etsTicketNum");
                    final int _cursorIndexOfUnnumberedType = CursorUtil.getColumnIndexOrThrow(_cursor, "unnumberedType");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
                    final int _cursorIndexOfTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tripCount");
                    final int _cursorIndexOfActivatedTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activatedTripCount");
                    final int _cursorIndexOfTripsToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripsToActivate");
                    final int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffType");
                    final int _cursorIndexOfOrderingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderingTime");
                    final int _cursorIndexOfActivationStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activationStartTime");
                    final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_stationCode");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_time");
                    final int _cursorIndexOfStationCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_stationCode");
                    final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_date");
                    final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_time");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
                    final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "train_line");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "train_title");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // not an error.
                    final List<OrderUserUnnumbered> _result = new ArrayList<OrderUserUnnumbered>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        // id and the three trip counters are read without a NULL check, matching
                        // the writer, which always binds a value for them.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpTicketId;
                        if (_cursor.isNull(_cursorIndexOfTicketId)) {
                            _tmpTicketId = null;
                        } else {
                            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                        }
                        final OrderTab _tmpOrderType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOrderType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOrderType);
                        }
                        // NULL columns reach the converters as null strings, so how a missing
                        // order tab or status is represented depends entirely on stringToOrderTab
                        // and stringToPaymentStatus.
                        _tmpOrderType = converters.stringToOrderTab(_tmp);
                        final PaymentStatus _tmpStatus;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.stringToPaymentStatus(_tmp_1);
                        final Date _tmpCreateTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        _tmpCreateTime = dateConverter.longToDate(_tmp_2);
                        final String _tmpEtsNum;
                        if (_cursor.isNull(_cursorIndexOfEtsNum)) {
                            _tmpEtsNum = null;
                        } else {
                            _tmpEtsNum = _cursor.getString(_cursorIndexOfEtsNum);
                        }
                        final String _tmpEtsTicketNum;
                        if (_cursor.isNull(_cursorIndexOfEtsTicketNum)) {
                            _tmpEtsTicketNum = null;
                        } else {
                            _tmpEtsTicketNum = _cursor.getString(_cursorIndexOfEtsTicketNum);
                        }
                        final SearchCategory _tmpUnnumberedType;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUnnumberedType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUnnumberedType);
                        }
                        // Parses the stored enum name. A name that is not a SearchCategory
                        // constant makes valueOf throw IllegalArgumentException, and the whole
                        // Single fails instead of skipping the row.
                        _tmpUnnumberedType = _tmp_3 == null ? null : SearchCategory.valueOf(_tmp_3);
                        final BigDecimal _tmpCost;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCost)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCost);
                        }
                        // Cost and ticket price are read as text and parsed by stringToDecimal,
                        // the reverse of the decimalToString calls in the writer.
                        _tmpCost = decimalConverter.stringToDecimal(_tmp_4);
                        final BigDecimal _tmpTicketPrice;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfTicketPrice);
                        }
                        _tmpTicketPrice = decimalConverter.stringToDecimal(_tmp_5);
                        final int _tmpTripCount;
                        _tmpTripCount = _cursor.getInt(_cursorIndexOfTripCount);
                        final int _tmpActivatedTripCount;
                        _tmpActivatedTripCount = _cursor.getInt(_cursorIndexOfActivatedTripCount);
                        final int _tmpTripsToActivate;
                        _tmpTripsToActivate = _cursor.getInt(_cursorIndexOfTripsToActivate);
                        final TariffType _tmpTariffType;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTariffType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTariffType);
                        }
                        _tmpTariffType = converters.stringToPassengerCategory(_tmp_6);
                        final Date _tmpOrderingTime;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfOrderingTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfOrderingTime);
                        }
                        _tmpOrderingTime = dateConverter.longToDate(_tmp_7);
                        final Date _tmpActivationStartTime;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfActivationStartTime)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfActivationStartTime);
                        }
                        _tmpActivationStartTime = dateConverter.longToDate(_tmp_8);
                        final Order.RouteEndPointInfo _tmpDepartureInfo;
                        // A departure object is built only if at least one of its three columns is
                        // non-NULL; three NULLs give a null departure. Example: a stored date with
                        // NULL code and time gives an object with only its date set.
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
                            final Long _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            _tmpDate = dateConverter.longToDate(_tmp_9);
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
                        // Arrival info follows the same rule as departure: three NULLs give null,
                        // and any non-NULL column gives an object with the missing parts left
                        // null.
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
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDate_1)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDate_1);
                            }
                            _tmpDate_1 = dateConverter.longToDate(_tmp_10);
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
                        // Train info is read the same way, except that a date-only order (number,
                        // line and title all null) gets an empty one: the order takes none as null.
                        if (!(_cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfLine) && _cursor.isNull(_cursorIndexOfTitle))) {
                            final String _tmpNumber;
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmpNumber = null;
                            } else {
                                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            }
                            final TrainLine _tmpLine;
                            final String _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLine)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getString(_cursorIndexOfLine);
                            }
                            _tmpLine = converters.stringToSeatLevel(_tmp_11);
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            // TrainInfo takes its three parts through the constructor, whereas the
                            // route endpoints are created empty and filled field by field.
                            _tmpTrainInfo = new Order.TrainInfo(_tmpNumber, _tmpLine, _tmpTitle);
                        } else {
                            _tmpTrainInfo = new Order.TrainInfo();
                        }
                        // The constructor's argument order differs from the column order: route
                        // and train objects come right after unnumberedType, before the amounts
                        // and counters. Any change to the OrderUserUnnumbered constructor must be
                        // mirrored here.
                        _result.add(new OrderUserUnnumbered(_tmpId, _tmpTicketId, _tmpOrderType, _tmpStatus, _tmpCreateTime, _tmpEtsNum, _tmpEtsTicketNum, _tmpUnnumberedType, _tmpDepartureInfo, _tmpArrivalInfo, _tmpTrainInfo, _tmpCost, _tmpTicketPrice, _tmpTripCount, _tmpActivatedTripCount, _tmpTripsToActivate, _tmpTariffType, _tmpOrderingTime, _tmpActivationStartTime));
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a converter or valueOf
                    // throws partway through the loop.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared statement to Room's pool once the callable is finalized, so
                // the statement lives as long as the returned Single can be subscribed.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<DetailedUnnumbered.Ticket>> getAllTickets() {
        // The query has no ORDER BY, so tickets come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM unnumbered_tickets_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<DetailedUnnumbered.Ticket>>() {
            @Override
            public List<DetailedUnnumbered.Ticket> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEtsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "etsNum");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
                    final int _cursorIndexOfTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "train");
                    final int _cursorIndexOfActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activationTime");
                    final List<DetailedUnnumbered.Ticket> _result = new ArrayList<DetailedUnnumbered.Ticket>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpEtsNum;
                        if (_cursor.isNull(_cursorIndexOfEtsNum)) {
                            _tmpEtsNum = null;
                        } else {
                            _tmpEtsNum = _cursor.getString(_cursorIndexOfEtsNum);
                        }
                        final long _tmpOrderId;
                        // orderId is read without a NULL check because the ticket writer always
                        // binds it.
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        final Date _tmpDepartureDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDepartureDate);
                        }
                        // Both ticket dates go through longToDate, so a NULL departure or
                        // activation time becomes a null Date on the ticket.
                        _tmpDepartureDate = dateConverter.longToDate(_tmp);
                        final String _tmpTrain;
                        if (_cursor.isNull(_cursorIndexOfTrain)) {
                            _tmpTrain = null;
                        } else {
                            _tmpTrain = _cursor.getString(_cursorIndexOfTrain);
                        }
                        final Date _tmpActivationTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfActivationTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfActivationTime);
                        }
                        _tmpActivationTime = dateConverter.longToDate(_tmp_1);
                        // The Ticket constructor takes the columns in table order: id, etsNum,
                        // orderId, departure date, train, activation time.
                        _result.add(new DetailedUnnumbered.Ticket(_tmpId, _tmpEtsNum, _tmpOrderId, _tmpDepartureDate, _tmpTrain, _tmpActivationTime));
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

    @Override
    public Completable insertTickets(final List<DetailedUnnumbered.Ticket> tickets) {
        // Nothing runs until the Completable is subscribed, and each subscription inserts the list
        // again. Under INSERT OR REPLACE, a repeat subscription replaces conflicting rows rather
        // than failing on them.
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Room's assertNotMainThread rejects a call from the main thread unless the
                // database was built to allow it, so this Completable has to be subscribed on a
                // background scheduler.
                database.assertNotMainThread();
                // All tickets are written in one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // list; an empty list commits an empty transaction.
                database.beginTransaction();
                try {
                    ticketInsertionAdapter.insert(tickets);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteAllShortOrders() {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // after endTransaction, so it goes back to the pool even when the DELETE throws.
                final SupportSQLiteStatement _stmt = deleteAllShortOrdersStatement.acquire();
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // executes the DELETE statement
                    _stmt.executeUpdateDelete();
                    // Only a DELETE that completes marks the transaction successful; otherwise
                    // endTransaction rolls it back and the table keeps its rows.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteAllShortOrdersStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable insertShortOrders(final List<OrderUserUnnumbered> orders) {
        // This insert does not clear the table first. Replacing the list needs
        // deleteAllShortOrders to run and finish before this, because a conflicting row aborts the
        // batch under INSERT OR ABORT.
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The insert runs in one transaction, so an abort on any row rolls back the
                    // rows already inserted in this batch.
                    shortOrderInsertionAdapter.insert(orders);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<UnnumberedOrderState> getOrderDetails(long ticketId) {
        // Detail rows are matched by ticketId, not by their own id, which is the key the ticket
        // table refers to.
        final String _sql = "SELECT * FROM order_details_unnumbered WHERE ticketId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The ticket id is bound once, when the Single is built, so every subscription reruns the
        // lookup for this same ticket id.
        _statement.bindLong(_argIndex, ticketId);
        return RxRoom.createSingle(new Callable<UnnumberedOrderState>() {
            @Override
            public UnnumberedOrderState call() throws Exception {
                database.assertNotMainThread();
                // The detail row and its tickets are read inside one transaction so both queries
                // see the same state. The transaction is marked successful only after a result
                // exists; on any failure it ends without being marked.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                        final int _cursorIndexOfEtsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "etsNum");
                        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                        final int _cursorIndexOfUnnumberedType = CursorUtil.getColumnIndexOrThrow(_cursor, "unnumberedType");
                        final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                        final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
                        final int _cursorIndexOfTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tripCount");
                        final int _cursorIndexOfActivatedTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activatedTripCount");
                        final int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffType");
                        final int _cursorIndexOfTripsToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripsToActivate");
                        final int _cursorIndexOfOrderingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderingTime");
                        final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
                        final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_stationCode");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
                        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_time");
                        final int _cursorIndexOfStationCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_stationCode");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_date");
                        final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_time");
                        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
                        final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "train_line");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "train_title");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_firstName");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_lastName");
                        final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_documentType");
                        final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_documentNumber");
                        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_phoneNumber");
                        final int _cursorIndexOfTariffType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_tariffType");
                        // Maps every detail row id to an empty ticket list before any ticket is
                        // read. LongSparseArray keeps its keys sorted and grows past the initial
                        // capacity of 10; a repeated id keeps its first list.
                        final LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>> _collectionTickets = new LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>>(10);
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionTickets.get(_tmpKey) == null) {
                                _collectionTickets.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Resets the cursor after the id pass; the order fields are then taken
                        // from the first row through moveToFirst.
                        _cursor.moveToPosition(-1);
                        // Fills the lists in place: fillTicketsByOrderId adds tickets to the same
                        // ArrayList objects stored in the map, so nothing needs to be returned.
                        fillTicketsByOrderId(_collectionTickets);
                        final UnnumberedOrderState _result;
                        // Only the first matching row becomes the result, although tickets were
                        // loaded for every row's id. With no row, _result stays null and the
                        // Single fails below with EmptyResultSetException.
                        if (_cursor.moveToFirst()) {
                            final OrderUserDetailedUnnumbered _tmpOrder;
                            // The order is built unless all 30 columns are NULL. Only in that case
                            // is _tmpOrder null, which the checkNotNullParameter call further down
                            // turns into an exception.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfEtsNum) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfUnnumberedType) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfTicketPrice) && _cursor.isNull(_cursorIndexOfTripCount) && _cursor.isNull(_cursorIndexOfActivatedTripCount) && _cursor.isNull(_cursorIndexOfTripsToActivate) && _cursor.isNull(_cursorIndexOfTariffType) && _cursor.isNull(_cursorIndexOfOrderingTime) && _cursor.isNull(_cursorIndexOfPaymentSystem) && _cursor.isNull(_cursorIndexOfStationCode) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfStationCode_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfTime_1) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfLine) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfDocumentType) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfTariffType_1))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final Long _tmpTicketId;
                                if (_cursor.isNull(_cursorIndexOfTicketId)) {
                                    _tmpTicketId = null;
                                } else {
                                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                                }
                                final PaymentStatus _tmpStatus;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                                }
                                _tmpStatus = converters.stringToPaymentStatus(_tmp);
                                final Date _tmpCreateTime;
                                final Long _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
                                }
                                _tmpCreateTime = dateConverter.longToDate(_tmp_1);
                                final String _tmpEtsNum;
                                if (_cursor.isNull(_cursorIndexOfEtsNum)) {
                                    _tmpEtsNum = null;
                                } else {
                                    _tmpEtsNum = _cursor.getString(_cursorIndexOfEtsNum);
                                }
                                final OrderTab _tmpOrderType;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfOrderType)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfOrderType);
                                }
                                _tmpOrderType = converters.stringToOrderTab(_tmp_2);
                                final SearchCategory _tmpUnnumberedType;
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfUnnumberedType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfUnnumberedType);
                                }
                                // As in the short-order read, an unknown stored name makes valueOf
                                // throw and fails the Single.
                                _tmpUnnumberedType = _tmp_3 == null ? null : SearchCategory.valueOf(_tmp_3);
                                final BigDecimal _tmpCost;
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfCost)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfCost);
                                }
                                _tmpCost = decimalConverter.stringToDecimal(_tmp_4);
                                final BigDecimal _tmpTicketPrice;
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfTicketPrice);
                                }
                                _tmpTicketPrice = decimalConverter.stringToDecimal(_tmp_5);
                                final int _tmpTripCount;
                                _tmpTripCount = _cursor.getInt(_cursorIndexOfTripCount);
                                final int _tmpActivatedTripCount;
                                _tmpActivatedTripCount = _cursor.getInt(_cursorIndexOfActivatedTripCount);
                                final TariffType _tmpTariffType;
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfTariffType)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfTariffType);
                                }
                                _tmpTariffType = converters.stringToPassengerCategory(_tmp_6);
                                final int _tmpTripsToActivate;
                                // Here tripsToActivate is read after tariffType, following the
                                // detail table's column order.
                                _tmpTripsToActivate = _cursor.getInt(_cursorIndexOfTripsToActivate);
                                final Date _tmpOrderingTime;
                                final Long _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfOrderingTime)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getLong(_cursorIndexOfOrderingTime);
                                }
                                _tmpOrderingTime = dateConverter.longToDate(_tmp_7);
                                final PaymentSystemType _tmpPaymentSystemType;
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfPaymentSystem);
                                }
                                // The payment system is read only here; short orders have no such
                                // field.
                                _tmpPaymentSystemType = converters.stringToPaymentSystem(_tmp_8);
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
                                    final Long _tmp_9;
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp_9 = null;
                                    } else {
                                        _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                    _tmpDate = dateConverter.longToDate(_tmp_9);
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
                                    final Long _tmp_10;
                                    if (_cursor.isNull(_cursorIndexOfDate_1)) {
                                        _tmp_10 = null;
                                    } else {
                                        _tmp_10 = _cursor.getLong(_cursorIndexOfDate_1);
                                    }
                                    _tmpDate_1 = dateConverter.longToDate(_tmp_10);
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
                                    final String _tmp_11;
                                    if (_cursor.isNull(_cursorIndexOfLine)) {
                                        _tmp_11 = null;
                                    } else {
                                        _tmp_11 = _cursor.getString(_cursorIndexOfLine);
                                    }
                                    _tmpLine = converters.stringToSeatLevel(_tmp_11);
                                    final String _tmpTitle;
                                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                                        _tmpTitle = null;
                                    } else {
                                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                    }
                                    _tmpTrainInfo = new Order.TrainInfo(_tmpNumber, _tmpLine, _tmpTitle);
                                } else {
                                    // Unlike getAllShortOrders, a train whose three columns are
                                    // all NULL becomes null here, not an empty TrainInfo.
                                    _tmpTrainInfo = null;
                                }
                                final DetailedUnnumbered.Passenger _tmpPassenger;
                                // The passenger is built if any of its six columns is non-NULL; a
                                // null passenger on write stored six NULLs and reads back as null.
                                if (!(_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfDocumentType) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfTariffType_1))) {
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
                                    final TariffType _tmpTariffType_1;
                                    final String _tmp_12;
                                    if (_cursor.isNull(_cursorIndexOfTariffType_1)) {
                                        _tmp_12 = null;
                                    } else {
                                        _tmp_12 = _cursor.getString(_cursorIndexOfTariffType_1);
                                    }
                                    _tmpTariffType_1 = converters.stringToPassengerCategory(_tmp_12);
                                    _tmpPassenger = new DetailedUnnumbered.Passenger(_tmpFirstName, _tmpLastName, _tmpDocumentType, _tmpDocumentNumber, _tmpPhoneNumber, _tmpTariffType_1);
                                } else {
                                    _tmpPassenger = null;
                                }
                                // The constructor order here places tariffType before
                                // tripsToActivate, with the payment system last; it must match the
                                // OrderUserDetailedUnnumbered constructor.
                                _tmpOrder = new OrderUserDetailedUnnumbered(_tmpId, _tmpTicketId, _tmpStatus, _tmpCreateTime, _tmpEtsNum, _tmpOrderType, _tmpUnnumberedType, _tmpDepartureInfo, _tmpArrivalInfo, _tmpTrainInfo, _tmpPassenger, _tmpCost, _tmpTicketPrice, _tmpTripCount, _tmpActivatedTripCount, _tmpTariffType, _tmpTripsToActivate, _tmpOrderingTime, _tmpPaymentSystemType);
                            } else {
                                _tmpOrder = null;
                            }
                            // Looks up the ticket list by the first row's id. The empty-list
                            // fallback guarantees that tickets is never null for the caller.
                            final ArrayList<DetailedUnnumbered.Ticket> _tmpTicketsCollection = _collectionTickets.get(_cursor.getLong(_cursorIndexOfId));
                            final List<DetailedUnnumbered.Ticket> _tmpTickets = _tmpTicketsCollection != null ? _tmpTicketsCollection : new ArrayList<DetailedUnnumbered.Ticket>();
                            _result = new UnnumberedOrderState();
                            // Kotlin's checkNotNullParameter throws a NullPointerException when
                            // the order is null. That happens inside the try, so the cursor is
                            // closed, the transaction ends unmarked and the Single fails.
                            Intrinsics.checkNotNullParameter(_tmpOrder, "<set-?>");
                            _result.order = _tmpOrder;
                            _result.tickets = _tmpTickets;
                        } else {
                            _result = null;
                        }
                        // The exception message carries the SQL text. Because it is thrown before
                        // setTransactionSuccessful, the transaction ends unmarked.
                        if (_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Returns the statement, with its bound ticket id, to Room's pool once the
                // callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Completable insertOrderDetails(final OrderUserDetailedUnnumbered orderDetail) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Writes only the detail row. Under INSERT OR REPLACE, a conflicting existing
                    // row is replaced; the order's tickets are written separately, through
                    // insertTickets.
                    orderDetailInsertionAdapter.insert(orderDetail);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    // Adds the tickets of each order id (map key) to its list, querying at most 999 ids at a time.
    public final void fillTicketsByOrderId(final LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>> ticketsByOrderId) {
        // An empty map needs no query; getOrderDetails reaches this case when no detail row
        // matched.
        if (ticketsByOrderId.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters in one statement, with a default of 999 in
        // older releases, so larger maps are split. The sub-maps hold the same ArrayList objects
        // as the caller's map, so filling a sub-map fills the caller's lists. Example: 2,500 ids
        // run as batches of 999, 999 and 502.
        if (ticketsByOrderId.size() > 999) {
            LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>> tmpBuilder = new
                    LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>>(999);
            int count = 0;
            int keysIndex = 0;
            int limit = ticketsByOrderId.size();
            while (keysIndex < limit) {
                tmpBuilder.put(ticketsByOrderId.keyAt(keysIndex), ticketsByOrderId.valueAt(keysIndex));
                count++;
                // After exactly 999 entries the batch is queried by a recursive call, which takes
                // the direct-query path because its size is not above 999. A fresh map then starts
                // the next batch.
                if (count == 999) {
                    fillTicketsByOrderId(tmpBuilder);
                    tmpBuilder = new LongSparseArray<ArrayList<DetailedUnnumbered.Ticket>>(999);
                    count = 0;
                }
                keysIndex++;
            }
            // Flushes the remainder: 502 ids in the 2,500 example. When the size is an exact
            // multiple of 999, count is 0 here and no extra query runs.
            if(count > 0) {
                fillTicketsByOrderId(tmpBuilder);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SELECT names the six columns explicitly, in the order the loop reads them by
        // position 0 to 5. Changing this list means changing those positions too.
        _stringBuilder.append("SELECT `id`,`etsNum`,`orderId`,`departureDate`,`train`,`activationTime` FROM `unnumbered_tickets_table` WHERE `orderId` IN (");
        final int _inputSize = ticketsByOrderId.size();
        // appends the bind placeholders of the IN clause
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per order id: a map of 3 ids gives IN (?,?,?) with arguments 1 to 3 bound
        // in ascending key order, the order in which LongSparseArray keeps its keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < ticketsByOrderId.size(); i++) {
            final long _item = ticketsByOrderId.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs at once on the calling thread and opens no transaction of its own; getOrderDetails
        // calls it inside its transaction.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. Since the SELECT names orderId, -1
            // would mean the column is missing, and the lists would then stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "orderId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose orderId has no entry in the map are skipped, which keeps a stray row
                // from reaching a null list; the IN clause uses exactly these keys.
                final ArrayList<DetailedUnnumbered.Ticket> _tmpRelation = ticketsByOrderId.get(_tmpKey);
                if (_tmpRelation != null) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(0);
                    final String _tmpEtsNum;
                    if (_cursor.isNull(1)) {
                        _tmpEtsNum = null;
                    } else {
                        _tmpEtsNum = _cursor.getString(1);
                    }
                    final long _tmpOrderId;
                    _tmpOrderId = _cursor.getLong(2);
                    final Date _tmpDepartureDate;
                    final Long _tmp;
                    if (_cursor.isNull(3)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(3);
                    }
                    _tmpDepartureDate = dateConverter.longToDate(_tmp);
                    final String _tmpTrain;
                    if (_cursor.isNull(4)) {
                        _tmpTrain = null;
                    } else {
                        _tmpTrain = _cursor.getString(4);
                    }
                    final Date _tmpActivationTime;
                    final Long _tmp_1;
                    if (_cursor.isNull(5)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(5);
                    }
                    _tmpActivationTime = dateConverter.longToDate(_tmp_1);
                    // Tickets are appended in the order SQLite returns them, as the query has no
                    // ORDER BY.
                    _tmpRelation.add(new DetailedUnnumbered.Ticket(_tmpId, _tmpEtsNum, _tmpOrderId, _tmpDepartureDate, _tmpTrain, _tmpActivationTime));
                }
            }
        } finally {
            // Closing in finally frees the cursor even when longToDate or a read throws partway
            // through the rows.
            _cursor.close();
        }
    }
}
