// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// the HTML-to-text helper: a(html) and a(element) give the text, one line per block (paragraph,
// heading, list item, line break).
package a.a.a.c;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public class a_2 {
    private static final java.util.Set<String> BLOCKS = new java.util.HashSet<String>(java.util.Arrays.asList(
            "p", "div", "br", "h1", "h2", "h3", "h4", "h5", "h6", "li", "tr", "blockquote", "pre",
            "section", "article", "title", "dt", "dd"));

    public static String a(String html) {
        if (html == null) {
            return null;
        }
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        return a(doc.body() != null ? doc.body() : doc);
    }

    public static String a(Element element) {
        if (element == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    sb.append(((TextNode) node).text());
                } else if (node instanceof Element && BLOCKS.contains(((Element) node).tagName().toLowerCase(java.util.Locale.ROOT))) {
                    newLine(sb);
                }
            }

            @Override
            public void tail(Node node, int depth) {
                if (node instanceof Element && BLOCKS.contains(((Element) node).tagName().toLowerCase(java.util.Locale.ROOT))) {
                    newLine(sb);
                }
            }
        }, element);
        StringBuilder out = new StringBuilder();
        for (String line : sb.toString().split("\n")) {
            String trimmed = line.replace('\u00a0', ' ').trim();
            if (trimmed.length() > 0) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(trimmed);
            }
        }
        return out.toString();
    }

    private static void newLine(StringBuilder sb) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
    }
}
