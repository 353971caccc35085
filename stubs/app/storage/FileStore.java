// Stand-in for the AIML engine's bot (app.storage.FileStore): loads <root>/bots/darkbot/aiml/*.aiml into a pattern graph.
package app.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import aiml.Category;
import aiml.Normalizer;
import aiml.PatternGraph;

public class FileStore {
    private static final String LEARNED_FILE = "learnf.aiml";

    /** Input normalizer. */
    public final Normalizer b = new Normalizer();
    /** Pattern graph of every loaded category. */
    public final PatternGraph graph = new PatternGraph();
    /** Learned categories (those loaded from learnf.aiml); written back by AimlWriter.write. */
    public final List<Category> learnedCategories = new ArrayList<>();

    public FileStore(String root) {
        File[] files = new File(root, "bots/darkbot/aiml")
                .listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".aiml"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        DocumentBuilder builder;
        try {
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        for (File file : files) {
            try {
                NodeList cats = builder.parse(file).getElementsByTagName("category");
                for (int i = 0; i < cats.getLength(); i++) {
                    add((Element) cats.item(i), LEARNED_FILE.equals(file.getName()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void add(Element el, boolean learned) {
        Element pattern = child(el, "pattern");
        Element that = child(el, "that");
        Element template = child(el, "template");
        if (pattern == null || template == null) {
            return;
        }
        String p = words(pattern.getTextContent());
        String t = that == null ? "*" : words(that.getTextContent());
        if (p.isEmpty()) {
            return;
        }
        if (t.isEmpty()) {
            t = "*";
        }
        Category cat = new Category(p, t, template);
        // The path has no topic part, so a category inside a topic element matches under any topic
        // here, whereas AIML matches it only while that topic is set.
        graph.add((p + " " + PatternGraph.THAT + " " + t).split(" "), cat);
        if (learned) {
            learnedCategories.add(cat);
        }
    }

    // Normalizes pattern text word by word, keeping the wildcards * and _.
    private String words(String text) {
        StringBuilder sb = new StringBuilder();
        for (String w : text.trim().split("\\s+")) {
            String n = "*".equals(w) || "_".equals(w) ? w : b.normalizeWords(w);
            if (!n.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " ").append(n);
            }
        }
        return sb.toString();
    }

    private static Element child(Element el, String name) {
        NodeList kids = el.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node k = kids.item(i);
            if (k.getNodeType() == Node.ELEMENT_NODE && name.equals(((Element) k).getTagName())) {
                return (Element) k;
            }
        }
        return null;
    }
}
