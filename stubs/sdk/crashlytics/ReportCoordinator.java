// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package crashlytics;

import reportstore.ReportStore;

public class ReportCoordinator {
    public ReportStore reportStore;
}
