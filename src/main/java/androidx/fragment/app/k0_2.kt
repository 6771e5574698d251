package androidx.fragment.app

import app.catalog.TrainType
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * App helpers that R8 merged into one class in the fragment package (the callers import it under
 * this name): price text, train type label and icon, and a two-value `let`.
 */
object k0_2 {

    /**
     * A price without the currency symbol (the currency is shown beside it), in the default
     * locale's currency format, like the seat selection's price format: 12.5 gives "12.50".
     */
    @JvmStatic
    fun o0(amount: BigDecimal): String {
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        val symbols = format.decimalFormatSymbols
        symbols.currencySymbol = ""
        format.decimalFormatSymbols = symbols
        return format.format(amount).trim()
    }

    /** The label and icon of a train type given by its name ("regional_economy", ...). */
    @JvmStatic
    fun F(trainType: String): Pair<String, Int> = byName(trainType).nameWithIcon()

    /**
     * The label and icon of a train type given by its code ("L" and the type's ordinal, as
     * `TimetableItem.trainTypeCode()` builds it) or by its name.
     */
    @JvmStatic
    fun E(code: String): Pair<String, Int> = G(code).nameWithIcon()

    /** The train type of a code ("L3") or a name; [TrainType.UNKNOWN] for anything else. */
    @JvmStatic
    fun G(code: String): TrainType {
        val ordinal = code.removePrefix("L").toIntOrNull()
        if (code.startsWith("L") && ordinal != null) {
            return TrainType.values().getOrNull(ordinal) ?: TrainType.UNKNOWN
        }
        return byName(code)
    }

    private fun byName(name: String): TrainType =
        TrainType.values().firstOrNull { it.name == name.uppercase(Locale.ROOT) } ?: TrainType.UNKNOWN

    /** Runs [block] with both values when neither is null; null otherwise. */
    @JvmStatic
    inline fun <A, B, R> I(a: A?, b: B?, block: (A, B) -> R): R? =
        if (a != null && b != null) block(a, b) else null
}
