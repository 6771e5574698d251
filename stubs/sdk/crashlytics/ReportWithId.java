// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package crashlytics;

public interface ReportWithId {
    String getReportId();
}
