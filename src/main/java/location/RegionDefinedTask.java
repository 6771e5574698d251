/*
 * An RxJava Action that, when run, writes an info log entry under the RegionTracker naming the
 * newly defined location.
 */
package location;

import android.location.Location;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class RegionDefinedTask implements io.reactivex.functions.Action {
    public final RegionTracker tracker;
    public final Location location;

    @Override
    public final void run() {
        RegionTracker tracker = this.tracker;
        Location location = this.location;
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        // A null location is still logged, and appears as the text null after the message.
        Logger.info(tracker, Intrinsics.stringPlus("New region defined. ", location));
    }

    public RegionDefinedTask(RegionTracker tracker, Location location) {
        this.tracker = tracker;
        this.location = location;
    }
}
