// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package reportstore;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files whose names start with a report id. */
public final class ReportIdFilter implements FilenameFilter {
    private final String reportId;

    public ReportIdFilter(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(reportId);
    }
}
