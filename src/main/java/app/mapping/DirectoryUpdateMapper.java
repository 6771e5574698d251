/*
 * Converts a loaded list of DTOs into domain objects for an RxJava chain: mode 0 wraps each
 * directory-update DTO in a DirectoryUpdate, and any other mode builds AvailableCountry objects.
 * Both branches log through the captured repository first, then map element by element into a list
 * presized by Kotlin's collectionSizeOrDefault, keeping the input order.
 */
package app.mapping;

import app.directory.AvailableCountry;
import app.railway.model.DirectoryUpdate;
import datetime.DateParser;
import app.logging.Logger;

import by.syvetia.railwayclient.data.api.dto.directories.AvailableCountryDTO;
import by.syvetia.railwayclient.data.api.dto.directories.DirectoryUpdateDTO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Maps loaded directory lists to domain objects; mode selects the directory.
public final class DirectoryUpdateMapper implements io.reactivex.functions.Function {
    public final int mode;
    public final TableRepository captured;

    public DirectoryUpdateMapper(TableRepository captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object capturedThis) throws ParseException {
        // Only 0 is tested, so any other mode value, not just 1, takes the available-countries
        // branch.
        switch (mode) {
            case 0: {
                TableRepository tableRepository = captured;
                List directoryUpdates = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded directory updates. Mapping...");
                Iterable items = directoryUpdates;
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    DirectoryUpdateDTO directoryUpdateDTO = (DirectoryUpdateDTO) item;
                    // Unlike the other branch, no timestamp is parsed here; the whole DTO goes to
                    // the DirectoryUpdate constructor.
                    DirectoryUpdate directoryUpdate = new DirectoryUpdate(directoryUpdateDTO);
                    result.add(directoryUpdate);
                }
                return result;
            }
            default: {
                TableRepository tableRepository = captured;
                List availableCountries = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded available countries. Mapping...");
                Iterable items = availableCountries;
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    AvailableCountryDTO availableCountryDTO = (AvailableCountryDTO) item;
                    // The update timestamp is parsed from its ISO string; a parse failure raises
                    // ParseException out of apply, and the chain gets an error instead of a
                    // partial list. A null list element passes the cast but fails at the first
                    // getter call.
                    AvailableCountry availableCountry = new AvailableCountry(
                        availableCountryDTO.getId(),
                        DateParser.INSTANCE.parseIsoDateTime(availableCountryDTO.getUpdatedOn()),
                        availableCountryDTO.getCode(),
                        availableCountryDTO.getName(),
                        availableCountryDTO.getTicketSellingAllowed(),
                        availableCountryDTO.getGlobalPrice(),
                        availableCountryDTO.getFreeTicketAge(),
                        availableCountryDTO.getChildrenTicketAge()
                    );
                    result.add(availableCountry);
                }
                return result;
            }
        }
    }
}
