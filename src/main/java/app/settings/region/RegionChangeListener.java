/*
 * Passes changes to one shared preference key on to a RegionListener. When the changed key is
 * "region_of_user_location", it reads the current region from the owning RegionPreferences and
 * hands it to the listener. Changes to any other key are ignored.
 */
package app.settings.region;

import android.content.SharedPreferences;

public final class RegionChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RegionPreferences.RegionListener listener;

    public final RegionPreferences owner;

    public RegionChangeListener(RegionPreferences.RegionListener regionListener, RegionPreferences regionPreferences) {
        listener = regionListener;
        owner = regionPreferences;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String str) {
        RegionPreferences.RegionListener regionListener = listener;
        RegionPreferences regionPreferences = owner;
        if ("region_of_user_location".equals(str)) {
            // The region comes from RegionPreferences, not from the sharedPreferences argument.
            regionListener.onRegionChanged(regionPreferences.getRegion());
        }
    }
}
