// Stand-in for the AIML engine's pattern graph: a word tree searched in the order _ , exact word, *.
package aiml;

import java.util.HashMap;
import java.util.List;

public class PatternGraph {
    public static final String THAT = "<THAT>";

    private final HashMap<String, PatternGraph> next = new HashMap<>();
    private Category category;

    /** Adds a category under the given path (pattern words, THAT, that words); a later one replaces an earlier one. */
    public void add(String[] path, Category cat) {
        PatternGraph node = this;
        for (String word : path) {
            node = node.next.computeIfAbsent(word, k -> new PatternGraph());
        }
        node.category = cat;
    }

    /** Finds the best category for the path, filling stars with the input words each wildcard took. */
    public Category find(String[] path, List<String> stars) {
        int mark = path.length;
        for (int i = 0; i < path.length; i++) {
            if (THAT.equals(path[i])) {
                mark = i;
                break;
            }
        }
        return match(path, 0, mark, stars);
    }

    private Category match(String[] p, int i, int mark, List<String> stars) {
        if (i == p.length) {
            return category;
        }
        boolean wildOk = i != mark;
        PatternGraph n = next.get("_");
        if (wildOk && n != null) {
            Category r = wild(n, p, i, mark, stars);
            if (r != null) {
                return r;
            }
        }
        n = next.get(p[i]);
        if (n != null) {
            Category r = n.match(p, i + 1, mark, stars);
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
    private static Category wild(PatternGraph n, String[] p, int i, int mark, List<String> stars) {
        int stop = i < mark ? mark : p.length;
        for (int j = i + 1; j <= stop; j++) {
            Category r = n.match(p, j, mark, stars);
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
