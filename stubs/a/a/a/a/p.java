// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// Spine: a() the reading order.
package a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class p {
    final List<q> references = new ArrayList<q>();

    public List<q> a() {
        return references;
    }
}
