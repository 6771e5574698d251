package location;

import android.location.Location;

import logging.Logger;

import uj.i_2;

/**
 * Logs a newly defined region. tracker serves only as the log source, and location only appears in
 * the message.
 */
public final class RegionDefinedTask implements ki.a_2 {
    public final RegionTracker tracker;
    public final Location location;

    @Override
    public final void run() {
        RegionTracker tracker = this.tracker;
        Location location = this.location;
        i_2.e(tracker, "this$0");
        Logger.info(tracker, i_2.j("New region defined. ", location));
    }

    public RegionDefinedTask(RegionTracker tracker, Location location) {
        this.tracker = tracker;
        this.location = location;
    }
}
