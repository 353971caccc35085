// Stand-in for the AIML engine's category (k9.a_2): one normalized pattern, its <that> and its template element.
package k9;

import org.w3c.dom.Element;

public class a_2 {
    public final String pattern;
    public final String that;
    public final Element template;

    public a_2(String pattern, String that, Element template) {
        this.pattern = pattern;
        this.that = that;
        this.template = template;
    }
}
