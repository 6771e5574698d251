/*
 * Supplies the concrete Room database behind AppDatabase, with a schema of 26 tables at version
 * 26. Room calls createOpenHelper when the database is first needed. The delegate handed to
 * RoomOpenHelper then does one of two things. On a new file it creates the tables and records the
 * schema identity. On an older file it runs migrations and checks every table against the expected
 * description. On each open it turns on foreign keys before the invalidation tracker and any
 * callbacks get the connection. The DAO accessors build each implementation once, with this
 * database as its only argument, and cache it in a volatile field under a lock on this object.
 */
package by.syvetia.railwayclient.data.db;

import android.content.Context;

import app.dao.AvailableCountryDao;
import app.dao.AvailableCountryDaoBase;
import app.dao.DocumentTypeDao;
import app.dao.DocumentTypeDaoBase;
import app.dao.EripFacilityDao;
import app.dao.EripFacilityDaoBase;
import app.dao.FavoritesDao;
import app.dao.FavoritesDaoImpl;
import app.dao.MessageDao;
import app.dao.MessageDaoImpl;
import app.dao.OrderDao;
import app.dao.OrderDaoImpl;
import app.dao.PassengerCountryDao;
import app.dao.PassengerCountryRepository;
import app.dao.PaymentSystemDao;
import app.dao.PaymentSystemRepository;
import app.dao.RateDao;
import app.dao.RateRepository;
import app.dao.SppdParameterDao;
import app.dao.SppdParameterRepository;
import app.dao.StationDao;
import app.dao.StationDaoImpl;
import app.dao.TimetableDao;
import app.dao.TimetableDaoImpl;
import app.dao.UnnumberedOrderDao;
import dao.UnnumberedOrderRepository;

import app.db.migrations.Migration25To26;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Each DAO is constructed with this database as its sole argument. The instances are cached, so
 * repeated calls to the same accessor return the same object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These are lazy caches for the thirteen DAO instances, one per accessor method. They start
     * null and each accessor writes its field at most once, inside a synchronized block. Because
     * the fields are volatile, a thread that reads one without taking the lock sees a fully
     * constructed object, which is what the fast-path check at the top of each accessor depends
     * on.
     */
    public volatile StationDao stationDao;
    public volatile DocumentTypeDaoBase documentTypeDaoBase;
    public volatile PassengerCountryRepository passengerCountryRepository;
    public volatile AvailableCountryDaoBase availableCountryDaoBase;
    public volatile SppdParameterRepository sppdParameterRepository;
    public volatile EripFacilityDaoBase eripFacilityDaoBase;
    public volatile PaymentSystemRepository paymentSystemRepository;
    public volatile FavoritesDao favoritesDao;
    public volatile RateRepository rateRepository;
    public volatile OrderDao orderDao;
    public volatile UnnumberedOrderRepository unnumberedOrderRepository;
    public volatile MessageDao messageDao;
    public volatile TimetableDao timetableDao;

    /**
     * Builds the tracker that records writes to the listed tables so that observing queries can be
     * re-run. A table added to the schema has to be listed here as well, or writes to it will not
     * notify anyone watching.
     */
    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // The shadow-table map is empty because no table here is backed by another table, such as
        // external FTS content.
        HashMap<String, String> hashMap = new HashMap<>(0);
        // The view map is empty because the schema declares no database views to map back onto
        // base tables.
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // The 26 names match the tables created in createAllTables and cleared in clearAllTables.
        // The three lists must be kept in step whenever a table is added or renamed.
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "stations", "online_boards", "document_types", "passenger_countries", "available_countries", "sppd_parameters", "erip_facilities", "payment_systems", "favorite_routes", "favorite_trains", "rates", "numbered_orders_short_table", "unnumbered_orders_short_table", "order_details_numbered", "order_details_unnumbered", "numbered_tickets_table", "unnumbered_tickets_table", "messages", "favorite_routes_everyday_timetable", "timetable_items", "timetable_tariffs", "timetable_item_places", "place_prices", "tariff_baggage", "tariff_privilege", "numbered_passengers_table");
    }

    /**
     * Deletes the rows of all 26 tables in one transaction, with foreign-key checks deferred to
     * its end (the schema has foreign keys).
     */
    @Override
    public void clearAllTables() {
        // The table list is the same as the tracker's. A table left out here would keep its rows
        // after a clear, while its children in other tables lose theirs.
        performClear(true, "stations", "online_boards", "document_types", "passenger_countries", "available_countries", "sppd_parameters", "erip_facilities", "payment_systems", "favorite_routes", "favorite_trains", "rates", "numbered_orders_short_table", "unnumbered_orders_short_table", "order_details_numbered", "order_details_unnumbered", "numbered_tickets_table", "unnumbered_tickets_table", "messages", "favorite_routes_everyday_timetable", "timetable_items", "timetable_tariffs", "timetable_item_places", "place_prices", "tariff_baggage", "tariff_privilege", "numbered_passengers_table");
    }

    /**
     * Builds the SQLite open helper that Room uses for the database file. RoomOpenHelper wraps the
     * delegate below. Depending on what it finds in the file, it calls create, migrate, validate
     * and open steps, and it compares the stored identity hash with the hashes passed after the
     * delegate.
     */
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // 26 is the schema version. A file at an older version is upgraded through the migrations
        // Room can find, and a fresh file is built by createAllTables. The first hash passed after
        // the delegate must equal the value createAllTables writes into room_master_table; if one
        // changes without the other, opening an existing file fails Room's integrity check.
        androidx.room.RoomOpenHelper openHelperCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(26) {
            @Override // j1.x_2.a_2
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Stations have only one required column, the integer id key. All 28 name, code,
                // category and priority columns are nullable, and the validation map below mirrors
                // this with notNull false for each of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`id` INTEGER NOT NULL, `stationCodeEXP` TEXT, `stationCodeESR` TEXT, `stationNameRU` TEXT, `stationNameRuTuned` TEXT, `stationNameBE` TEXT, `stationNameBETuned` TEXT, `stationNameBELat1` TEXT, `stationNameBELat2` TEXT, `categoryRU` TEXT, `categoryBE` TEXT, `categoryLAT` TEXT, `countryNameRU` TEXT, `countryNameBE` TEXT, `countryNameLAT` TEXT, `regionNameRU` TEXT, `regionNameBE` TEXT, `regionNameLAT` TEXT, `placeNameRU` TEXT, `placeNameRUTuned` TEXT, `placeNameBE` TEXT, `placeNameBETuned` TEXT, `placeNameLAT` TEXT, `SSPDShortName` TEXT, `SSPDFullName` TEXT, `railwayTLF` TEXT, `countryCode` TEXT, `countryTLF` TEXT, `priority` INTEGER, PRIMARY KEY(`id`))");
                // Keyed by the text stationCode, so at most one board row exists per station, and
                // inserting a second board for the same code conflicts with the first.
                // generationDate is an INTEGER, so a time value must be stored as a number.
                db.execSQL("CREATE TABLE IF NOT EXISTS `online_boards` (`stationCode` TEXT NOT NULL, `boardElement` TEXT NOT NULL, `generationDate` INTEGER NOT NULL, PRIMARY KEY(`stationCode`))");
                // This is the first of six directory tables with the same shape: a required
                // integer id key, a required updatedOn integer, and all other columns NOT NULL. A
                // row missing any field is therefore rejected by SQLite on insert. Flag columns
                // such as useForET are INTEGER because SQLite has no separate boolean type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document_types` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `useForET` INTEGER NOT NULL, `expressCode` TEXT NOT NULL, `usedForGlobalPrice` INTEGER NOT NULL, `usedForInternationalTraffic` INTEGER NOT NULL, `usedForLocalTraffic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Only four columns. Name and isoCode are both required text, so a country without
                // a code cannot be stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_countries` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `isoCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Both age columns are NOT NULL integers without a default, so every insert has to
                // supply a value for each of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `available_countries` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `ticketSellingAllowed` INTEGER NOT NULL, `globalPrice` INTEGER NOT NULL, `freeTicketAge` INTEGER NOT NULL, `childrenTicketAge` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Rows hold category, code and value as required text. Only id is keyed, so the
                // schema does not stop two rows with the same category and code from coexisting.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sppd_parameters` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `category` TEXT NOT NULL, `code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // url is required text; nothing in the schema checks its format or whether it is
                // empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `erip_facilities` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The column `_default` starts with an underscore. The validation map uses the
                // same spelling, so both must be changed together. All three URL columns and every
                // flag column are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `payment_systems` (`id` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `paymentTime` INTEGER NOT NULL, `eticketCode` TEXT NOT NULL, `eticketName` TEXT NOT NULL, `paymentSuccessUrl` TEXT NOT NULL, `paymentUrl` TEXT NOT NULL, `paymentErrorUrl` TEXT NOT NULL, `ticketReturnEnabled` INTEGER NOT NULL, `onlineReturnEnabled` INTEGER NOT NULL, `test` INTEGER NOT NULL, `_default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // routeId, the last column, is the primary key; the two station codes are not. The
                // same departure and destination pair can therefore be stored under two different
                // routeIds. This table is the root of the cached timetable tree. Deleting a route
                // cascades through favorite_routes_everyday_timetable to items, places, prices,
                // tariffs, baggage and privileges.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routes` (`departureStationCode` TEXT NOT NULL, `destinationStationCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `isAvailableOffline` INTEGER NOT NULL, `routeId` TEXT NOT NULL, PRIMARY KEY(`routeId`))");
                // Keyed by trainNumber alone. Two favourites with the same number but a different
                // trainThread or station pair cannot both be stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_trains` (`trainNumber` TEXT NOT NULL, `trainThread` TEXT NOT NULL, `trainName` TEXT NOT NULL, `trainType` TEXT NOT NULL, `fromStationCode` TEXT NOT NULL, `toStationCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`trainNumber`))");
                // id is AUTOINCREMENT. SQLite picks the next id when an insert leaves it null, and
                // never reuses the id of a deleted row, even after the largest one has been
                // removed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `rate` REAL NOT NULL, `name` TEXT NOT NULL)");
                // Parent of order_details_numbered and numbered_tickets_table. Deleting an order
                // here removes its detail row and its tickets, and through the tickets their
                // passengers. The departure and arrival station codes are required, while the
                // dates, times, train fields, carriage number, seats and registration stop time
                // may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `numbered_orders_short_table` (`id` INTEGER NOT NULL, `expressNum` TEXT, `orderType` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `carriageNum` INTEGER, `seats` TEXT, `seatCount` INTEGER NOT NULL, `orderingTime` INTEGER NOT NULL, `cost` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `onlineReturnAllowed` INTEGER NOT NULL, `returnTime` INTEGER, `departure_stationCode` TEXT NOT NULL, `departure_date` INTEGER, `departure_time` TEXT, `arrival_stationCode` TEXT NOT NULL, `arrival_date` INTEGER, `arrival_time` TEXT, `train_number` TEXT, `train_line` TEXT, `train_title` TEXT, `registration_allowed` INTEGER NOT NULL, `registration_needed` INTEGER NOT NULL, `registration_status` TEXT NOT NULL, `registration_stopTime` INTEGER, PRIMARY KEY(`id`))");
                // The key is ticketId, which is declared without NOT NULL; id is required but not
                // unique. Because ticketId is a lone INTEGER primary key, SQLite treats it as the
                // rowid, so an insert with a null ticketId receives a fresh number instead of a
                // null. order_details_unnumbered references this ticketId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `unnumbered_orders_short_table` (`id` INTEGER NOT NULL, `ticketId` INTEGER, `orderType` TEXT NOT NULL, `status` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `etsNum` TEXT NOT NULL, `etsTicketNum` TEXT, `unnumberedType` TEXT NOT NULL, `cost` TEXT NOT NULL, `ticketPrice` TEXT NOT NULL, `tripCount` INTEGER NOT NULL, `activatedTripCount` INTEGER NOT NULL, `tripsToActivate` INTEGER NOT NULL, `tariffType` TEXT NOT NULL, `orderingTime` INTEGER NOT NULL, `activationStartTime` INTEGER NOT NULL, `departure_stationCode` TEXT NOT NULL, `departure_date` INTEGER, `departure_time` TEXT, `arrival_stationCode` TEXT NOT NULL, `arrival_date` INTEGER, `arrival_time` TEXT, `train_number` TEXT, `train_line` TEXT, `train_title` TEXT, PRIMARY KEY(`ticketId`))");
                // One-to-one with numbered_orders_short_table: id is both this table's key and a
                // reference to the short row's id. While foreign keys are on, a detail row can be
                // inserted only after its short row exists, and deleting the short row deletes the
                // detail. No separate index is created because the primary key already indexes id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `order_details_numbered` (`id` INTEGER NOT NULL, `expressNum` TEXT NOT NULL, `orderType` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `seats` TEXT NOT NULL, `seatCount` INTEGER NOT NULL, `cost` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `orderingTime` INTEGER NOT NULL, `onlineReturnAllowed` INTEGER NOT NULL, `paymentSystem` TEXT NOT NULL, `orderReturnType` TEXT NOT NULL, `departure_stationCode` TEXT NOT NULL, `departure_date` INTEGER, `departure_time` TEXT, `arrival_stationCode` TEXT NOT NULL, `arrival_date` INTEGER, `arrival_time` TEXT, `train_number` TEXT, `train_line` TEXT, `train_title` TEXT, `car_num` INTEGER NOT NULL, `car_typeCode` TEXT NOT NULL, `car_type` TEXT NOT NULL, `car_serviceClassCode` TEXT NOT NULL, `car_owner` TEXT NOT NULL, `car_carrier` TEXT NOT NULL, `car_withUKEB` INTEGER NOT NULL, `car_withASMBP` INTEGER NOT NULL, `registration_allowed` INTEGER NOT NULL, `registration_needed` INTEGER NOT NULL, `registration_status` TEXT NOT NULL, `registration_stopTime` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `numbered_orders_short_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Linked one-to-one to unnumbered_orders_short_table through ticketId, which is
                // the key of both tables. The passenger_ columns hold one passenger per row. Only
                // the names and the tariff type are required; the document and phone fields may be
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `order_details_unnumbered` (`id` INTEGER NOT NULL, `ticketId` INTEGER, `status` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `etsNum` TEXT NOT NULL, `orderType` TEXT NOT NULL, `unnumberedType` TEXT NOT NULL, `cost` TEXT NOT NULL, `ticketPrice` TEXT NOT NULL, `tripCount` INTEGER NOT NULL, `activatedTripCount` INTEGER NOT NULL, `tariffType` TEXT NOT NULL, `tripsToActivate` INTEGER NOT NULL, `orderingTime` INTEGER NOT NULL, `paymentSystem` TEXT NOT NULL, `departure_stationCode` TEXT NOT NULL, `departure_date` INTEGER, `departure_time` TEXT, `arrival_stationCode` TEXT NOT NULL, `arrival_date` INTEGER, `arrival_time` TEXT, `train_number` TEXT, `train_line` TEXT, `train_title` TEXT, `passenger_firstName` TEXT NOT NULL, `passenger_lastName` TEXT NOT NULL, `passenger_documentType` TEXT, `passenger_documentNumber` TEXT, `passenger_phoneNumber` TEXT, `passenger_tariffType` TEXT NOT NULL, PRIMARY KEY(`ticketId`), FOREIGN KEY(`ticketId`) REFERENCES `unnumbered_orders_short_table`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the non-key id column so that queries filtering on id can avoid a full
                // scan. The index is not unique, so several detail rows may share an id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_details_unnumbered_id` ON `order_details_unnumbered` (`id`)");
                // Many tickets may belong to one order: orderId refers to
                // numbered_orders_short_table.id with cascade on delete. With foreign keys on,
                // inserting a ticket whose order row is absent fails, so an order must be written
                // before its tickets.
                db.execSQL("CREATE TABLE IF NOT EXISTS `numbered_tickets_table` (`id` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `status` TEXT NOT NULL, `expressNumber` TEXT, `cost` TEXT NOT NULL, `costEuro` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `registrationStatus` TEXT NOT NULL, `tariffType` TEXT NOT NULL, `seatNumber` TEXT NOT NULL, `seatDesc` TEXT, `isBeddingPaid` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`orderId`) REFERENCES `numbered_orders_short_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child column of the foreign key. Without it, each cascade from a
                // deleted order would have to scan the whole tickets table to find matching rows.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_numbered_tickets_table_orderId` ON `numbered_tickets_table` (`orderId`)");
                // Here the ticket's own id is the foreign-key column, referring to
                // order_details_unnumbered.ticketId. A ticket with id 7 therefore needs a detail
                // row whose ticketId is 7. orderId is a required column with no constraint on it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `unnumbered_tickets_table` (`id` INTEGER NOT NULL, `etsNum` TEXT NOT NULL, `orderId` INTEGER NOT NULL, `departureDate` INTEGER NOT NULL, `train` TEXT, `activationTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `order_details_unnumbered`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Serves lookups by orderId. The foreign-key column id needs no index of its own
                // because it is already the primary key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_unnumbered_tickets_table_orderId` ON `unnumbered_tickets_table` (`orderId`)");
                // id is declared last and is AUTOINCREMENT. Validation looks columns up by name,
                // so their order in this statement does not affect the check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`status` TEXT NOT NULL, `entitySystemIdentifier` TEXT NOT NULL, `issueTime` INTEGER NOT NULL, `route` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Holds a single column, timetableId, which is both the key and a reference to
                // favorite_routes.routeId. A timetable can exist only for a stored route and
                // shares its id: the timetable for route "r1" is the row "r1", and it disappears
                // when that route is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routes_everyday_timetable` (`timetableId` TEXT NOT NULL, PRIMARY KEY(`timetableId`), FOREIGN KEY(`timetableId`) REFERENCES `favorite_routes`(`routeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // An extra index on the key column. The validation below expects exactly this
                // index, so dropping it here without changing the expected index set makes every
                // open fail validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_routes_everyday_timetable_timetableId` ON `favorite_routes_everyday_timetable` (`timetableId`)");
                // Each item belongs to one timetable through timetableId, with cascade on delete.
                // hasSeatsForPassengerWithBicycle is the only column in the schema with a DEFAULT
                // (0), so SQL that inserts a row without it still satisfies NOT NULL. The trailing
                // columns from tariffId to toStationExpTariff are nullable copies of the
                // timetable_tariffs columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_items` (`timetableItemId` TEXT NOT NULL, `timetableId` TEXT NOT NULL, `minPrice` TEXT NOT NULL, `fromTime` INTEGER NOT NULL, `fromTimeFormatted` TEXT NOT NULL, `fromDate` TEXT NOT NULL, `fromDateFormatted` TEXT NOT NULL, `toTime` INTEGER NOT NULL, `toTimeFormatted` TEXT NOT NULL, `toDate` TEXT NOT NULL, `toDateFormatted` TEXT NOT NULL, `fromStationName` TEXT NOT NULL, `toStationName` TEXT NOT NULL, `fromStationId` TEXT NOT NULL, `toStationId` TEXT NOT NULL, `fromStationExp` TEXT NOT NULL, `toStationExp` TEXT NOT NULL, `isFromStationBorderline` INTEGER NOT NULL, `isToStationBorderline` INTEGER NOT NULL, `fromCountryCode` TEXT NOT NULL, `toCountryCode` TEXT NOT NULL, `fromMainStationCode` TEXT NOT NULL, `toMainStationCode` TEXT NOT NULL, `durationInMinutes` INTEGER NOT NULL, `durationHours` TEXT NOT NULL, `durationMinutes` TEXT NOT NULL, `trainNumber` TEXT NOT NULL, `trainThread` TEXT NOT NULL, `trainName` TEXT NOT NULL, `trainType` TEXT NOT NULL, `trainDays` TEXT NOT NULL, `trainDaysExcept` TEXT NOT NULL, `isBy` INTEGER NOT NULL, `isLeft` INTEGER NOT NULL, `isTrainHasFreeSeats` INTEGER NOT NULL, `isTicketSellingAllowed` INTEGER NOT NULL, `isElectronicRegistrationAvailable` INTEGER NOT NULL, `hasSeatsForDisabled` INTEGER NOT NULL, `hasSeatsForPassengerWithBicycle` INTEGER NOT NULL DEFAULT 0, `withUKEB` INTEGER NOT NULL, `withASMBP` INTEGER NOT NULL, `tariffId` INTEGER, `timetableIdInTariff` TEXT, `available` INTEGER, `distance` INTEGER, `price` TEXT, `routeId` TEXT, `train_type` TEXT, `fromStationNameTariff` TEXT, `toStationNameTariff` TEXT, `fromStationExpTariff` TEXT, `toStationExpTariff` TEXT, PRIMARY KEY(`timetableItemId`), FOREIGN KEY(`timetableId`) REFERENCES `favorite_routes_everyday_timetable`(`timetableId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on timetableId, used by the cascade from the timetable and by queries that
                // fetch the items of one timetable.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetable_items_timetableId` ON `timetable_items` (`timetableId`)");
                // Tariffs hang off the timetable itself, not off individual items, through
                // timetableIdInTariff. Its columns are all NOT NULL, unlike the same names in
                // timetable_items. Deleting a tariff cascades to tariff_baggage and
                // tariff_privilege.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_tariffs` (`tariffId` INTEGER NOT NULL, `timetableIdInTariff` TEXT NOT NULL, `available` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `price` TEXT NOT NULL, `routeId` TEXT NOT NULL, `train_type` TEXT NOT NULL, `fromStationNameTariff` TEXT NOT NULL, `toStationNameTariff` TEXT NOT NULL, `fromStationExpTariff` TEXT NOT NULL, `toStationExpTariff` TEXT NOT NULL, PRIMARY KEY(`tariffId`), FOREIGN KEY(`timetableIdInTariff`) REFERENCES `favorite_routes_everyday_timetable`(`timetableId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the foreign-key column, so deleting a timetable can find its tariffs
                // without a full scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetable_tariffs_timetableIdInTariff` ON `timetable_tariffs` (`timetableIdInTariff`)");
                // Places belong to a timetable item. carType is an integer, while freeSeats and
                // price are text, so numeric amounts are stored and compared as strings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_item_places` (`placeId` TEXT NOT NULL, `timetableItemId` TEXT NOT NULL, `carType` INTEGER NOT NULL, `freeSeats` TEXT NOT NULL, `price` TEXT NOT NULL, `priceType` TEXT NOT NULL, `numberOfSeats` INTEGER NOT NULL, PRIMARY KEY(`placeId`), FOREIGN KEY(`timetableItemId`) REFERENCES `timetable_items`(`timetableItemId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on timetableItemId, which makes the cascade from a deleted item and
                // per-item lookups use the index.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetable_item_places_timetableItemId` ON `timetable_item_places` (`timetableItemId`)");
                // Fifth level of the cascade chain: route, timetable, item, place, price. Removing
                // one favorite route therefore removes every price cached beneath it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `place_prices` (`priceId` TEXT NOT NULL, `placeId` TEXT NOT NULL, `places` INTEGER NOT NULL, `classservice` TEXT NOT NULL, `prices` TEXT NOT NULL, PRIMARY KEY(`priceId`), FOREIGN KEY(`placeId`) REFERENCES `timetable_item_places`(`placeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on placeId for the cascade from timetable_item_places and for per-place
                // queries.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_prices_placeId` ON `place_prices` (`placeId`)");
                // baggageId is an integer key, whereas tariff_privilege uses a text privilegeId.
                // Both tables refer to timetable_tariffs.tariffId with cascade on delete.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tariff_baggage` (`baggageId` INTEGER NOT NULL, `tariffId` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` TEXT NOT NULL, PRIMARY KEY(`baggageId`), FOREIGN KEY(`tariffId`) REFERENCES `timetable_tariffs`(`tariffId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on tariffId, so deleting a tariff finds its baggage rows without scanning
                // the table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tariff_baggage_tariffId` ON `tariff_baggage` (`tariffId`)");
                // The three name columns, name, nameBy and nameEng, are all required, so a
                // privilege must carry text for each of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tariff_privilege` (`privilegeId` TEXT NOT NULL, `tariffId` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameBy` TEXT NOT NULL, `nameEng` TEXT NOT NULL, `price` TEXT NOT NULL, PRIMARY KEY(`privilegeId`), FOREIGN KEY(`tariffId`) REFERENCES `timetable_tariffs`(`tariffId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on tariffId, used when a tariff's privileges are cascaded away or listed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tariff_privilege_tariffId` ON `tariff_privilege` (`tariffId`)");
                // Passengers belong to a numbered ticket through ticketId, which completes the
                // chain from order to ticket to passenger. country is required, while gender,
                // birthday and the document and phone fields may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `numbered_passengers_table` (`id` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `placesCount` INTEGER NOT NULL, `gender` TEXT, `birthday` TEXT, `country` TEXT NOT NULL, `documentType` TEXT, `documentNumber` TEXT, `phoneNumber` TEXT, `documentTypeDisplay` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`ticketId`) REFERENCES `numbered_tickets_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on ticketId for the cascade from numbered_tickets_table and for per-ticket
                // queries.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_numbered_passengers_table_ticketId` ON `numbered_passengers_table` (`ticketId`)");
                // room_master_table holds the schema identity, which later opens compare with the
                // hash the helper was built with.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed key keeps exactly one identity row. Running
                // creation again overwrites that row instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62012cae71c722735258ae1665ef28e9')");
            }

            // Drops every table, parents and children alike. RoomOpenHelper calls this when no
            // migration path exists and destructive fallback is allowed, and then rebuilds the
            // empty schema with createAllTables.
            @Override // j1.x_2.a_2
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF EXISTS turns each drop into a no-op for a table that an older file never had,
                // so the sequence does not stop part way through.
                db.execSQL("DROP TABLE IF EXISTS `stations`");
                db.execSQL("DROP TABLE IF EXISTS `online_boards`");
                db.execSQL("DROP TABLE IF EXISTS `document_types`");
                db.execSQL("DROP TABLE IF EXISTS `passenger_countries`");
                db.execSQL("DROP TABLE IF EXISTS `available_countries`");
                db.execSQL("DROP TABLE IF EXISTS `sppd_parameters`");
                db.execSQL("DROP TABLE IF EXISTS `erip_facilities`");
                db.execSQL("DROP TABLE IF EXISTS `payment_systems`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_routes`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_trains`");
                db.execSQL("DROP TABLE IF EXISTS `rates`");
                db.execSQL("DROP TABLE IF EXISTS `numbered_orders_short_table`");
                db.execSQL("DROP TABLE IF EXISTS `unnumbered_orders_short_table`");
                db.execSQL("DROP TABLE IF EXISTS `order_details_numbered`");
                db.execSQL("DROP TABLE IF EXISTS `order_details_unnumbered`");
                db.execSQL("DROP TABLE IF EXISTS `numbered_tickets_table`");
                db.execSQL("DROP TABLE IF EXISTS `unnumbered_tickets_table`");
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_routes_everyday_timetable`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_items`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_tariffs`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_item_places`");
                db.execSQL("DROP TABLE IF EXISTS `place_prices`");
                db.execSQL("DROP TABLE IF EXISTS `tariff_baggage`");
                db.execSQL("DROP TABLE IF EXISTS `tariff_privilege`");
                db.execSQL("DROP TABLE IF EXISTS `numbered_passengers_table`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // j1.x_2.a_2
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs each time the database is opened, after any creation or migration has finished.
            @Override // j1.x_2.a_2
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The connection is stored first, so that the tracker setup and the callbacks
                // below, which work through this database object, find it already set.
                AppDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Hands the open connection to the invalidation tracker, so it can start watching
                // the tables listed in createInvalidationTracker.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run last, so they see a connection that already has foreign
                        // keys enabled and change tracking in place.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Runs before migrations. Dropping Room's FTS sync triggers first keeps them from
            // firing while migration SQL reshapes tables. This schema declares no FTS table.
            @Override // j1.x_2.a_2
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares every table found in the database with the expected schema
            @Override // j1.x_2.a_2
            public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Expected columns for stations. Each Column takes the name, the declared type, a
                // NOT NULL flag, the position in the primary key (1 for the first key column, 0
                // for none) and a default value. Only id is required and keyed. The capacity of 29
                // equals the column count.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap = new HashMap<>(29);
                hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("stationCodeEXP", new androidx.room.util.TableInfo.Column("stationCodeEXP", "TEXT", false, 0, null, 1));
                hashMap.put("stationCodeESR", new androidx.room.util.TableInfo.Column("stationCodeESR", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameRU", new androidx.room.util.TableInfo.Column("stationNameRU", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameRuTuned", new androidx.room.util.TableInfo.Column("stationNameRuTuned", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameBE", new androidx.room.util.TableInfo.Column("stationNameBE", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameBETuned", new androidx.room.util.TableInfo.Column("stationNameBETuned", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameBELat1", new androidx.room.util.TableInfo.Column("stationNameBELat1", "TEXT", false, 0, null, 1));
                hashMap.put("stationNameBELat2", new androidx.room.util.TableInfo.Column("stationNameBELat2", "TEXT", false, 0, null, 1));
                hashMap.put("categoryRU", new androidx.room.util.TableInfo.Column("categoryRU", "TEXT", false, 0, null, 1));
                hashMap.put("categoryBE", new androidx.room.util.TableInfo.Column("categoryBE", "TEXT", false, 0, null, 1));
                hashMap.put("categoryLAT", new androidx.room.util.TableInfo.Column("categoryLAT", "TEXT", false, 0, null, 1));
                hashMap.put("countryNameRU", new androidx.room.util.TableInfo.Column("countryNameRU", "TEXT", false, 0, null, 1));
                hashMap.put("countryNameBE", new androidx.room.util.TableInfo.Column("countryNameBE", "TEXT", false, 0, null, 1));
                hashMap.put("countryNameLAT", new androidx.room.util.TableInfo.Column("countryNameLAT", "TEXT", false, 0, null, 1));
                hashMap.put("regionNameRU", new androidx.room.util.TableInfo.Column("regionNameRU", "TEXT", false, 0, null, 1));
                hashMap.put("regionNameBE", new androidx.room.util.TableInfo.Column("regionNameBE", "TEXT", false, 0, null, 1));
                hashMap.put("regionNameLAT", new androidx.room.util.TableInfo.Column("regionNameLAT", "TEXT", false, 0, null, 1));
                hashMap.put("placeNameRU", new androidx.room.util.TableInfo.Column("placeNameRU", "TEXT", false, 0, null, 1));
                hashMap.put("placeNameRUTuned", new androidx.room.util.TableInfo.Column("placeNameRUTuned", "TEXT", false, 0, null, 1));
                hashMap.put("placeNameBE", new androidx.room.util.TableInfo.Column("placeNameBE", "TEXT", false, 0, null, 1));
                hashMap.put("placeNameBETuned", new androidx.room.util.TableInfo.Column("placeNameBETuned", "TEXT", false, 0, null, 1));
                hashMap.put("placeNameLAT", new androidx.room.util.TableInfo.Column("placeNameLAT", "TEXT", false, 0, null, 1));
                hashMap.put("SSPDShortName", new androidx.room.util.TableInfo.Column("SSPDShortName", "TEXT", false, 0, null, 1));
                hashMap.put("SSPDFullName", new androidx.room.util.TableInfo.Column("SSPDFullName", "TEXT", false, 0, null, 1));
                hashMap.put("railwayTLF", new androidx.room.util.TableInfo.Column("railwayTLF", "TEXT", false, 0, null, 1));
                hashMap.put("countryCode", new androidx.room.util.TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                hashMap.put("countryTLF", new androidx.room.util.TableInfo.Column("countryTLF", "TEXT", false, 0, null, 1));
                hashMap.put("priority", new androidx.room.util.TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
                // stations has no foreign keys and no indices, hence the two empty sets. An index
                // created on this table would make the found description differ, so validation
                // would fail.
                androidx.room.util.TableInfo stationsExpected = new androidx.room.util.TableInfo("stations", hashMap, new HashSet<>(0), new HashSet<>(0));
                // Reads the actual columns, foreign keys and indices of the opened database, so
                // that both sides are compared in the same form.
                androidx.room.util.TableInfo stationsFound = androidx.room.util.TableInfo.read(db, "stations");
                // The first table that differs ends validation and the later tables are not
                // checked, so one failure reports only one table even if several are off.
                if (!stationsExpected.equals(stationsFound)) {
                    // The message names the table and the entity class it maps to, then dumps both
                    // descriptions. A maintainer compares these dumps to find the column, key or
                    // index that differs.
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "stations(by.syvetia.railwayclient.domain.model.entities.Station).\n Expected:\n" + stationsExpected + "\n Found:\n" + stationsFound);
                }
                // online_boards: stationCode is text at key position 1, and all three columns are
                // required.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap2 = new HashMap<>(3);
                hashMap2.put("stationCode", new androidx.room.util.TableInfo.Column("stationCode", "TEXT", true, 1, null, 1));
                hashMap2.put("boardElement", new androidx.room.util.TableInfo.Column("boardElement", "TEXT", true, 0, null, 1));
                hashMap2.put("generationDate", new androidx.room.util.TableInfo.Column("generationDate", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo onlineBoardsExpected = new androidx.room.util.TableInfo("online_boards", hashMap2, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo onlineBoardsFound = androidx.room.util.TableInfo.read(db, "online_boards");
                if (!onlineBoardsExpected.equals(onlineBoardsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "online_boards(by.syvetia.railwayclient.domain.model.entities.OnlineBoard).\n Expected:\n" + onlineBoardsExpected + "\n Found:\n" + onlineBoardsFound);
                }
                // document_types: ten columns, all NOT NULL, with id as the only key column. The
                // flag columns are described as INTEGER to match the CREATE statement.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap3 = new HashMap<>(10);
                hashMap3.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap3.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap3.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap3.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap3.put("useForET", new androidx.room.util.TableInfo.Column("useForET", "INTEGER", true, 0, null, 1));
                hashMap3.put("expressCode", new androidx.room.util.TableInfo.Column("expressCode", "TEXT", true, 0, null, 1));
                hashMap3.put("usedForGlobalPrice", new androidx.room.util.TableInfo.Column("usedForGlobalPrice", "INTEGER", true, 0, null, 1));
                hashMap3.put("usedForInternationalTraffic", new androidx.room.util.TableInfo.Column("usedForInternationalTraffic", "INTEGER", true, 0, null, 1));
                hashMap3.put("usedForLocalTraffic", new androidx.room.util.TableInfo.Column("usedForLocalTraffic", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo documentTypesExpected = new androidx.room.util.TableInfo("document_types", hashMap3, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo documentTypesFound = androidx.room.util.TableInfo.read(db, "document_types");
                if (!documentTypesExpected.equals(documentTypesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "document_types(by.syvetia.railwayclient.domain.model.entities.directories.DocumentType).\n Expected:\n" + documentTypesExpected + "\n Found:\n" + documentTypesFound);
                }
                // passenger_countries: four required columns, with id at key position 1.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap4 = new HashMap<>(4);
                hashMap4.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap4.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap4.put("isoCode", new androidx.room.util.TableInfo.Column("isoCode", "TEXT", true, 0, null, 1));
                androidx.room.util.TableInfo passengerCountriesExpected = new androidx.room.util.TableInfo("passenger_countries", hashMap4, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo passengerCountriesFound = androidx.room.util.TableInfo.read(db, "passenger_countries");
                if (!passengerCountriesExpected.equals(passengerCountriesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "passenger_countries(by.syvetia.railwayclient.domain.model.entities.directories.PassengerCountry).\n Expected:\n" + passengerCountriesExpected + "\n Found:\n" + passengerCountriesFound);
                }
                // available_countries: eight required columns. The two age columns and the selling
                // and price flags are INTEGER without defaults.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap5 = new HashMap<>(8);
                hashMap5.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap5.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap5.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap5.put("ticketSellingAllowed", new androidx.room.util.TableInfo.Column("ticketSellingAllowed", "INTEGER", true, 0, null, 1));
                hashMap5.put("globalPrice", new androidx.room.util.TableInfo.Column("globalPrice", "INTEGER", true, 0, null, 1));
                hashMap5.put("freeTicketAge", new androidx.room.util.TableInfo.Column("freeTicketAge", "INTEGER", true, 0, null, 1));
                hashMap5.put("childrenTicketAge", new androidx.room.util.TableInfo.Column("childrenTicketAge", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo availableCountriesExpected = new androidx.room.util.TableInfo("available_countries", hashMap5, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo availableCountriesFound = androidx.room.util.TableInfo.read(db, "available_countries");
                if (!availableCountriesExpected.equals(availableCountriesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "available_countries(by.syvetia.railwayclient.domain.model.entities.directories.AvailableCountry).\n Expected:\n" + availableCountriesExpected + "\n Found:\n" + availableCountriesFound);
                }
                // sppd_parameters: id is the key. category, code and value are required text, with
                // no uniqueness expected across them.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap6 = new HashMap<>(5);
                hashMap6.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap6.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", true, 0, null, 1));
                hashMap6.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap6.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", true, 0, null, 1));
                androidx.room.util.TableInfo sppdParametersExpected = new androidx.room.util.TableInfo("sppd_parameters", hashMap6, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo sppdParametersFound = androidx.room.util.TableInfo.read(db, "sppd_parameters");
                if (!sppdParametersExpected.equals(sppdParametersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "sppd_parameters(by.syvetia.railwayclient.domain.model.entities.directories.Parameter).\n Expected:\n" + sppdParametersExpected + "\n Found:\n" + sppdParametersFound);
                }
                // erip_facilities: five required columns; url is plain required text.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap7 = new HashMap<>(5);
                hashMap7.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap7.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap7.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap7.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 0, null, 1));
                androidx.room.util.TableInfo eripFacilitiesExpected = new androidx.room.util.TableInfo("erip_facilities", hashMap7, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo eripFacilitiesFound = androidx.room.util.TableInfo.read(db, "erip_facilities");
                if (!eripFacilitiesExpected.equals(eripFacilitiesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "erip_facilities(by.syvetia.railwayclient.domain.model.entities.directories.EripFacility).\n Expected:\n" + eripFacilitiesExpected + "\n Found:\n" + eripFacilitiesFound);
                }
                // payment_systems: fifteen required columns. The `_default` name must match the
                // CREATE statement character for character, or the lookup finds a column the
                // expected map lacks.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap8 = new HashMap<>(15);
                hashMap8.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap8.put("updatedOn", new androidx.room.util.TableInfo.Column("updatedOn", "INTEGER", true, 0, null, 1));
                hashMap8.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap8.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap8.put("shortName", new androidx.room.util.TableInfo.Column("shortName", "TEXT", true, 0, null, 1));
                hashMap8.put("paymentTime", new androidx.room.util.TableInfo.Column("paymentTime", "INTEGER", true, 0, null, 1));
                hashMap8.put("eticketCode", new androidx.room.util.TableInfo.Column("eticketCode", "TEXT", true, 0, null, 1));
                hashMap8.put("eticketName", new androidx.room.util.TableInfo.Column("eticketName", "TEXT", true, 0, null, 1));
                hashMap8.put("paymentSuccessUrl", new androidx.room.util.TableInfo.Column("paymentSuccessUrl", "TEXT", true, 0, null, 1));
                hashMap8.put("paymentUrl", new androidx.room.util.TableInfo.Column("paymentUrl", "TEXT", true, 0, null, 1));
                hashMap8.put("paymentErrorUrl", new androidx.room.util.TableInfo.Column("paymentErrorUrl", "TEXT", true, 0, null, 1));
                hashMap8.put("ticketReturnEnabled", new androidx.room.util.TableInfo.Column("ticketReturnEnabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("onlineReturnEnabled", new androidx.room.util.TableInfo.Column("onlineReturnEnabled", "INTEGER", true, 0, null, 1));
                hashMap8.put("test", new androidx.room.util.TableInfo.Column("test", "INTEGER", true, 0, null, 1));
                hashMap8.put("_default", new androidx.room.util.TableInfo.Column("_default", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo paymentSystemsExpected = new androidx.room.util.TableInfo("payment_systems", hashMap8, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo paymentSystemsFound = androidx.room.util.TableInfo.read(db, "payment_systems");
                if (!paymentSystemsExpected.equals(paymentSystemsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "payment_systems(by.syvetia.railwayclient.domain.model.entities.directories.PaymentSystem).\n Expected:\n" + paymentSystemsExpected + "\n Found:\n" + paymentSystemsFound);
                }
                // favorite_routes: the key marker sits on routeId, the fifth entry. The order of
                // the puts does not matter because the map is keyed by name; only the key-position
                // value does.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap9 = new HashMap<>(5);
                hashMap9.put("departureStationCode", new androidx.room.util.TableInfo.Column("departureStationCode", "TEXT", true, 0, null, 1));
                hashMap9.put("destinationStationCode", new androidx.room.util.TableInfo.Column("destinationStationCode", "TEXT", true, 0, null, 1));
                hashMap9.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                hashMap9.put("isAvailableOffline", new androidx.room.util.TableInfo.Column("isAvailableOffline", "INTEGER", true, 0, null, 1));
                hashMap9.put("routeId", new androidx.room.util.TableInfo.Column("routeId", "TEXT", true, 1, null, 1));
                androidx.room.util.TableInfo favoriteRoutesExpected = new androidx.room.util.TableInfo("favorite_routes", hashMap9, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo favoriteRoutesFound = androidx.room.util.TableInfo.read(db, "favorite_routes");
                if (!favoriteRoutesExpected.equals(favoriteRoutesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "favorite_routes(by.syvetia.railwayclient.domain.model.entities.favorites.RouteFavorite).\n Expected:\n" + favoriteRoutesExpected + "\n Found:\n" + favoriteRoutesFound);
                }
                // favorite_trains: trainNumber is the single key column. All seven columns are
                // required.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap10 = new HashMap<>(7);
                hashMap10.put("trainNumber", new androidx.room.util.TableInfo.Column("trainNumber", "TEXT", true, 1, null, 1));
                hashMap10.put("trainThread", new androidx.room.util.TableInfo.Column("trainThread", "TEXT", true, 0, null, 1));
                hashMap10.put("trainName", new androidx.room.util.TableInfo.Column("trainName", "TEXT", true, 0, null, 1));
                hashMap10.put("trainType", new androidx.room.util.TableInfo.Column("trainType", "TEXT", true, 0, null, 1));
                hashMap10.put("fromStationCode", new androidx.room.util.TableInfo.Column("fromStationCode", "TEXT", true, 0, null, 1));
                hashMap10.put("toStationCode", new androidx.room.util.TableInfo.Column("toStationCode", "TEXT", true, 0, null, 1));
                hashMap10.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo favoriteTrainsExpected = new androidx.room.util.TableInfo("favorite_trains", hashMap10, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo favoriteTrainsFound = androidx.room.util.TableInfo.read(db, "favorite_trains");
                if (!favoriteTrainsExpected.equals(favoriteTrainsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "favorite_trains(by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite).\n Expected:\n" + favoriteTrainsExpected + "\n Found:\n" + favoriteTrainsFound);
                }
                // rates: id is keyed and required. AUTOINCREMENT is not part of the column
                // description, so it is not compared.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap11 = new HashMap<>(4);
                hashMap11.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap11.put("rate", new androidx.room.util.TableInfo.Column("rate", "REAL", true, 0, null, 1));
                hashMap11.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                androidx.room.util.TableInfo ratesExpected = new androidx.room.util.TableInfo("rates", hashMap11, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo ratesFound = androidx.room.util.TableInfo.read(db, "rates");
                if (!ratesExpected.equals(ratesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "rates(by.syvetia.railwayclient.domain.model.entities.Rate).\n Expected:\n" + ratesExpected + "\n Found:\n" + ratesFound);
                }
                // numbered_orders_short_table: 26 columns. The nullable ones (expressNum,
                // carriageNum, seats, returnTime, the dates and times, the train fields and
                // registration_stopTime) carry false, matching the columns declared without NOT
                // NULL.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap12 = new HashMap<>(26);
                hashMap12.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap12.put("expressNum", new androidx.room.util.TableInfo.Column("expressNum", "TEXT", false, 0, null, 1));
                hashMap12.put("orderType", new androidx.room.util.TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
                hashMap12.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap12.put("carriageNum", new androidx.room.util.TableInfo.Column("carriageNum", "INTEGER", false, 0, null, 1));
                hashMap12.put("seats", new androidx.room.util.TableInfo.Column("seats", "TEXT", false, 0, null, 1));
                hashMap12.put("seatCount", new androidx.room.util.TableInfo.Column("seatCount", "INTEGER", true, 0, null, 1));
                hashMap12.put("orderingTime", new androidx.room.util.TableInfo.Column("orderingTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("cost", new androidx.room.util.TableInfo.Column("cost", "TEXT", true, 0, null, 1));
                hashMap12.put("currencyCode", new androidx.room.util.TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
                hashMap12.put("onlineReturnAllowed", new androidx.room.util.TableInfo.Column("onlineReturnAllowed", "INTEGER", true, 0, null, 1));
                hashMap12.put("returnTime", new androidx.room.util.TableInfo.Column("returnTime", "INTEGER", false, 0, null, 1));
                hashMap12.put("departure_stationCode", new androidx.room.util.TableInfo.Column("departure_stationCode", "TEXT", true, 0, null, 1));
                hashMap12.put("departure_date", new androidx.room.util.TableInfo.Column("departure_date", "INTEGER", false, 0, null, 1));
                hashMap12.put("departure_time", new androidx.room.util.TableInfo.Column("departure_time", "TEXT", false, 0, null, 1));
                hashMap12.put("arrival_stationCode", new androidx.room.util.TableInfo.Column("arrival_stationCode", "TEXT", true, 0, null, 1));
                hashMap12.put("arrival_date", new androidx.room.util.TableInfo.Column("arrival_date", "INTEGER", false, 0, null, 1));
                hashMap12.put("arrival_time", new androidx.room.util.TableInfo.Column("arrival_time", "TEXT", false, 0, null, 1));
                hashMap12.put("train_number", new androidx.room.util.TableInfo.Column("train_number", "TEXT", false, 0, null, 1));
                hashMap12.put("train_line", new androidx.room.util.TableInfo.Column("train_line", "TEXT", false, 0, null, 1));
                hashMap12.put("train_title", new androidx.room.util.TableInfo.Column("train_title", "TEXT", false, 0, null, 1));
                hashMap12.put("registration_allowed", new androidx.room.util.TableInfo.Column("registration_allowed", "INTEGER", true, 0, null, 1));
                hashMap12.put("registration_needed", new androidx.room.util.TableInfo.Column("registration_needed", "INTEGER", true, 0, null, 1));
                hashMap12.put("registration_status", new androidx.room.util.TableInfo.Column("registration_status", "TEXT", true, 0, null, 1));
                hashMap12.put("registration_stopTime", new androidx.room.util.TableInfo.Column("registration_stopTime", "INTEGER", false, 0, null, 1));
                androidx.room.util.TableInfo numberedOrdersExpected = new androidx.room.util.TableInfo("numbered_orders_short_table", hashMap12, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo numberedOrdersFound = androidx.room.util.TableInfo.read(db, "numbered_orders_short_table");
                if (!numberedOrdersExpected.equals(numberedOrdersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "numbered_orders_short_table(by.syvetia.railwayclient.domain.model.orders.user.OrderUserNumbered).\n Expected:\n" + numberedOrdersExpected + "\n Found:\n" + numberedOrdersFound);
                }
                // unnumbered_orders_short_table: id is required but sits at key position 0, while
                // ticketId is at key position 1 yet has notNull false. This mirrors the CREATE
                // statement, where ticketId lacks NOT NULL, so adding NOT NULL on only one side
                // would fail validation.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap13 = new HashMap<>(25);
                hashMap13.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap13.put("ticketId", new androidx.room.util.TableInfo.Column("ticketId", "INTEGER", false, 1, null, 1));
                hashMap13.put("orderType", new androidx.room.util.TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
                hashMap13.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap13.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap13.put("etsNum", new androidx.room.util.TableInfo.Column("etsNum", "TEXT", true, 0, null, 1));
                hashMap13.put("etsTicketNum", new androidx.room.util.TableInfo.Column("etsTicketNum", "TEXT", false, 0, null, 1));
                hashMap13.put("unnumberedType", new androidx.room.util.TableInfo.Column("unnumberedType", "TEXT", true, 0, null, 1));
                hashMap13.put("cost", new androidx.room.util.TableInfo.Column("cost", "TEXT", true, 0, null, 1));
                hashMap13.put("ticketPrice", new androidx.room.util.TableInfo.Column("ticketPrice", "TEXT", true, 0, null, 1));
                hashMap13.put("tripCount", new androidx.room.util.TableInfo.Column("tripCount", "INTEGER", true, 0, null, 1));
                hashMap13.put("activatedTripCount", new androidx.room.util.TableInfo.Column("activatedTripCount", "INTEGER", true, 0, null, 1));
                hashMap13.put("tripsToActivate", new androidx.room.util.TableInfo.Column("tripsToActivate", "INTEGER", true, 0, null, 1));
                hashMap13.put("tariffType", new androidx.room.util.TableInfo.Column("tariffType", "TEXT", true, 0, null, 1));
                hashMap13.put("orderingTime", new androidx.room.util.TableInfo.Column("orderingTime", "INTEGER", true, 0, null, 1));
                hashMap13.put("activationStartTime", new androidx.room.util.TableInfo.Column("activationStartTime", "INTEGER", true, 0, null, 1));
                hashMap13.put("departure_stationCode", new androidx.room.util.TableInfo.Column("departure_stationCode", "TEXT", true, 0, null, 1));
                hashMap13.put("departure_date", new androidx.room.util.TableInfo.Column("departure_date", "INTEGER", false, 0, null, 1));
                hashMap13.put("departure_time", new androidx.room.util.TableInfo.Column("departure_time", "TEXT", false, 0, null, 1));
                hashMap13.put("arrival_stationCode", new androidx.room.util.TableInfo.Column("arrival_stationCode", "TEXT", true, 0, null, 1));
                hashMap13.put("arrival_date", new androidx.room.util.TableInfo.Column("arrival_date", "INTEGER", false, 0, null, 1));
                hashMap13.put("arrival_time", new androidx.room.util.TableInfo.Column("arrival_time", "TEXT", false, 0, null, 1));
                hashMap13.put("train_number", new androidx.room.util.TableInfo.Column("train_number", "TEXT", false, 0, null, 1));
                hashMap13.put("train_line", new androidx.room.util.TableInfo.Column("train_line", "TEXT", false, 0, null, 1));
                hashMap13.put("train_title", new androidx.room.util.TableInfo.Column("train_title", "TEXT", false, 0, null, 1));
                androidx.room.util.TableInfo unnumberedOrdersExpected = new androidx.room.util.TableInfo("unnumbered_orders_short_table", hashMap13, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo unnumberedOrdersFound = androidx.room.util.TableInfo.read(db, "unnumbered_orders_short_table");
                if (!unnumberedOrdersExpected.equals(unnumberedOrdersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "unnumbered_orders_short_table(by.syvetia.railwayclient.domain.model.orders.user.OrderUserUnnumbered).\n Expected:\n" + unnumberedOrdersExpected + "\n Found:\n" + unnumberedOrdersFound);
                }
                // order_details_numbered: unlike the short table, expressNum and seats are
                // required here. All car_ columns are NOT NULL.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap14 = new HashMap<>(34);
                hashMap14.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap14.put("expressNum", new androidx.room.util.TableInfo.Column("expressNum", "TEXT", true, 0, null, 1));
                hashMap14.put("orderType", new androidx.room.util.TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
                hashMap14.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap14.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap14.put("seats", new androidx.room.util.TableInfo.Column("seats", "TEXT", true, 0, null, 1));
                hashMap14.put("seatCount", new androidx.room.util.TableInfo.Column("seatCount", "INTEGER", true, 0, null, 1));
                hashMap14.put("cost", new androidx.room.util.TableInfo.Column("cost", "TEXT", true, 0, null, 1));
                hashMap14.put("currencyCode", new androidx.room.util.TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
                hashMap14.put("orderingTime", new androidx.room.util.TableInfo.Column("orderingTime", "INTEGER", true, 0, null, 1));
                hashMap14.put("onlineReturnAllowed", new androidx.room.util.TableInfo.Column("onlineReturnAllowed", "INTEGER", true, 0, null, 1));
                hashMap14.put("paymentSystem", new androidx.room.util.TableInfo.Column("paymentSystem", "TEXT", true, 0, null, 1));
                hashMap14.put("orderReturnType", new androidx.room.util.TableInfo.Column("orderReturnType", "TEXT", true, 0, null, 1));
                hashMap14.put("departure_stationCode", new androidx.room.util.TableInfo.Column("departure_stationCode", "TEXT", true, 0, null, 1));
                hashMap14.put("departure_date", new androidx.room.util.TableInfo.Column("departure_date", "INTEGER", false, 0, null, 1));
                hashMap14.put("departure_time", new androidx.room.util.TableInfo.Column("departure_time", "TEXT", false, 0, null, 1));
                hashMap14.put("arrival_stationCode", new androidx.room.util.TableInfo.Column("arrival_stationCode", "TEXT", true, 0, null, 1));
                hashMap14.put("arrival_date", new androidx.room.util.TableInfo.Column("arrival_date", "INTEGER", false, 0, null, 1));
                hashMap14.put("arrival_time", new androidx.room.util.TableInfo.Column("arrival_time", "TEXT", false, 0, null, 1));
                hashMap14.put("train_number", new androidx.room.util.TableInfo.Column("train_number", "TEXT", false, 0, null, 1));
                hashMap14.put("train_line", new androidx.room.util.TableInfo.Column("train_line", "TEXT", false, 0, null, 1));
                hashMap14.put("train_title", new androidx.room.util.TableInfo.Column("train_title", "TEXT", false, 0, null, 1));
                hashMap14.put("car_num", new androidx.room.util.TableInfo.Column("car_num", "INTEGER", true, 0, null, 1));
                hashMap14.put("car_typeCode", new androidx.room.util.TableInfo.Column("car_typeCode", "TEXT", true, 0, null, 1));
                hashMap14.put("car_type", new androidx.room.util.TableInfo.Column("car_type", "TEXT", true, 0, null, 1));
                hashMap14.put("car_serviceClassCode", new androidx.room.util.TableInfo.Column("car_serviceClassCode", "TEXT", true, 0, null, 1));
                hashMap14.put("car_owner", new androidx.room.util.TableInfo.Column("car_owner", "TEXT", true, 0, null, 1));
                hashMap14.put("car_carrier", new androidx.room.util.TableInfo.Column("car_carrier", "TEXT", true, 0, null, 1));
                hashMap14.put("car_withUKEB", new androidx.room.util.TableInfo.Column("car_withUKEB", "INTEGER", true, 0, null, 1));
                hashMap14.put("car_withASMBP", new androidx.room.util.TableInfo.Column("car_withASMBP", "INTEGER", true, 0, null, 1));
                hashMap14.put("registration_allowed", new androidx.room.util.TableInfo.Column("registration_allowed", "INTEGER", true, 0, null, 1));
                hashMap14.put("registration_needed", new androidx.room.util.TableInfo.Column("registration_needed", "INTEGER", true, 0, null, 1));
                hashMap14.put("registration_status", new androidx.room.util.TableInfo.Column("registration_status", "TEXT", true, 0, null, 1));
                hashMap14.put("registration_stopTime", new androidx.room.util.TableInfo.Column("registration_stopTime", "INTEGER", false, 0, null, 1));
                // A foreign-key description takes the target table, the ON DELETE action, the ON
                // UPDATE action, the local columns and then the referenced columns. Here the
                // detail id refers to numbered_orders_short_table.id.
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet = new HashSet<>(1);
                hashSet.add(new androidx.room.util.TableInfo.ForeignKey("numbered_orders_short_table", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                // The index set is empty because the key column needs no extra index. Any index
                // found on this table would make it differ.
                androidx.room.util.TableInfo numberedOrderDetailsExpected = new androidx.room.util.TableInfo("order_details_numbered", hashMap14, hashSet, new HashSet<>(0));
                androidx.room.util.TableInfo numberedOrderDetailsFound = androidx.room.util.TableInfo.read(db, "order_details_numbered");
                if (!numberedOrderDetailsExpected.equals(numberedOrderDetailsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "order_details_numbered(by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedNumbered).\n Expected:\n" + numberedOrderDetailsExpected + "\n Found:\n" + numberedOrderDetailsFound);
                }
                // order_details_unnumbered: as in its parent, ticketId is the key with notNull
                // false, and id is required but not keyed.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap15 = new HashMap<>(30);
                hashMap15.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap15.put("ticketId", new androidx.room.util.TableInfo.Column("ticketId", "INTEGER", false, 1, null, 1));
                hashMap15.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap15.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap15.put("etsNum", new androidx.room.util.TableInfo.Column("etsNum", "TEXT", true, 0, null, 1));
                hashMap15.put("orderType", new androidx.room.util.TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
                hashMap15.put("unnumberedType", new androidx.room.util.TableInfo.Column("unnumberedType", "TEXT", true, 0, null, 1));
                hashMap15.put("cost", new androidx.room.util.TableInfo.Column("cost", "TEXT", true, 0, null, 1));
                hashMap15.put("ticketPrice", new androidx.room.util.TableInfo.Column("ticketPrice", "TEXT", true, 0, null, 1));
                hashMap15.put("tripCount", new androidx.room.util.TableInfo.Column("tripCount", "INTEGER", true, 0, null, 1));
                hashMap15.put("activatedTripCount", new androidx.room.util.TableInfo.Column("activatedTripCount", "INTEGER", true, 0, null, 1));
                hashMap15.put("tariffType", new androidx.room.util.TableInfo.Column("tariffType", "TEXT", true, 0, null, 1));
                hashMap15.put("tripsToActivate", new androidx.room.util.TableInfo.Column("tripsToActivate", "INTEGER", true, 0, null, 1));
                hashMap15.put("orderingTime", new androidx.room.util.TableInfo.Column("orderingTime", "INTEGER", true, 0, null, 1));
                hashMap15.put("paymentSystem", new androidx.room.util.TableInfo.Column("paymentSystem", "TEXT", true, 0, null, 1));
                hashMap15.put("departure_stationCode", new androidx.room.util.TableInfo.Column("departure_stationCode", "TEXT", true, 0, null, 1));
                hashMap15.put("departure_date", new androidx.room.util.TableInfo.Column("departure_date", "INTEGER", false, 0, null, 1));
                hashMap15.put("departure_time", new androidx.room.util.TableInfo.Column("departure_time", "TEXT", false, 0, null, 1));
                hashMap15.put("arrival_stationCode", new androidx.room.util.TableInfo.Column("arrival_stationCode", "TEXT", true, 0, null, 1));
                hashMap15.put("arrival_date", new androidx.room.util.TableInfo.Column("arrival_date", "INTEGER", false, 0, null, 1));
                hashMap15.put("arrival_time", new androidx.room.util.TableInfo.Column("arrival_time", "TEXT", false, 0, null, 1));
                hashMap15.put("train_number", new androidx.room.util.TableInfo.Column("train_number", "TEXT", false, 0, null, 1));
                hashMap15.put("train_line", new androidx.room.util.TableInfo.Column("train_line", "TEXT", false, 0, null, 1));
                hashMap15.put("train_title", new androidx.room.util.TableInfo.Column("train_title", "TEXT", false, 0, null, 1));
                hashMap15.put("passenger_firstName", new androidx.room.util.TableInfo.Column("passenger_firstName", "TEXT", true, 0, null, 1));
                hashMap15.put("passenger_lastName", new androidx.room.util.TableInfo.Column("passenger_lastName", "TEXT", true, 0, null, 1));
                hashMap15.put("passenger_documentType", new androidx.room.util.TableInfo.Column("passenger_documentType", "TEXT", false, 0, null, 1));
                hashMap15.put("passenger_documentNumber", new androidx.room.util.TableInfo.Column("passenger_documentNumber", "TEXT", false, 0, null, 1));
                hashMap15.put("passenger_phoneNumber", new androidx.room.util.TableInfo.Column("passenger_phoneNumber", "TEXT", false, 0, null, 1));
                hashMap15.put("passenger_tariffType", new androidx.room.util.TableInfo.Column("passenger_tariffType", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet2 = new HashSet<>(1);
                // ticketId refers to the parent's ticketId, with cascade on delete and no action
                // on update.
                hashSet2.add(new androidx.room.util.TableInfo.ForeignKey("unnumbered_orders_short_table", "CASCADE", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("ticketId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet3 = new HashSet<>(1);
                // An index description takes the name, a uniqueness flag (false here), the column
                // list and the sort order for each column, ascending.
                hashSet3.add(new androidx.room.util.TableInfo.Index("index_order_details_unnumbered_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo unnumberedOrderDetailsExpected = new androidx.room.util.TableInfo("order_details_unnumbered", hashMap15, hashSet2, hashSet3);
                androidx.room.util.TableInfo unnumberedOrderDetailsFound = androidx.room.util.TableInfo.read(db, "order_details_unnumbered");
                if (!unnumberedOrderDetailsExpected.equals(unnumberedOrderDetailsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "order_details_unnumbered(by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered).\n Expected:\n" + unnumberedOrderDetailsExpected + "\n Found:\n" + unnumberedOrderDetailsFound);
                }
                // numbered_tickets_table: twelve columns, of which expressNumber, seatDesc and
                // isBeddingPaid may be null.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap16 = new HashMap<>(12);
                hashMap16.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap16.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                hashMap16.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap16.put("expressNumber", new androidx.room.util.TableInfo.Column("expressNumber", "TEXT", false, 0, null, 1));
                hashMap16.put("cost", new androidx.room.util.TableInfo.Column("cost", "TEXT", true, 0, null, 1));
                hashMap16.put("costEuro", new androidx.room.util.TableInfo.Column("costEuro", "TEXT", true, 0, null, 1));
                hashMap16.put("currencyCode", new androidx.room.util.TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
                hashMap16.put("registrationStatus", new androidx.room.util.TableInfo.Column("registrationStatus", "TEXT", true, 0, null, 1));
                hashMap16.put("tariffType", new androidx.room.util.TableInfo.Column("tariffType", "TEXT", true, 0, null, 1));
                hashMap16.put("seatNumber", new androidx.room.util.TableInfo.Column("seatNumber", "TEXT", true, 0, null, 1));
                hashMap16.put("seatDesc", new androidx.room.util.TableInfo.Column("seatDesc", "TEXT", false, 0, null, 1));
                hashMap16.put("isBeddingPaid", new androidx.room.util.TableInfo.Column("isBeddingPaid", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet4 = new HashSet<>(1);
                // The local orderId refers to the parent's id. The two lists pair columns by
                // position.
                hashSet4.add(new androidx.room.util.TableInfo.ForeignKey("numbered_orders_short_table", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet5 = new HashSet<>(1);
                // Expected non-unique index on orderId, matching the CREATE INDEX statement.
                hashSet5.add(new androidx.room.util.TableInfo.Index("index_numbered_tickets_table_orderId", false, Arrays.asList("orderId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo numberedTicketsExpected = new androidx.room.util.TableInfo("numbered_tickets_table", hashMap16, hashSet4, hashSet5);
                androidx.room.util.TableInfo numberedTicketsFound = androidx.room.util.TableInfo.read(db, "numbered_tickets_table");
                if (!numberedTicketsExpected.equals(numberedTicketsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "numbered_tickets_table(by.syvetia.railwayclient.domain.model.tickets.Ticket).\n Expected:\n" + numberedTicketsExpected + "\n Found:\n" + numberedTicketsFound);
                }
                // unnumbered_tickets_table: six columns; only train may be null.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap17 = new HashMap<>(6);
                hashMap17.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap17.put("etsNum", new androidx.room.util.TableInfo.Column("etsNum", "TEXT", true, 0, null, 1));
                hashMap17.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                hashMap17.put("departureDate", new androidx.room.util.TableInfo.Column("departureDate", "INTEGER", true, 0, null, 1));
                hashMap17.put("train", new androidx.room.util.TableInfo.Column("train", "TEXT", false, 0, null, 1));
                hashMap17.put("activationTime", new androidx.room.util.TableInfo.Column("activationTime", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet6 = new HashSet<>(1);
                // The local id refers to order_details_unnumbered.ticketId. That column is the
                // parent's key, which SQLite requires of a referenced column for the constraint to
                // be usable.
                hashSet6.add(new androidx.room.util.TableInfo.ForeignKey("order_details_unnumbered", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("ticketId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet7 = new HashSet<>(1);
                // The expected index is on orderId, not on the foreign-key column id, which is
                // covered by the primary key.
                hashSet7.add(new androidx.room.util.TableInfo.Index("index_unnumbered_tickets_table_orderId", false, Arrays.asList("orderId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo unnumberedTicketsExpected = new androidx.room.util.TableInfo("unnumbered_tickets_table", hashMap17, hashSet6, hashSet7);
                androidx.room.util.TableInfo unnumberedTicketsFound = androidx.room.util.TableInfo.read(db, "unnumbered_tickets_table");
                if (!unnumberedTicketsExpected.equals(unnumberedTicketsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "unnumbered_tickets_table(by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered.Ticket).\n Expected:\n" + unnumberedTicketsExpected + "\n Found:\n" + unnumberedTicketsFound);
                }
                // messages: id, put last, is the key. The entries follow the CREATE statement's
                // order, but that order has no effect on the comparison.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap18 = new HashMap<>(5);
                hashMap18.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap18.put("entitySystemIdentifier", new androidx.room.util.TableInfo.Column("entitySystemIdentifier", "TEXT", true, 0, null, 1));
                hashMap18.put("issueTime", new androidx.room.util.TableInfo.Column("issueTime", "INTEGER", true, 0, null, 1));
                hashMap18.put("route", new androidx.room.util.TableInfo.Column("route", "TEXT", true, 0, null, 1));
                hashMap18.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                androidx.room.util.TableInfo messagesExpected = new androidx.room.util.TableInfo("messages", hashMap18, new HashSet<>(0), new HashSet<>(0));
                androidx.room.util.TableInfo messagesFound = androidx.room.util.TableInfo.read(db, "messages");
                if (!messagesExpected.equals(messagesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "messages(by.syvetia.railwayclient.domain.model.entities.messaging.OrderStatusMessage).\n Expected:\n" + messagesExpected + "\n Found:\n" + messagesFound);
                }
                // favorite_routes_everyday_timetable: a single text column, required and at key
                // position 1.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap19 = new HashMap<>(1);
                hashMap19.put("timetableId", new androidx.room.util.TableInfo.Column("timetableId", "TEXT", true, 1, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet8 = new HashSet<>(1);
                // timetableId refers to favorite_routes.routeId with cascade on delete, so the key
                // values of the two tables coincide.
                hashSet8.add(new androidx.room.util.TableInfo.ForeignKey("favorite_routes", "CASCADE", "NO ACTION", Arrays.asList("timetableId"), Arrays.asList("routeId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet9 = new HashSet<>(1);
                // Expected index on the key column, matching the extra index created alongside the
                // table.
                hashSet9.add(new androidx.room.util.TableInfo.Index("index_favorite_routes_everyday_timetable_timetableId", false, Arrays.asList("timetableId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo everydayTimetableExpected = new androidx.room.util.TableInfo("favorite_routes_everyday_timetable", hashMap19, hashSet8, hashSet9);
                androidx.room.util.TableInfo everydayTimetableFound = androidx.room.util.TableInfo.read(db, "favorite_routes_everyday_timetable");
                if (!everydayTimetableExpected.equals(everydayTimetableFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "favorite_routes_everyday_timetable(by.syvetia.railwayclient.domain.model.entities.timetable.Timetable).\n Expected:\n" + everydayTimetableExpected + "\n Found:\n" + everydayTimetableFound);
                }
                // timetable_items: 52 columns. The only default value expected in the whole schema
                // is "0" for hasSeatsForPassengerWithBicycle.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap20 = new HashMap<>(52);
                hashMap20.put("timetableItemId", new androidx.room.util.TableInfo.Column("timetableItemId", "TEXT", true, 1, null, 1));
                hashMap20.put("timetableId", new androidx.room.util.TableInfo.Column("timetableId", "TEXT", true, 0, null, 1));
                hashMap20.put("minPrice", new androidx.room.util.TableInfo.Column("minPrice", "TEXT", true, 0, null, 1));
                hashMap20.put("fromTime", new androidx.room.util.TableInfo.Column("fromTime", "INTEGER", true, 0, null, 1));
                hashMap20.put("fromTimeFormatted", new androidx.room.util.TableInfo.Column("fromTimeFormatted", "TEXT", true, 0, null, 1));
                hashMap20.put("fromDate", new androidx.room.util.TableInfo.Column("fromDate", "TEXT", true, 0, null, 1));
                hashMap20.put("fromDateFormatted", new androidx.room.util.TableInfo.Column("fromDateFormatted", "TEXT", true, 0, null, 1));
                hashMap20.put("toTime", new androidx.room.util.TableInfo.Column("toTime", "INTEGER", true, 0, null, 1));
                hashMap20.put("toTimeFormatted", new androidx.room.util.TableInfo.Column("toTimeFormatted", "TEXT", true, 0, null, 1));
                hashMap20.put("toDate", new androidx.room.util.TableInfo.Column("toDate", "TEXT", true, 0, null, 1));
                hashMap20.put("toDateFormatted", new androidx.room.util.TableInfo.Column("toDateFormatted", "TEXT", true, 0, null, 1));
                hashMap20.put("fromStationName", new androidx.room.util.TableInfo.Column("fromStationName", "TEXT", true, 0, null, 1));
                hashMap20.put("toStationName", new androidx.room.util.TableInfo.Column("toStationName", "TEXT", true, 0, null, 1));
                hashMap20.put("fromStationId", new androidx.room.util.TableInfo.Column("fromStationId", "TEXT", true, 0, null, 1));
                hashMap20.put("toStationId", new androidx.room.util.TableInfo.Column("toStationId", "TEXT", true, 0, null, 1));
                hashMap20.put("fromStationExp", new androidx.room.util.TableInfo.Column("fromStationExp", "TEXT", true, 0, null, 1));
                hashMap20.put("toStationExp", new androidx.room.util.TableInfo.Column("toStationExp", "TEXT", true, 0, null, 1));
                hashMap20.put("isFromStationBorderline", new androidx.room.util.TableInfo.Column("isFromStationBorderline", "INTEGER", true, 0, null, 1));
                hashMap20.put("isToStationBorderline", new androidx.room.util.TableInfo.Column("isToStationBorderline", "INTEGER", true, 0, null, 1));
                hashMap20.put("fromCountryCode", new androidx.room.util.TableInfo.Column("fromCountryCode", "TEXT", true, 0, null, 1));
                hashMap20.put("toCountryCode", new androidx.room.util.TableInfo.Column("toCountryCode", "TEXT", true, 0, null, 1));
                hashMap20.put("fromMainStationCode", new androidx.room.util.TableInfo.Column("fromMainStationCode", "TEXT", true, 0, null, 1));
                hashMap20.put("toMainStationCode", new androidx.room.util.TableInfo.Column("toMainStationCode", "TEXT", true, 0, null, 1));
                hashMap20.put("durationInMinutes", new androidx.room.util.TableInfo.Column("durationInMinutes", "INTEGER", true, 0, null, 1));
                hashMap20.put("durationHours", new androidx.room.util.TableInfo.Column("durationHours", "TEXT", true, 0, null, 1));
                hashMap20.put("durationMinutes", new androidx.room.util.TableInfo.Column("durationMinutes", "TEXT", true, 0, null, 1));
                hashMap20.put("trainNumber", new androidx.room.util.TableInfo.Column("trainNumber", "TEXT", true, 0, null, 1));
                hashMap20.put("trainThread", new androidx.room.util.TableInfo.Column("trainThread", "TEXT", true, 0, null, 1));
                hashMap20.put("trainName", new androidx.room.util.TableInfo.Column("trainName", "TEXT", true, 0, null, 1));
                hashMap20.put("trainType", new androidx.room.util.TableInfo.Column("trainType", "TEXT", true, 0, null, 1));
                hashMap20.put("trainDays", new androidx.room.util.TableInfo.Column("trainDays", "TEXT", true, 0, null, 1));
                hashMap20.put("trainDaysExcept", new androidx.room.util.TableInfo.Column("trainDaysExcept", "TEXT", true, 0, null, 1));
                hashMap20.put("isBy", new androidx.room.util.TableInfo.Column("isBy", "INTEGER", true, 0, null, 1));
                hashMap20.put("isLeft", new androidx.room.util.TableInfo.Column("isLeft", "INTEGER", true, 0, null, 1));
                hashMap20.put("isTrainHasFreeSeats", new androidx.room.util.TableInfo.Column("isTrainHasFreeSeats", "INTEGER", true, 0, null, 1));
                hashMap20.put("isTicketSellingAllowed", new androidx.room.util.TableInfo.Column("isTicketSellingAllowed", "INTEGER", true, 0, null, 1));
                hashMap20.put("isElectronicRegistrationAvailable", new androidx.room.util.TableInfo.Column("isElectronicRegistrationAvailable", "INTEGER", true, 0, null, 1));
                hashMap20.put("hasSeatsForDisabled", new androidx.room.util.TableInfo.Column("hasSeatsForDisabled", "INTEGER", true, 0, null, 1));
                // The default is given as the SQL text "0", matching DEFAULT 0 in the CREATE
                // statement. Leaving it null here would not match the column read from the
                // database.
                hashMap20.put("hasSeatsForPassengerWithBicycle", new androidx.room.util.TableInfo.Column("hasSeatsForPassengerWithBicycle", "INTEGER", true, 0, "0", 1));
                hashMap20.put("withUKEB", new androidx.room.util.TableInfo.Column("withUKEB", "INTEGER", true, 0, null, 1));
                hashMap20.put("withASMBP", new androidx.room.util.TableInfo.Column("withASMBP", "INTEGER", true, 0, null, 1));
                // From tariffId onward every column is nullable, unlike the columns with the same
                // names in timetable_tariffs.
                hashMap20.put("tariffId", new androidx.room.util.TableInfo.Column("tariffId", "INTEGER", false, 0, null, 1));
                hashMap20.put("timetableIdInTariff", new androidx.room.util.TableInfo.Column("timetableIdInTariff", "TEXT", false, 0, null, 1));
                hashMap20.put("available", new androidx.room.util.TableInfo.Column("available", "INTEGER", false, 0, null, 1));
                hashMap20.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", false, 0, null, 1));
                hashMap20.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", false, 0, null, 1));
                hashMap20.put("routeId", new androidx.room.util.TableInfo.Column("routeId", "TEXT", false, 0, null, 1));
                hashMap20.put("train_type", new androidx.room.util.TableInfo.Column("train_type", "TEXT", false, 0, null, 1));
                hashMap20.put("fromStationNameTariff", new androidx.room.util.TableInfo.Column("fromStationNameTariff", "TEXT", false, 0, null, 1));
                hashMap20.put("toStationNameTariff", new androidx.room.util.TableInfo.Column("toStationNameTariff", "TEXT", false, 0, null, 1));
                hashMap20.put("fromStationExpTariff", new androidx.room.util.TableInfo.Column("fromStationExpTariff", "TEXT", false, 0, null, 1));
                hashMap20.put("toStationExpTariff", new androidx.room.util.TableInfo.Column("toStationExpTariff", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet10 = new HashSet<>(1);
                // timetableId refers to favorite_routes_everyday_timetable.timetableId with
                // cascade on delete.
                hashSet10.add(new androidx.room.util.TableInfo.ForeignKey("favorite_routes_everyday_timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableId"), Arrays.asList("timetableId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet11 = new HashSet<>(1);
                hashSet11.add(new androidx.room.util.TableInfo.Index("index_timetable_items_timetableId", false, Arrays.asList("timetableId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo timetableItemsExpected = new androidx.room.util.TableInfo("timetable_items", hashMap20, hashSet10, hashSet11);
                androidx.room.util.TableInfo timetableItemsFound = androidx.room.util.TableInfo.read(db, "timetable_items");
                if (!timetableItemsExpected.equals(timetableItemsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "timetable_items(by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem).\n Expected:\n" + timetableItemsExpected + "\n Found:\n" + timetableItemsFound);
                }
                // timetable_tariffs: eleven required columns, with tariffId as the key.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap21 = new HashMap<>(11);
                hashMap21.put("tariffId", new androidx.room.util.TableInfo.Column("tariffId", "INTEGER", true, 1, null, 1));
                hashMap21.put("timetableIdInTariff", new androidx.room.util.TableInfo.Column("timetableIdInTariff", "TEXT", true, 0, null, 1));
                hashMap21.put("available", new androidx.room.util.TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                hashMap21.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                hashMap21.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                hashMap21.put("routeId", new androidx.room.util.TableInfo.Column("routeId", "TEXT", true, 0, null, 1));
                hashMap21.put("train_type", new androidx.room.util.TableInfo.Column("train_type", "TEXT", true, 0, null, 1));
                hashMap21.put("fromStationNameTariff", new androidx.room.util.TableInfo.Column("fromStationNameTariff", "TEXT", true, 0, null, 1));
                hashMap21.put("toStationNameTariff", new androidx.room.util.TableInfo.Column("toStationNameTariff", "TEXT", true, 0, null, 1));
                hashMap21.put("fromStationExpTariff", new androidx.room.util.TableInfo.Column("fromStationExpTariff", "TEXT", true, 0, null, 1));
                hashMap21.put("toStationExpTariff", new androidx.room.util.TableInfo.Column("toStationExpTariff", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet12 = new HashSet<>(1);
                // The local column timetableIdInTariff maps to the parent's timetableId. The names
                // differ, but the lists pair them by position.
                hashSet12.add(new androidx.room.util.TableInfo.ForeignKey("favorite_routes_everyday_timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableIdInTariff"), Arrays.asList("timetableId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet13 = new HashSet<>(1);
                hashSet13.add(new androidx.room.util.TableInfo.Index("index_timetable_tariffs_timetableIdInTariff", false, Arrays.asList("timetableIdInTariff"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo timetableTariffsExpected = new androidx.room.util.TableInfo("timetable_tariffs", hashMap21, hashSet12, hashSet13);
                androidx.room.util.TableInfo timetableTariffsFound = androidx.room.util.TableInfo.read(db, "timetable_tariffs");
                if (!timetableTariffsExpected.equals(timetableTariffsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "timetable_tariffs(by.syvetia.railwayclient.domain.model.entities.timetable.Tariff).\n Expected:\n" + timetableTariffsExpected + "\n Found:\n" + timetableTariffsFound);
                }
                // timetable_item_places: seven required columns, with the text placeId as the key.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap22 = new HashMap<>(7);
                hashMap22.put("placeId", new androidx.room.util.TableInfo.Column("placeId", "TEXT", true, 1, null, 1));
                hashMap22.put("timetableItemId", new androidx.room.util.TableInfo.Column("timetableItemId", "TEXT", true, 0, null, 1));
                hashMap22.put("carType", new androidx.room.util.TableInfo.Column("carType", "INTEGER", true, 0, null, 1));
                hashMap22.put("freeSeats", new androidx.room.util.TableInfo.Column("freeSeats", "TEXT", true, 0, null, 1));
                hashMap22.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                hashMap22.put("priceType", new androidx.room.util.TableInfo.Column("priceType", "TEXT", true, 0, null, 1));
                hashMap22.put("numberOfSeats", new androidx.room.util.TableInfo.Column("numberOfSeats", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet14 = new HashSet<>(1);
                // Each place refers to timetable_items.timetableItemId, the level above it in the
                // cascade chain.
                hashSet14.add(new androidx.room.util.TableInfo.ForeignKey("timetable_items", "CASCADE", "NO ACTION", Arrays.asList("timetableItemId"), Arrays.asList("timetableItemId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet15 = new HashSet<>(1);
                hashSet15.add(new androidx.room.util.TableInfo.Index("index_timetable_item_places_timetableItemId", false, Arrays.asList("timetableItemId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo timetableItemPlacesExpected = new androidx.room.util.TableInfo("timetable_item_places", hashMap22, hashSet14, hashSet15);
                androidx.room.util.TableInfo timetableItemPlacesFound = androidx.room.util.TableInfo.read(db, "timetable_item_places");
                if (!timetableItemPlacesExpected.equals(timetableItemPlacesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "timetable_item_places(by.syvetia.railwayclient.domain.model.entities.timetable.Place).\n Expected:\n" + timetableItemPlacesExpected + "\n Found:\n" + timetableItemPlacesFound);
                }
                // place_prices: the text priceId is the key. places is an integer while prices is
                // text.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap23 = new HashMap<>(5);
                hashMap23.put("priceId", new androidx.room.util.TableInfo.Column("priceId", "TEXT", true, 1, null, 1));
                hashMap23.put("placeId", new androidx.room.util.TableInfo.Column("placeId", "TEXT", true, 0, null, 1));
                hashMap23.put("places", new androidx.room.util.TableInfo.Column("places", "INTEGER", true, 0, null, 1));
                hashMap23.put("classservice", new androidx.room.util.TableInfo.Column("classservice", "TEXT", true, 0, null, 1));
                hashMap23.put("prices", new androidx.room.util.TableInfo.Column("prices", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet16 = new HashSet<>(1);
                // Each price refers to timetable_item_places.placeId, so a deleted place takes its
                // prices with it.
                hashSet16.add(new androidx.room.util.TableInfo.ForeignKey("timetable_item_places", "CASCADE", "NO ACTION", Arrays.asList("placeId"), Arrays.asList("placeId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet17 = new HashSet<>(1);
                hashSet17.add(new androidx.room.util.TableInfo.Index("index_place_prices_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo placePricesExpected = new androidx.room.util.TableInfo("place_prices", hashMap23, hashSet16, hashSet17);
                androidx.room.util.TableInfo placePricesFound = androidx.room.util.TableInfo.read(db, "place_prices");
                if (!placePricesExpected.equals(placePricesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "place_prices(by.syvetia.railwayclient.domain.model.entities.timetable.Price).\n Expected:\n" + placePricesExpected + "\n Found:\n" + placePricesFound);
                }
                // tariff_baggage: five required columns, with the integer baggageId as the key.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap24 = new HashMap<>(5);
                hashMap24.put("baggageId", new androidx.room.util.TableInfo.Column("baggageId", "INTEGER", true, 1, null, 1));
                hashMap24.put("tariffId", new androidx.room.util.TableInfo.Column("tariffId", "INTEGER", true, 0, null, 1));
                hashMap24.put("discount", new androidx.room.util.TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
                hashMap24.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap24.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet18 = new HashSet<>(1);
                // Baggage rows refer to timetable_tariffs.tariffId and are deleted with their
                // tariff.
                hashSet18.add(new androidx.room.util.TableInfo.ForeignKey("timetable_tariffs", "CASCADE", "NO ACTION", Arrays.asList("tariffId"), Arrays.asList("tariffId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet19 = new HashSet<>(1);
                hashSet19.add(new androidx.room.util.TableInfo.Index("index_tariff_baggage_tariffId", false, Arrays.asList("tariffId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo tariffBaggageExpected = new androidx.room.util.TableInfo("tariff_baggage", hashMap24, hashSet18, hashSet19);
                androidx.room.util.TableInfo tariffBaggageFound = androidx.room.util.TableInfo.read(db, "tariff_baggage");
                if (!tariffBaggageExpected.equals(tariffBaggageFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "tariff_baggage(by.syvetia.railwayclient.domain.model.entities.timetable.Baggage).\n Expected:\n" + tariffBaggageExpected + "\n Found:\n" + tariffBaggageFound);
                }
                // tariff_privilege: seven required columns, with the text privilegeId as the key.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap25 = new HashMap<>(7);
                hashMap25.put("privilegeId", new androidx.room.util.TableInfo.Column("privilegeId", "TEXT", true, 1, null, 1));
                hashMap25.put("tariffId", new androidx.room.util.TableInfo.Column("tariffId", "INTEGER", true, 0, null, 1));
                hashMap25.put("discount", new androidx.room.util.TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
                hashMap25.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap25.put("nameBy", new androidx.room.util.TableInfo.Column("nameBy", "TEXT", true, 0, null, 1));
                hashMap25.put("nameEng", new androidx.room.util.TableInfo.Column("nameEng", "TEXT", true, 0, null, 1));
                hashMap25.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet20 = new HashSet<>(1);
                // Privilege rows refer to timetable_tariffs.tariffId, the same parent column as
                // baggage.
                hashSet20.add(new androidx.room.util.TableInfo.ForeignKey("timetable_tariffs", "CASCADE", "NO ACTION", Arrays.asList("tariffId"), Arrays.asList("tariffId")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet21 = new HashSet<>(1);
                hashSet21.add(new androidx.room.util.TableInfo.Index("index_tariff_privilege_tariffId", false, Arrays.asList("tariffId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo tariffPrivilegeExpected = new androidx.room.util.TableInfo("tariff_privilege", hashMap25, hashSet20, hashSet21);
                androidx.room.util.TableInfo tariffPrivilegeFound = androidx.room.util.TableInfo.read(db, "tariff_privilege");
                if (!tariffPrivilegeExpected.equals(tariffPrivilegeFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "tariff_privilege(by.syvetia.railwayclient.domain.model.entities.timetable.Privilege).\n Expected:\n" + tariffPrivilegeExpected + "\n Found:\n" + tariffPrivilegeFound);
                }
                // numbered_passengers_table: twelve columns. country and the names are required;
                // gender, birthday, the document fields and phoneNumber may be null.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap26 = new HashMap<>(12);
                hashMap26.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap26.put("ticketId", new androidx.room.util.TableInfo.Column("ticketId", "INTEGER", true, 0, null, 1));
                hashMap26.put("firstName", new androidx.room.util.TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                hashMap26.put("lastName", new androidx.room.util.TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                hashMap26.put("placesCount", new androidx.room.util.TableInfo.Column("placesCount", "INTEGER", true, 0, null, 1));
                hashMap26.put("gender", new androidx.room.util.TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                hashMap26.put("birthday", new androidx.room.util.TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                hashMap26.put("country", new androidx.room.util.TableInfo.Column("country", "TEXT", true, 0, null, 1));
                hashMap26.put("documentType", new androidx.room.util.TableInfo.Column("documentType", "TEXT", false, 0, null, 1));
                hashMap26.put("documentNumber", new androidx.room.util.TableInfo.Column("documentNumber", "TEXT", false, 0, null, 1));
                hashMap26.put("phoneNumber", new androidx.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap26.put("documentTypeDisplay", new androidx.room.util.TableInfo.Column("documentTypeDisplay", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> hashSet22 = new HashSet<>(1);
                // ticketId refers to numbered_tickets_table.id, so deleting a ticket, or the order
                // above it, removes its passengers.
                hashSet22.add(new androidx.room.util.TableInfo.ForeignKey("numbered_tickets_table", "CASCADE", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("id")));
                HashSet<androidx.room.util.TableInfo.Index> hashSet23 = new HashSet<>(1);
                hashSet23.add(new androidx.room.util.TableInfo.Index("index_numbered_passengers_table_ticketId", false, Arrays.asList("ticketId"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo numberedPassengersExpected = new androidx.room.util.TableInfo("numbered_passengers_table", hashMap26, hashSet22, hashSet23);
                androidx.room.util.TableInfo numberedPassengersFound = androidx.room.util.TableInfo.read(db, "numbered_passengers_table");
                if (!numberedPassengersExpected.equals(numberedPassengersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "numbered_passengers_table(by.syvetia.railwayclient.domain.model.tickets.Passenger).\n Expected:\n" + numberedPassengersExpected + "\n Found:\n" + numberedPassengersFound);
                }
                // Reached only when all 26 tables matched. A true result with a null message lets
                // the open continue.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after migration. No FTS triggers removed in onPreMigrate need
            // restoring, since the schema has no FTS table.
            @Override // j1.x_2.a_2
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "62012cae71c722735258ae1665ef28e9", "8abccdfb4efb34900fd42b7c4d64dc87");
        // The context comes from the builder's configuration and is needed by the open helper to
        // locate the database file.
        Context context = configuration.context;
        // A null name asks the platform open helper for an in-memory database instead of a file.
        String name = configuration.name;
        // Checked before the factory is called, so a missing context fails here with a direct
        // message instead of somewhere inside the factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper built above becomes the helper's callback. Both boolean options are
        // left false.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        // The factory chosen in the configuration creates the helper. The database itself is
        // opened only when a connection is first requested, and that is when the delegate's steps
        // run.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    /**
     * Returns a single Migration25To26 instance and ignores the spec map. Room adds each returned
     * migration to its container unless the builder already supplied one for the same pair of
     * versions.
     */
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        return Arrays.asList(new androidx.room.migration.Migration[]{new Migration25To26()});
    }

    /**
     * No AutoMigrationSpec classes are required, so Room asks the builder for no spec instances.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each of the 13 DAO types to the type-converter classes it needs. Every list is empty,
     * so the builder does not have to supply any converter instance.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(StationDao.class, Collections.emptyList());
        hashMap.put(DocumentTypeDaoBase.class, Collections.emptyList());
        hashMap.put(PassengerCountryRepository.class, Collections.emptyList());
        hashMap.put(AvailableCountryDaoBase.class, Collections.emptyList());
        hashMap.put(SppdParameterRepository.class, Collections.emptyList());
        hashMap.put(EripFacilityDaoBase.class, Collections.emptyList());
        hashMap.put(PaymentSystemRepository.class, Collections.emptyList());
        hashMap.put(FavoritesDao.class, Collections.emptyList());
        hashMap.put(RateRepository.class, Collections.emptyList());
        hashMap.put(OrderDao.class, Collections.emptyList());
        hashMap.put(UnnumberedOrderRepository.class, Collections.emptyList());
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(TimetableDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Lazy creation with a double check. After the first call, the unlocked read returns the
     * cached DAO. Only while the field is null does a caller take the lock on this database and
     * check again. Two threads racing on the first call therefore build one StationDaoImpl, and
     * both get it.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public StationDao stationDao() {
        StationDao stationDao;
        // Fast path without the lock. Because the field is volatile, a non-null value read here
        // refers to a fully constructed object.
        if (this.stationDao != null) {
            return this.stationDao;
        }
        synchronized (this) {
            // Second check inside the lock: a thread that waited while another built the DAO finds
            // the field set and skips construction.
            if (this.stationDao == null) {
                this.stationDao = new StationDaoImpl(this);
            }
            // The value is read back into a local while the lock is held, so the method returns
            // exactly what this block saw.
            stationDao = this.stationDao;
        }
        return stationDao;
    }

    /**
     * Same double-checked pattern, building TimetableDaoImpl with this database on the first call.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public TimetableDao timetableDao() {
        TimetableDao timetableDao;
        if (this.timetableDao != null) {
            return this.timetableDao;
        }
        synchronized (this) {
            if (this.timetableDao == null) {
                this.timetableDao = new TimetableDaoImpl(this);
            }
            timetableDao = this.timetableDao;
        }
        return timetableDao;
    }

    /**
     * Callers see only the UnnumberedOrderRepository type; the object behind it is an
     * UnnumberedOrderDao, built once under the lock.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public UnnumberedOrderRepository unnumberedOrderRepository() {
        UnnumberedOrderRepository unnumberedOrderRepository;
        if (this.unnumberedOrderRepository != null) {
            return this.unnumberedOrderRepository;
        }
        synchronized (this) {
            if (this.unnumberedOrderRepository == null) {
                this.unnumberedOrderRepository = new UnnumberedOrderDao(this);
            }
            unnumberedOrderRepository = this.unnumberedOrderRepository;
        }
        return unnumberedOrderRepository;
    }

    /**
     * The AvailableCountryDaoBase type is backed by AvailableCountryDao, created on the first call
     * and cached afterwards.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public AvailableCountryDaoBase availableCountryDaoBase() {
        AvailableCountryDaoBase availableCountryDaoBase;
        if (this.availableCountryDaoBase != null) {
            return this.availableCountryDaoBase;
        }
        synchronized (this) {
            if (this.availableCountryDaoBase == null) {
                this.availableCountryDaoBase = new AvailableCountryDao(this);
            }
            availableCountryDaoBase = this.availableCountryDaoBase;
        }
        return availableCountryDaoBase;
    }

    /**
     * The DocumentTypeDaoBase type is backed by DocumentTypeDao, following the same
     * lock-and-recheck steps.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public DocumentTypeDaoBase documentTypeDaoBase() {
        DocumentTypeDaoBase documentTypeDaoBase;
        if (this.documentTypeDaoBase != null) {
            return this.documentTypeDaoBase;
        }
        synchronized (this) {
            if (this.documentTypeDaoBase == null) {
                this.documentTypeDaoBase = new DocumentTypeDao(this);
            }
            documentTypeDaoBase = this.documentTypeDaoBase;
        }
        return documentTypeDaoBase;
    }

    /**
     * The EripFacilityDaoBase type is backed by EripFacilityDao, created once and then returned
     * from the volatile field.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public EripFacilityDaoBase eripFacilityDaoBase() {
        EripFacilityDaoBase eripFacilityDaoBase;
        if (this.eripFacilityDaoBase != null) {
            return this.eripFacilityDaoBase;
        }
        synchronized (this) {
            if (this.eripFacilityDaoBase == null) {
                this.eripFacilityDaoBase = new EripFacilityDao(this);
            }
            eripFacilityDaoBase = this.eripFacilityDaoBase;
        }
        return eripFacilityDaoBase;
    }

    /**
     * FavoritesDao is backed by FavoritesDaoImpl. Favourite routes and trains are the parents of
     * the cached timetable tables.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public FavoritesDao favoritesDao() {
        FavoritesDao favoritesDao;
        if (this.favoritesDao != null) {
            return this.favoritesDao;
        }
        synchronized (this) {
            if (this.favoritesDao == null) {
                this.favoritesDao = new FavoritesDaoImpl(this);
            }
            favoritesDao = this.favoritesDao;
        }
        return favoritesDao;
    }

    /**
     * MessageDao is backed by MessageDaoImpl, built once and cached like the others.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public MessageDao messageDao() {
        MessageDao messageDao;
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            messageDao = this.messageDao;
        }
        return messageDao;
    }

    /**
     * OrderDao is backed by OrderDaoImpl, created on the first request under the lock on this
     * database.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public OrderDao orderDao() {
        OrderDao orderDao;
        if (this.orderDao != null) {
            return this.orderDao;
        }
        synchronized (this) {
            if (this.orderDao == null) {
                this.orderDao = new OrderDaoImpl(this);
            }
            orderDao = this.orderDao;
        }
        return orderDao;
    }

    /**
     * Returns from inside the synchronized block instead of copying to a local. The lock is
     * released on return, so the result matches the accessors above.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public SppdParameterRepository sppdParameterRepository() {
        if (this.sppdParameterRepository != null) {
            return this.sppdParameterRepository;
        }
        synchronized (this) {
            if (this.sppdParameterRepository == null) {
                this.sppdParameterRepository = new SppdParameterDao(this);
            }
            return this.sppdParameterRepository;
        }
    }

    /**
     * PassengerCountryRepository is backed by PassengerCountryDao, using the same
     * return-inside-the-lock form.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public PassengerCountryRepository passengerCountryRepository() {
        if (this.passengerCountryRepository != null) {
            return this.passengerCountryRepository;
        }
        synchronized (this) {
            if (this.passengerCountryRepository == null) {
                this.passengerCountryRepository = new PassengerCountryDao(this);
            }
            return this.passengerCountryRepository;
        }
    }

    /**
     * PaymentSystemRepository is backed by PaymentSystemDao, created only while the field is null
     * under the lock.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public PaymentSystemRepository paymentSystemRepository() {
        if (this.paymentSystemRepository != null) {
            return this.paymentSystemRepository;
        }
        synchronized (this) {
            if (this.paymentSystemRepository == null) {
                this.paymentSystemRepository = new PaymentSystemDao(this);
            }
            return this.paymentSystemRepository;
        }
    }

    /**
     * RateRepository is backed by RateDao. Like every accessor here, it builds at most one
     * instance.
     */
    @Override // by.syvetia.railwayclient.data.db.AppDatabase
    public RateRepository rateRepository() {
        if (this.rateRepository != null) {
            return this.rateRepository;
        }
        synchronized (this) {
            if (this.rateRepository == null) {
                this.rateRepository = new RateDao(this);
            }
            return this.rateRepository;
        }
    }
}
