/*
 * Groups values by key in a circular, doubly linked list that uses head as a sentinel. A hash map
 * gives each key's entry, and each entry holds a list of its values. put adds a new key's entry at
 * the back of the list. get moves the key's entry to the front. removeLast walks backward from the
 * back, so the first values it returns belong to keys added by put and never fetched. Within a
 * key, values come out last-in, first-out.
 */
package app.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
    public final LinkedEntry<K, V> head = new LinkedEntry<>(null);
    public final Map<K, LinkedEntry<K, V>> keyToEntries = new HashMap<>();

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public List<V> values;

        public LinkedEntry() {
            this(null);
        }

        /**
         * A new entry links to itself, so the unlinking steps in get and put change nothing for
         * it.
         */
        public LinkedEntry(K key) {
            this.key = key;
            this.prev = this;
            this.next = this;
        }

        /**
         * Takes from the end of the list. Null or empty lists give null, which callers read as "no
         * value for this key".
         */
        public V removeLast() {
            int size;
            List<V> list = this.values;
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }
    }

    /**
     * On a miss, this still creates and links an entry, then returns null because it has no
     * values. removeLast deletes that entry later.
     */
    public V get(K key) {
        LinkedEntry<K, V> entry = this.keyToEntries.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntries.put(key, entry);
        } else {
            // The stored entry keeps its own key object, so the caller's equal key gets makeEmpty
            // called on it.
            key.makeEmpty();
        }
        // Move the entry to the front of the list
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.prev = this.head;
        entry.next = this.head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        return entry.removeLast();
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = this.keyToEntries.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            // New entries go to the back of the list
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            entry.prev = this.head.prev;
            entry.next = this.head;
            this.head.prev = entry;
            entry.prev.next = entry;
            this.keyToEntries.put(key, entry);
        } else {
            key.makeEmpty();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    public V removeLast() {
        // Example: from back to front the entries are A[] and B[x, y]. A gives null, so it is
        // unlinked, removed from the map, and its key gets makeEmpty. Then B gives y.
        for (LinkedEntry<K, V> previous = this.head.prev; !previous.equals(this.head); previous = previous.prev) {
            V value = previous.removeLast();
            if (value != null) {
                return value;
            }
            previous.prev.next = previous.next;
            previous.next.prev = previous.prev;
            K key = previous.key;
            this.keyToEntries.remove(key);
            key.makeEmpty();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        LinkedEntry<K, V> linkedEntry = this.head.next;
        boolean hasEntries = false;
        while (!linkedEntry.equals(this.head)) {
            hasEntries = true;
            sb.append('{');
            sb.append((Object) linkedEntry.key);
            sb.append(':');
            List<V> list = linkedEntry.values;
            sb.append(list != null ? list.size() : 0);
            sb.append("}, ");
            linkedEntry = linkedEntry.next;
        }
        if (hasEntries) {
            // Trims the last ", ". The output reads like "GroupedLinkedMap( {k1:2}, {k2:0} )".
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        String result = sb.toString();
        return result;
    }
}
