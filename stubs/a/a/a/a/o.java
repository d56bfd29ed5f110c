// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// Resources: the book's files by their path inside the zip.
package a.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class o {
    private final Map<String, l> byHref = new LinkedHashMap<String, l>();

    public void add(l resource) {
        byHref.put(resource.c(), resource);
    }

    public l getByHref(String href) {
        if (href == null) {
            return null;
        }
        int hash = href.indexOf('#');
        return byHref.get(hash >= 0 ? href.substring(0, hash) : href);
    }

    public int size() {
        return byHref.size();
    }
}
