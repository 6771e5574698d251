/*
 * Lookup helpers that map integer codes to currency name resources and status labels, and currency
 * names back to codes. parseCurrencyCode and getCurrencyName share one numbering: BYN 1, RUB 2,
 * EUR 3, USD 4. So "EUR" parses to 3, and 3 gives currency_name_eur. appendLog completes the
 * per-directory log lines that ObservableBuilder writes.
 */
package app.order.model;

import by.rw.client.R;

import java.util.Objects;

import app.mapping.TableRepository;
import kotlin.reflect.KClass;
import util.IntHasher;
import app.logging.Logger;

public final class CurrencyUtils {
    public static int[] getDefaultLayout() {
        return IntHasher.values(3);
    }

    /**
     * Converts a currency code to its localized name resource ID.
     *
     * @param code Currency enum
     * @return The resource ID for the currency name.
     */
    public static int getCurrencyName(int code) {
        // Only codes 1 to 4 have a name. Any other value reaches throw null, which the JVM raises
        // as a NullPointerException.
        if (code == 1) {
            return R.string.currency_name_byn;
        }
        if (code == 2) {
            return R.string.currency_name_rub;
        }
        if (code == 3) {
            return R.string.currency_name_eur;
        }
        if (code == 4) {
            return R.string.currency_name_usd;
        }
        throw null;
    }

    public static void appendLog(TableRepository tableRepository, KClass<?> kClass,
                              StringBuilder stringBuilder, ResultPair presenter) {
        // Appends the countRows value for the class to the text already in the builder, then logs
        // the whole line at debug level with presenter as the source.
        stringBuilder.append(tableRepository.countRows(kClass));
        Logger.debug(presenter, stringBuilder.toString());
    }

    public static String statusName(int code) {
        if (code == 1) {
            return "OK";
        }
        if (code == 2) {
            return "BAD_CONFIG";
        }
        if (code == 3) {
            return "AUTH_ERROR";
        }
        // Unknown codes return the four-letter string "null", not a null reference, so callers can
        // print the result directly. timeStandardName below follows the same rule.
        return "null";
    }

    public static String timeStandardName(int code) {
        if (code == 1) {
            return "UTC";
        }
        if (code == 2) {
            return "WALL";
        }
        if (code == 3) {
            return "STANDARD";
        }
        return "null";
    }

    public static int parseCurrencyCode(String name) {
        // Matching is exact and case-sensitive, so "eur" or " EUR" throws
        // IllegalArgumentException. A null name fails earlier, with the message Name is null.
        Objects.requireNonNull(name, "Name is null");

        if (name.equals("BYN")) {
            return 1;
        }
        if (name.equals("RUB")) {
            return 2;
        }
        if (name.equals("EUR")) {
            return 3;
        }
        if (name.equals("USD")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant by.syvetia.railwayclient.presentation.currency.CurrencyCode." + name);
    }

    /** The currency code of [name] ("BYN", "RUB", "EUR", "USD"), as {@link #parseCurrencyCode}. */
    public static int fromCode(String name) {
        return parseCurrencyCode(name);
    }

    /** The name resource of currency [code], as {@link #getCurrencyName}. */
    public static int getNameId(int code) {
        return getCurrencyName(code);
    }
}
