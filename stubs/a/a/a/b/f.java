// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// EpubReader: a(resources, book) reads META-INF/container.xml, the package (.opf) it names, the
// spine, the cover and the table of contents (NCX, or the EPUB 3 nav page) into the book.
package a.a.a.b;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import a.a.a.a.b;
import a.a.a.a.l;
import a.a.a.a.o;
import a.a.a.a.r;

public class f {
    public b a(o resources, b book) throws IOException {
        if (book == null) {
            book = new b();
        }
        book.setResources(resources);
        l container = resources.getByHref("META-INF/container.xml");
        if (container == null) {
            throw new IOException("not an epub: no META-INF/container.xml");
        }
        Element rootFile = xml(container).selectFirst("rootfile[full-path]");
        if (rootFile == null) {
            throw new IOException("no rootfile in container.xml");
        }
        String opfPath = rootFile.attr("full-path");
        l opf = resources.getByHref(opfPath);
        if (opf == null) {
            throw new IOException("package document missing: " + opfPath);
        }
        String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
        Document pkg = xml(opf);

        // The title is the only metadata read here, whereas epublib also reads authors,
        // identifiers, dates and the other package metadata into the book.
        Element title = pkg.selectFirst("metadata > dc|title, metadata > title");
        if (title != null) {
            book.setTitle(title.text().trim());
        }

        Map<String, Element> items = new HashMap<String, Element>();
        String coverId = null;
        String navHref = null;
        for (Element item : pkg.select("manifest > item")) {
            items.put(item.attr("id"), item);
            String props = item.attr("properties");
            if (props.contains("cover-image")) {
                coverId = item.attr("id");
            }
            if (props.matches(".*\\bnav\\b.*")) {
                navHref = resolve(base, item.attr("href"));
            }
        }
        if (coverId == null) {
            Element meta = pkg.selectFirst("metadata > meta[name=cover]");
            if (meta != null) {
                coverId = meta.attr("content");
            }
        }
        if (coverId != null && items.containsKey(coverId)) {
            book.setCoverImage(resources.getByHref(resolve(base, items.get(coverId).attr("href"))));
        }

        Element spine = pkg.selectFirst("spine");
        String ncxHref = null;
        if (spine != null) {
            String tocId = spine.attr("toc");
            if (items.containsKey(tocId)) {
                ncxHref = resolve(base, items.get(tocId).attr("href"));
            }
            for (Element ref : spine.select("itemref")) {
                Element item = items.get(ref.attr("idref"));
                if (item != null) {
                    l res = resources.getByHref(resolve(base, item.attr("href")));
                    if (res != null) {
                        book.addSpine(res);
                    }
                }
            }
        }
        if (ncxHref == null) {
            for (Element item : items.values()) {
                if ("application/x-dtbncx+xml".equals(item.attr("media-type"))) {
                    ncxHref = resolve(base, item.attr("href"));
                }
            }
        }

        l ncx = ncxHref == null ? null : resources.getByHref(ncxHref);
        if (ncx != null) {
            Element navMap = xml(ncx).selectFirst("navMap");
            if (navMap != null) {
                readNavPoints(book, null, navMap, dir(ncxHref));
            }
        } else if (navHref != null && resources.getByHref(navHref) != null) {
            l nav = resources.getByHref(navHref);
            Document doc = Jsoup.parse(new String(nav.b(), StandardCharsets.UTF_8));
            Element toc = doc.selectFirst("nav[epub:type=toc] > ol, nav > ol");
            if (toc != null) {
                readNavList(book, null, toc, dir(navHref));
            }
        }
        return book;
    }

    private static Document xml(l resource) throws IOException {
        return Jsoup.parse(new String(resource.b(), StandardCharsets.UTF_8), "", Parser.xmlParser());
    }

    private void readNavPoints(b book, r parent, Element holder, String base) {
        for (Element point : holder.children()) {
            if (!"navPoint".equalsIgnoreCase(point.tagName())) {
                continue;
            }
            Element label = point.selectFirst("navLabel > text");
            Element content = point.selectFirst("content");
            r ref = reference(label == null ? "" : label.text().trim(),
                    content == null ? "" : content.attr("src"), base);
            book.addTocReference(parent, ref);
            readNavPoints(book, ref, point, base);
        }
    }

    private void readNavList(b book, r parent, Element ol, String base) {
        for (Element li : ol.children()) {
            Element link = li.selectFirst("> a, > span");
            r ref = reference(link == null ? "" : link.text().trim(), link == null ? "" : link.attr("href"), base);
            book.addTocReference(parent, ref);
            Element sub = li.selectFirst("> ol");
            if (sub != null) {
                readNavList(book, ref, sub, base);
            }
        }
    }

    private static r reference(String title, String src, String base) {
        String fragment = null;
        int hash = src.indexOf('#');
        if (hash >= 0) {
            fragment = src.substring(hash + 1);
            src = src.substring(0, hash);
        }
        return new r(title, src.length() == 0 ? "" : resolve(base, src), fragment);
    }

    private static String dir(String path) {
        return path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
    }

    /** Joins a relative href to a folder inside the zip, resolving "." and "..". */
    static String resolve(String base, String href) {
        try {
            href = URLDecoder.decode(href, "UTF-8");
        } catch (Exception ignored) {
            // keep it as written
        }
        if (href.startsWith("/")) {
            return href.substring(1);
        }
        String[] parts = (base + href).split("/");
        java.util.LinkedList<String> out = new java.util.LinkedList<String>();
        for (String part : parts) {
            if (part.isEmpty() || ".".equals(part)) {
                continue;
            }
            if ("..".equals(part)) {
                if (!out.isEmpty()) {
                    out.removeLast();
                }
            } else {
                out.add(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : out) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
