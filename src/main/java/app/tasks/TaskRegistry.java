/*
 * Holds a shared static map from string keys to clients.
 */
package app.tasks;

import java.util.HashMap;
import java.util.Map;

public class TaskRegistry {
    public static final Map<String, AmplitudeClient> sessions = new HashMap<>();
}
