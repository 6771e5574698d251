/*
 * A doubly linked, insertion-ordered key-value map with linear key lookup, whose iterators survive
 * removals. Nodes are appended at the tail. Each iterator from iterator() or nodeIterator() is
 * registered as a removal listener, and removeKey notifies every listener before unlinking the
 * node so iterators can step past it. Entry hashing and equality dereference both key and value.
 */
package collections.linked;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class ChainedMap<K, V> implements Iterable<Entry<K, V>> {
    /**
     * Weak keys let iterators that are no longer referenced leave the listener set without being
     * unregistered.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> removalListeners;
    public Node<K, V> head;
    public Node<K, V> tail;
    public int size;

    public ChainedMap() {
        removalListeners = new WeakHashMap<>();
        size = 0;
    }

    /**
     * Scans linearly from the head and returns the first node whose key equals k, or null; each
     * stored key is dereferenced.
     */
    public Node<K, V> findNode(K k) {
        for (Node<K, V> entry = head; entry != null; entry = entry.next) {
            if (entry.getKey().equals(k)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Registered so that removing its current node moves it back to the previous one.
     */
    public NodeIterator nodeIterator() {
        NodeIterator nodeIterator = new NodeIterator();
        this.removalListeners.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChainedMap)) {
            return false;
        }
        ChainedMap chainedMap = (ChainedMap) obj;
        if (this.size != chainedMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = chainedMap.iterator();
        // Compares entries pairwise in order, so two maps with the same entries in a different
        // insertion order are not equal.
        while (it.hasNext() && it2.hasNext()) {
            Entry entry = (Entry) it.next();
            Object next = it2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    /**
     * Does not look for an existing key, so calling it directly can create duplicate keys;
     * getOrPut checks first.
     */
    public Node<K, V> appendNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
        } else {
            node2.next = node;
            node.prev = node2;
            this.tail = node;
        }
        return node;
    }

    /**
     * Returns an existing value without replacing it, or appends the pair and returns null. For
     * example, getOrPut("a",1) then getOrPut("a",2) return null then 1, and "a" keeps 1.
     */
    public V getOrPut(K k, V v) {
        Node<K, V> findNode = findNode(k);
        if (findNode != null) {
            return findNode.getValue();
        }
        appendNode(k, v);
        return null;
    }

    @Override
    public int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Entry) it.next()).hashCode();
        }
        return i;
    }

    public V removeKey(K k) {
        Node<K, V> findNode = findNode(k);
        if (findNode == null) {
            return null;
        }
        this.size--;
        // Listeners run while the node's prev and next links are still intact, because iterators
        // use those links to step past it.
        if (!this.removalListeners.isEmpty()) {
            for (NodeRemovalListener<K, V> onNodeRemoved : this.removalListeners.keySet()) {
                onNodeRemoved.onNodeRemoved(findNode);
            }
        }
        // A missing prev means the node was the head, and a missing next means it was the tail.
        // For a single node, both head and tail become null.
        Node<K, V> node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node<K, V> node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        findNode.next = null;
        findNode.prev = null;
        return findNode.getValue();
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        // Iteration ends at the tail captured here, so entries appended afterwards are not
        // visited.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.removalListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    @Override
    public String toString() {
        StringBuilder e = android.support.v4.media.a_2.e("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            e.append(((Entry) it.next()).toString());
            if (it.hasNext()) {
                e.append(", ");
            }
        }
        e.append("]");
        return e.toString();
    }

    /**
     * Shared iterator logic made direction-neutral: retreat steps toward the end of iteration and
     * advance steps back toward its start.
     */
    public static abstract class BaseIterator<K, V> implements Iterator, NodeRemovalListener<K, V> {
        // Node at which the iteration ends.
        public Node<K, V> last;
        // Node returned by the next call to next().
        public Node<K, V> nextEntry;

        public abstract Node<K, V> advance(Node<K, V> node);

        public abstract Node<K, V> retreat(Node<K, V> node);

        public BaseIterator(Node<K, V> node, Node<K, V> node2) {
            nextEntry = node;
            last = node2;
        }

        /**
         * Removing the node that is both pending and the end node stops iteration. Removing the
         * end node moves the end one step back. Removing the pending node moves it to its
         * successor, or to null once the end is reached.
         */
        @Override
        public void onNodeRemoved(Node<K, V> node) {
            Node<K, V> node2 = null;
            if (last == node && node == nextEntry) {
                nextEntry = null;
                last = null;
            }
            if (last == node) {
                last = advance(last);
            }
            if (nextEntry == node) {
                Node<K, V> node3 = nextEntry;
                Node<K, V> node4 = last;
                if (!(node3 == node4 || node4 == null)) {
                    node2 = retreat(node3);
                }
                nextEntry = node2;
            }
        }

        @Override
        public boolean hasNext() {
            return nextEntry != null;
        }

        @Override
        public Object next() {
            Node<K, V> node = nextEntry;
            Node<K, V> node2 = last;
            // If the returned node is the end node, or the end is null, iteration stops; otherwise
            // its successor becomes pending.
            nextEntry = (node == node2 || node2 == null) ? null : retreat(node);
            return node;
        }
    }

    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.next;
        }

        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }
    }

    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.prev;
        }

        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }
    }

    /**
     * Starts before the head and follows next links live from the current node, so unlike the
     * ascending iterator it also reaches nodes appended later.
     */
    public class NodeIterator implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> current;
        public boolean atStart = true;

        /**
         * If its current node is removed, the iterator backs up to that node's predecessor, or to
         * the before-head state. The following next() then returns the removed node's successor.
         */
        @Override
        public void onNodeRemoved(Node<K, V> node) {
            if (this.current == node) {
                this.current = node.prev;
                this.atStart = this.current == null;
            }
        }

        public NodeIterator() {
        }

        @Override
        public boolean hasNext() {
            if (this.atStart) {
                return ChainedMap.this.head != null;
            }
            Node<K, V> node = this.current;
            return node != null && node.next != null;
        }

        @Override
        public Object next() {
            if (this.atStart) {
                this.atStart = false;
                this.current = ChainedMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }

    public static class Node<K, V> implements Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            // XOR of key and value hashes; both are dereferenced, so neither may be null.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }
}
