/*
 * Orders PassengerCountry items by name with a Collator, so sorting follows the collator's locale
 * rules instead of raw character codes.
 */
package app.sorting;

import app.directory.PassengerCountry;

import java.text.Collator;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class CollatorComparator implements Comparator {
    public final Collator collator;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Collator collator2 = this.collator;
        PassengerCountry passengerCountry = (PassengerCountry) obj;
        PassengerCountry passengerCountry2 = (PassengerCountry) obj2;
        // Throws if the collator given to the constructor was null; an argument that is not a
        // PassengerCountry has already failed on the casts above with ClassCastException.
        Intrinsics.checkNotNullExpressionValue(collator2, "collator");
        return collator2.compare(passengerCountry.name, passengerCountry2.name);
    }

    public CollatorComparator(Collator collator2) {
        this.collator = collator2;
    }
}
