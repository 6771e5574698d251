/*
 * Appends one passenger row, built from a card type, to a list the caller owns, changing that list
 * in place. addPassenger simply forwards to addEntry.
 */
package app.mapping2

import app.passengers2.BundlerType
import app.passengers2.PassengerData
import java.util.ArrayList

object ItemAppender {

    fun addEntry(
            group: ArrayList<PassengerData>,
            stringSupplier: ItemAppender,
            card: BundlerType
    ) {
        // The row holds the card, the fixed values 1 and 1, and null for its last two fields. A
        // second call adds another row, since nothing checks for an existing one.
        group.add(
                PassengerData(
                        1,
                        card,
                        1,
                        null,
                        null
                )
        )
    }

    /** Appends one passenger row of [card]; the view model's name for [addEntry]. */
    fun addPassenger(group: ArrayList<PassengerData>, stringSupplier: ItemAppender, card: BundlerType) =
            addEntry(group, stringSupplier, card)
}
