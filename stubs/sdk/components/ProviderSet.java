// Stand-in for an internal type of Firebase components (its lazily filled set of providers is not public);
// only the members that app.task.TaskRunner reads.
package components;

import deferred.ValueProvider;

import java.util.Set;

public final class ProviderSet {
    /** The providers added while the values are not read yet. */
    public final Set<ValueProvider> pendingProviders = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    /** The provided values, or null until they are first read. */
    public volatile Set<Object> values;
}
