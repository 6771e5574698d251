// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private CrashlyticsExecutors() {
    }
}
