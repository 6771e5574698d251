/*
 * Lends out objects by size and class, takes them back, and can clear or trim itself.
 */
package app.pool;

public interface ObjectCache {
    void clear();

    <T> T get(int size, Class<T> clazz);

    <T> T getAndRemove(int size, Class<T> clazz);

    <T> void put(T value);

    void trimToSize(int size);
}
