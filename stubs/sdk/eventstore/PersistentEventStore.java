// Stand-in for an internal type of the Firebase event transport / Crashlytics SDK (that version is not served);
// only the members that app.board.ListenerAdapter implements or calls.
package eventstore;

public interface PersistentEventStore {
    Object cleanUp();
}
