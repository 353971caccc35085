// Stand-in for the AIML engine's chat session: answers one sentence at a time from the loaded bot.
package aiml;

import app.storage.FileStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Chat {
    private static final int MAX_SRAI_DEPTH = 10;

    /** Trace of the patterns matched since the caller last cleared it. */
    public static String matchTrace = "";

    /** a: the bot; c: each reply's sentence answers; d: the messages; e: the replies. */
    public final FileStore a;
    public final History<History<String>> c = new History<>(0);
    public final History<String> d = new History<>(0);
    public final History<String> e = new History<>(0);

    private final Random random = new Random();
    private String that = "UNKNOWN";

    public Chat(FileStore bot) {
        this.a = bot;
    }

    /** Reply for one normalized sentence ("" when nothing matches); the reply is added to history. */
    public synchronized String a(String sentence, History<String> history) {
        String reply = respond(a.b.normalizeWords(sentence), 0);
        history.a(reply);
        String[] parts = Sentences.split(a.b.a(reply));
        that = parts.length == 0 ? "UNKNOWN" : a.b.normalizeWords(parts[parts.length - 1]);
        return reply;
    }

    private String respond(String input, int depth) {
        if (depth > MAX_SRAI_DEPTH || input.isEmpty()) {
            return "";
        }
        String[] in = input.split(" ");
        String[] th = that.split(" ");
        String[] path = new String[in.length + 1 + th.length];
        System.arraycopy(in, 0, path, 0, in.length);
        path[in.length] = PatternGraph.THAT;
        System.arraycopy(th, 0, path, in.length + 1, th.length);

        List<String> stars = new ArrayList<>();
        Category cat = a.graph.find(path, stars);
        if (cat == null) {
            return "";
        }
        matchTrace = (matchTrace + " " + cat.pattern).trim();
        return eval(cat.template, stars, depth).replaceAll("\\s+", " ").trim();
    }

    private String eval(Node node, List<String> stars, int depth) {
        StringBuilder sb = new StringBuilder();
        NodeList kids = node.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node k = kids.item(i);
            if (k.getNodeType() == Node.TEXT_NODE || k.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(k.getNodeValue());
            } else if (k.getNodeType() == Node.ELEMENT_NODE) {
                sb.append(tag((Element) k, stars, depth));
            }
        }
        return sb.toString();
    }

    private String tag(Element el, List<String> stars, int depth) {
        switch (el.getTagName()) {
            case "star": {
                int index = 1;
                try {
                    if (el.hasAttribute("index")) {
                        index = Integer.parseInt(el.getAttribute("index").trim());
                    }
                } catch (NumberFormatException ignored) {
                    return "";
                }
                return index >= 1 && index <= stars.size() ? stars.get(index - 1) : "";
            }
            case "srai":
                return respond(a.b.normalizeWords(eval(el, stars, depth)), depth + 1);
            case "random": {
                List<Element> items = new ArrayList<>();
                NodeList kids = el.getChildNodes();
                for (int i = 0; i < kids.getLength(); i++) {
                    Node k = kids.item(i);
                    if (k.getNodeType() == Node.ELEMENT_NODE && "li".equals(((Element) k).getTagName())) {
                        items.add((Element) k);
                    }
                }
                return items.isEmpty() ? "" : eval(items.get(random.nextInt(items.size())), stars, depth);
            }
            // In this stub, any tag other than star, srai and random is simply replaced by its
            // evaluated content. Under the AIML standard, tags such as think, set, get and
            // condition have their own effects, and think, for one, yields no output.
            default:
                return eval(el, stars, depth);
        }
    }
}
