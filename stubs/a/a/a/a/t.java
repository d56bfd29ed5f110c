// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// TableOfContents: a() the top-level entries.
package a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class t {
    final List<r> references = new ArrayList<r>();

    public List<r> a() {
        return references;
    }
}
