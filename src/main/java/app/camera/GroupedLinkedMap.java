/*
 * Keeps a circular doubly linked list of key entries behind a sentinel head, plus a HashMap from
 * key to entry for direct lookup. put adds a new key at the tail and leaves an existing key where
 * it is. get moves its key to the front and pops that key's newest value. removeLast starts at the
 * tail, so keys not read recently are emptied first.
 */
package app.camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several values per key, with keys kept in least recently used order: get() moves a key to the
 * front and removeLast() takes a value from the least recently used key that still has one.
 */
public class GroupedLinkedMap {

    /**
     * Each entry starts linked to itself, so removeEntry on an entry that is not yet in the list
     * only rewrites its own pointers; this lets makeHead and makeTail always unlink first.
     */
    private static final class LinkedEntry {
        final Object key;
        List<Object> values;
        LinkedEntry next;
        LinkedEntry prev;

        LinkedEntry(Object key) {
            this.key = key;
            next = prev = this;
        }

        /**
         * Values of one key come back newest first; an entry with no list yet returns null.
         */
        Object removeLast() {
            int size = values == null ? 0 : values.size();
            return size > 0 ? values.remove(size - 1) : null;
        }

        int size() {
            return values == null ? 0 : values.size();
        }

        void add(Object value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }

    /**
     * Sentinel with a null key that is never unlinked; the list is empty when head.next is head.
     */
    private final LinkedEntry head = new LinkedEntry(null);
    private final Map<Object, LinkedEntry> keyToEntry = new HashMap<>();

    public void put(Object key, Object value) {
        LinkedEntry entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        }
        entry.add(value);
    }

    public Object get(Object key) {
        LinkedEntry entry = keyToEntry.get(key);
        if (entry == null) {
            // A miss still registers an empty entry and moves it to the front, so get returns null
            // and the key stays until removeLast sweeps it away.
            entry = new LinkedEntry(key);
            keyToEntry.put(key, entry);
        }
        makeHead(entry);
        return entry.removeLast();
    }

    public Object removeLast() {
        LinkedEntry last = head.prev;
        while (last != head) {
            Object removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // An entry with no values left is dropped entirely.
            removeEntry(last);
            keyToEntry.remove(last.key);
            // removeEntry leaves the dropped entry's own prev pointer untouched, so the walk can
            // still step toward the head.
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry current = head.next;
        boolean hadAtLeastOneItem = false;
        while (current != head) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Cuts the trailing ", "; a single key a holding two values prints GroupedLinkedMap(
            // {a:2} ).
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    private void makeHead(LinkedEntry entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        updateEntry(entry);
    }

    private void makeTail(LinkedEntry entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        updateEntry(entry);
    }

    private static void updateEntry(LinkedEntry entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private static void removeEntry(LinkedEntry entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }
}
