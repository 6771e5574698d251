// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.board.ListenerAdapter implements or calls.
package eventstore;

import eventmodel.DroppedEvent;

public interface SqlEventStore {
    interface CursorFunction {
        Object apply(Object value);
    }

    void recordDroppedEvent(int id, DroppedEvent.Reason reason, String name);
}
