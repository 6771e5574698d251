// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.task.MultiCallback implements or calls.
package eventstore;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    /** The encoding of stored event payloads when none is named. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** Reads the rows of a cursor into a value. */
    public interface CursorFunction {
        Object readCursorIntoMap(Object cursor);
    }

    /** One metadata row (name and value) of a stored event. */
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }

    private EventStore() {
    }
}
