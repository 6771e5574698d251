// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package reportstore;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportStore {
    public File reportsDirectory;
    public File nativeReportsDirectory;
    public File priorityReportsDirectory;

    /** The files of [directory] that [filter] accepts; none when the directory cannot be listed. */
    public static List<File> listFiles(File directory, FilenameFilter filter) {
        File[] files = directory == null ? null : directory.listFiles(filter);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** The given lists one after another, in one list. */
    @SafeVarargs
    public static List<File> combine(List<File>... lists) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
