// Stand-in for the AIML engine's category: one normalized pattern, its <that> and its template element.
package aiml;

import org.w3c.dom.Element;

public class Category {
    public final String pattern;
    public final String that;
    public final Element template;

    public Category(String pattern, String that, Element template) {
        this.pattern = pattern;
        this.that = that;
        this.template = template;
    }
}
