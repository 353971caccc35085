// Stand-in for the AIML engine's pattern graph (k9.f_2): a word tree searched in the order _ , exact word, *.
package k9;

import java.util.HashMap;
import java.util.List;

public class f_2 {
    public static final String THAT = "<THAT>";

    private final HashMap<String, f_2> next = new HashMap<>();
    private a_2 category;

    /** Adds a category under the given path (pattern words, THAT, that words); a later one replaces an earlier one. */
    public void a(String[] path, a_2 cat) {
        f_2 node = this;
        for (String word : path) {
            node = node.next.computeIfAbsent(word, k -> new f_2());
        }
        node.category = cat;
    }

    /** Finds the best category for the path, filling stars with the input words each wildcard took. */
    public a_2 b(String[] path, List<String> stars) {
        int mark = path.length;
        for (int i = 0; i < path.length; i++) {
            if (THAT.equals(path[i])) {
                mark = i;
                break;
            }
        }
        return match(path, 0, mark, stars);
    }

    private a_2 match(String[] p, int i, int mark, List<String> stars) {
        if (i == p.length) {
            return category;
        }
        boolean wildOk = i != mark;
        f_2 n = next.get("_");
        if (wildOk && n != null) {
            a_2 r = wild(n, p, i, mark, stars);
            if (r != null) {
                return r;
            }
        }
        n = next.get(p[i]);
        if (n != null) {
            a_2 r = n.match(p, i + 1, mark, stars);
            if (r != null) {
                return r;
            }
        }
        n = next.get("*");
        if (wildOk && n != null) {
            return wild(n, p, i, mark, stars);
        }
        return null;
    }

    // A wildcard takes one or more words, shortest first, and never crosses the THAT marker.
    private static a_2 wild(f_2 n, String[] p, int i, int mark, List<String> stars) {
        int stop = i < mark ? mark : p.length;
        for (int j = i + 1; j <= stop; j++) {
            a_2 r = n.match(p, j, mark, stars);
            if (r != null) {
                if (i < mark) {
                    stars.add(0, String.join(" ", java.util.Arrays.copyOfRange(p, i, j)));
                }
                return r;
            }
        }
        return null;
    }
}
