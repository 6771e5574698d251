/*
 * Converts a list of directory DTOs into domain directory entries for an RxJava chain: mode 0
 * turns document-type DTOs into DocumentType objects, and any other mode turns parameter DTOs into
 * Parameter objects. Each element is copied field by field, except the update timestamp, which is
 * parsed from its ISO string. The captured repository serves only as the source of the debug log
 * line.
 */
package app.mapping;

import app.directory.DocumentType;
import app.directory.Parameter;
import datetime.DateParser;
import app.logging.Logger;

import by.syvetia.railwayclient.data.api.dto.directories.DocumentTypeDTO;
import by.syvetia.railwayclient.data.api.dto.directories.ParameterDTO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Maps loaded directory lists to domain objects; mode selects the directory.
public final class DictionaryMapper implements io.reactivex.functions.Function {
    /**
     * Branch selector read on every apply call: 0 picks document types and every other value picks
     * parameters, so an unexpected value falls into the parameter branch without complaint.
     */
    public final int mode;
    public final TableRepository captured;

    public DictionaryMapper(TableRepository captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object capturedThis) throws ParseException {
        // The input must be a List whose elements match the chosen branch; a wrong element type
        // fails with ClassCastException at the cast inside the loop.
        switch (mode) {
            case 0: {
                TableRepository tableRepository = captured;
                List documentTypes = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded document types. Mapping...");
                Iterable items = documentTypes;
                // Kotlin's collectionSizeOrDefault presizes the result to the list size, for
                // example 25 for a 25-element list, and falls back to 10 only for a non-collection
                // iterable.
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    DocumentTypeDTO documentTypeDTO = (DocumentTypeDTO) item;
                    // If any updatedOn string fails to parse, the ParseException leaves apply, the
                    // RxJava chain receives an error, and no partial list is returned.
                    DocumentType documentType = new DocumentType(
                        documentTypeDTO.getId(),
                        DateParser.INSTANCE.parseIsoDateTime(documentTypeDTO.getUpdatedOn()),
                        documentTypeDTO.getCode(),
                        documentTypeDTO.getName(),
                        documentTypeDTO.getStatus(),
                        documentTypeDTO.getUseForET(),
                        documentTypeDTO.getExpressCode(),
                        documentTypeDTO.getUsedForGlobalPrice(),
                        documentTypeDTO.getUsedForInternationalTraffic(),
                        documentTypeDTO.getUsedForLocalTraffic()
                    );
                    result.add(documentType);
                }
                return result;
            }
            default: {
                TableRepository tableRepository = captured;
                List parameters = (List) capturedThis;
                Logger.debug(tableRepository, "Loaded SPPD parameters. Mapping...");
                Iterable items = parameters;
                Collection result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    ParameterDTO parameterDTO = (ParameterDTO) item;
                    Parameter parameter = new Parameter(
                        parameterDTO.getId(),
                        DateParser.INSTANCE.parseIsoDateTime(parameterDTO.getUpdatedOn()),
                        parameterDTO.getCategory(),
                        parameterDTO.getCode(),
                        parameterDTO.getValue()
                    );
                    result.add(parameter);
                }
                return result;
            }
        }
    }
}
