/*
 * Receives geocoder results and stores the first address, or null for an empty list, into a shared
 * Ref.ObjectRef that its creator can read after the callback fires.
 */
package app.geocode;

import android.location.Geocoder;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AddressGeocodeListener implements Geocoder.GeocodeListener {
    public final Ref.ObjectRef address;

    @Override
    public final void onGeocode(List addresses) {
        Ref.ObjectRef address = this.address;
        Intrinsics.checkNotNullParameter(address, "$address");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        // Each callback overwrites any value stored earlier.
        address.element = CollectionsKt.firstOrNull(addresses);
    }

    public AddressGeocodeListener(Ref.ObjectRef address) {
        this.address = address;
    }
}
