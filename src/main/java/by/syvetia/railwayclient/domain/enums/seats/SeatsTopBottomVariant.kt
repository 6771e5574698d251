/*
 * Describes how many lower and upper seats a choice holds, as a sealed hierarchy whose only
 * subtype is Concrete. Concrete is compared by its two counts, so a freshly built instance finds
 * its label in the labelResIds map. It crosses a Parcel as two ints in a fixed order.
 */
package by.syvetia.railwayclient.domain.enums.seats

import android.os.Parcel
import android.os.Parcelable
import by.rw.client.R

sealed class SeatsTopBottomVariant {
    class Concrete(val bottomCount: Int, val topCount: Int) : SeatsTopBottomVariant(), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Compares on both counts, not identity, so a new Concrete(2, 1) used as a map key matches
         * the stored key with the same counts.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Concrete) return false

            if (bottomCount != other.bottomCount) return false
            if (topCount != other.topCount) return false

            return true
        }

        /**
         * Keeps the hash in line with equals: Concrete(2, 1) gives 31 * 2 + 1 = 63, the same for
         * every instance with those counts.
         */
        override fun hashCode(): Int {
            var result = bottomCount
            result = 31 * result + topCount
            return result
        }

        override fun toString(): String {
            return "Concrete(bottomCount=$bottomCount, topCount=$topCount)"
        }

        /**
         * Bottom is written before top, and createFromParcel must read them in this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(bottomCount)
            out.writeInt(topCount)
        }

        /**
         * Besides building instances from a Parcel, this holds the label table. It has an entry
         * for each combination of one to four seats in total, so Concrete(0, 0) or five seats has
         * no entry and a lookup gives null.
         */
        companion object CREATOR : Parcelable.Creator<Concrete> {
            // Label string resource for each bottom/top seat combination
            val labelResIds: Map<SeatsTopBottomVariant, Int> = mapOf(
                    Concrete(1, 0) to R.string.label_seat_variant_single_bottom,
                    Concrete(0, 1) to R.string.label_seat_variant_single_top,
                    Concrete(2, 0) to R.string.label_seat_variant_two_bottom,
                    Concrete(1, 1) to R.string.label_seat_variant_single_b_single_t,
                    Concrete(0, 2) to R.string.label_seat_variant_double_t,
                    Concrete(3, 0) to R.string.label_seat_variant_tripple_b,
                    Concrete(2, 1) to R.string.label_seat_variant_double_b_single_t,
                    Concrete(1, 2) to R.string.label_seat_variant_single_b_double_t,
                    Concrete(0, 3) to R.string.label_seat_variant_tripple_t,
                    Concrete(4, 0) to R.string.label_seat_variant_four_b,
                    Concrete(3, 1) to R.string.label_seat_variant_tripple_b_single_t,
                    Concrete(2, 2) to R.string.label_seat_variant_double_b_double_t,
                    Concrete(1, 3) to R.string.label_seat_variant_single_b_tripple_t,
                    Concrete(0, 4) to R.string.label_seat_variant_four_t
            )

            /**
             * Arguments are evaluated left to right, so the first readInt becomes bottomCount and
             * the second topCount, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Concrete {
                return Concrete(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Concrete?> {
                return arrayOfNulls(size)
            }
        }
    }

}
