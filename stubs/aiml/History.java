// Stand-in for the AIML engine's history list: keeps the most recent entries, oldest dropped first.
package aiml;

import java.util.ArrayList;

public class History<T> {
    private static final int MAX = 32;
    private final ArrayList<T> items;

    public History(int initialSize) {
        items = new ArrayList<>(Math.max(initialSize, 0));
    }

    public synchronized void a(T item) {
        items.add(item);
        if (items.size() > MAX) {
            items.remove(0);
        }
    }
}
