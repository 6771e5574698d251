/*
 * Creates app components from initializer classes, runs each initializer's declared dependencies
 * first and caches every result by its initializer class. One lazily built shared instance holds
 * the application context. All creation runs under one static lock, which nested calls on the same
 * thread re-enter. The caller passes a mutable set of the initializers currently being built, and
 * that set is what detects dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Trace;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracing.TraceState;

public final class AppInitializer {
  public final Map<Class<?>, Object> components;
  public final Context appContext;
  public final Set<Class<? extends Initializer<?>>> initializers;
  public static final Object lock;
  public static volatile AppInitializer instance;

  public AppInitializer(final Context context) {
    final Context applicationContext = context.getApplicationContext();
    this.appContext = applicationContext;
    initializers = new HashSet<>();
    components = new HashMap<>();
  }

  /**
   * Double-checked locking; the volatile field makes the published instance visible to other
   * threads.
   */
  public static AppInitializer getInstance(final Context context) {
    if (instance == null) {
      synchronized(lock) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public <T> T initializeComponent(final Class<? extends Initializer<?>> componentType, final Set<Class<?>> dependencies) {
    synchronized(lock) {
      final boolean traceEnabled = TraceState.isEnabled();
      try {
        if (traceEnabled) {
          Trace.beginSection(componentType.getSimpleName());
        }
        // A class already in the set is still being built higher up the chain, so meeting it again
        // means a cycle, for example A depends on B, which depends on A.
        if (dependencies.contains(componentType)) {
          final String message = String.format("Cannot initialize %s. Cycle detected.", componentType.getName());
          throw new IllegalStateException(message);
        }
        if (!components.containsKey(componentType)) {
          dependencies.add(componentType);
          try {
            final Constructor<?> constructor = componentType.getDeclaredConstructor();
            final Initializer<?> initializer = (Initializer<?>) constructor.newInstance();
            final List<Class<? extends Initializer<?>>> parentClasses = (List<Class<? extends Initializer<?>>>) initializer.dependencies();
            if (!parentClasses.isEmpty()) {
              for (final Class<? extends Initializer<?>> elementClass : parentClasses) {
                if (!components.containsKey(elementClass)) {
                  initializeComponent(elementClass, dependencies);
                }
              }
            }
            final Object result = initializer.create(appContext);
            // Removed only after create succeeds. Any failure, including a cycle exception thrown
            // by a nested call, is wrapped in InitializationException.
            dependencies.remove(componentType);
            components.put(componentType, result);
            return (T) result;
          } catch (final Throwable ex) {
            throw new InitializationException(ex);
          }
        }
        // An already-created component is returned from the cache without running its initializer
        // again.
        return (T) components.get(componentType);
      } finally {
        Trace.endSection();
      }
    }
  }

  static {
    lock = new Object();
  }
}
