// Stand-in for the AIML engine's history list (k9.h_2): keeps the most recent entries, oldest dropped first.
package k9;

import java.util.ArrayList;

public class h_2<T> {
    private static final int MAX = 32;
    private final ArrayList<T> items;

    public h_2(int initialSize) {
        items = new ArrayList<>(Math.max(initialSize, 0));
    }

    public synchronized void a(T item) {
        items.add(item);
        if (items.size() > MAX) {
            items.remove(0);
        }
    }
}
