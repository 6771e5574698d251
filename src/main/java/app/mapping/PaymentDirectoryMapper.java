/*
 * Converts a loaded directory list into domain objects for an RxJava chain: mode 0 builds
 * PassengerCountry objects straight from each DTO, and any other mode builds PaymentSystem objects
 * field by field, parsing the update time from its ISO string. The captured repository is used
 * only as the source of the debug log line.
 */
package app.mapping;

import app.directory.PassengerCountry;
import app.directory.PaymentSystem;
import datetime.DateParser;
import app.logging.Logger;

import by.syvetia.railwayclient.data.api.dto.directories.PassengerCountryDTO;
import by.syvetia.railwayclient.data.api.dto.directories.PaymentSystemDTO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Maps loaded directory lists to domain objects; mode selects the directory.
public final class PaymentDirectoryMapper implements io.reactivex.functions.Function {
    /**
     * 0 selects passenger countries, and every other value selects payment systems.
     */
    public final int mode;
    public final TableRepository captured;

    public PaymentDirectoryMapper(TableRepository captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object capturedThis) throws ParseException {
        switch (mode) {
            case 0: {
                TableRepository tableRepository = (TableRepository) captured;
                List passengerCountries = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded passenger countries. Mapping...");
                Iterable items = passengerCountries;
                // The result is presized to the input size through Kotlin's
                // collectionSizeOrDefault, which defaults to 10 only for a non-collection
                // iterable, and it keeps the input order.
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    PassengerCountryDTO passengerCountryDTO = (PassengerCountryDTO) item;
                    // Each DTO goes whole to the PassengerCountry constructor, so this branch
                    // parses nothing itself.
                    PassengerCountry passengerCountry = new PassengerCountry(passengerCountryDTO);
                    result.add(passengerCountry);
                }
                return result;
            }
            default: {
                TableRepository tableRepository = (TableRepository) captured;
                List paymentSystems = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded payment systems. Mapping...");
                Iterable items = paymentSystems;
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    PaymentSystemDTO paymentSystemDTO = (PaymentSystemDTO) item;
                    // A bad updatedOn string raises ParseException out of apply, so the chain gets
                    // an error and none of the payment systems is emitted. Every other field,
                    // including the payment URLs and return flags, is copied unchanged.
                    PaymentSystem paymentSystem = new PaymentSystem(
                        paymentSystemDTO.getId(),
                        DateParser.INSTANCE.parseIsoDateTime(paymentSystemDTO.getUpdatedOn()),
                        paymentSystemDTO.getType(),
                        paymentSystemDTO.getName(),
                        paymentSystemDTO.getShortName(),
                        paymentSystemDTO.getPaymentTime(),
                        paymentSystemDTO.getEticketCode(),
                        paymentSystemDTO.getEticketName(),
                        paymentSystemDTO.getPaymentSuccessUrl(),
                        paymentSystemDTO.getPaymentUrl(),
                        paymentSystemDTO.getPaymentErrorUrl(),
                        paymentSystemDTO.getTicketReturnEnabled(),
                        paymentSystemDTO.getOnlineReturnEnabled(),
                        paymentSystemDTO.getTest(),
                        paymentSystemDTO.getDefault()
                    );
                    result.add(paymentSystem);
                }
                return result;
            }
        }
    }
}
