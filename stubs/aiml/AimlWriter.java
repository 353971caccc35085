// Stand-in for the AIML engine's writer: saves learned categories as an AIML file in the bot's folder.
package aiml;

import app.storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class AimlWriter {
    /** Writes the categories to <videoCallDir>/bots/darkbot/aiml/<fileName>; an empty list gives an empty <aiml>. */
    public static void write(List<Category> categories, String fileName) {
        if (AppPaths.videoCallDir == null) {
            return;
        }
        File dir = new File(AppPaths.videoCallDir + "/bots/darkbot/aiml");
        if (!dir.isDirectory()) {
            return;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aiml version=\"1.0.1\">\n");
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Category cat : categories) {
                StringWriter template = new StringWriter();
                t.transform(new DOMSource(cat.template), new StreamResult(template));
                sb.append("<category><pattern>").append(escape(cat.pattern)).append("</pattern><that>")
                        .append(escape(cat.that)).append("</that>").append(template).append("</category>\n");
            }
            sb.append("</aiml>\n");
            w.write(sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
