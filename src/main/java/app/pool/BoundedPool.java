/*
 * Keeps up to 20 idle objects in a FIFO queue for reuse. get takes the oldest idle object, or
 * calls the subclass's create when none is idle. put drops the object once 20 are already waiting.
 */
package app.pool;

import java.util.ArrayDeque;
import java.util.Queue;

import util.Utils;

public abstract class BoundedPool<T extends Poolable> {
    public final Queue<T> queue;

    public abstract T create();

    public BoundedPool() {
        char[] chars = Utils.CHAR_TABLE;
        this.queue = new ArrayDeque<>(20);
    }

    public T get() {
        T item = this.queue.poll();
        return item == null ? create() : item;
    }

    public void put(T item) {
        if (this.queue.size() < 20) {
            this.queue.offer(item);
        }
    }
}
