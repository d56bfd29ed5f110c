// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// TOCReference: one table-of-contents entry: c() its href inside the zip with any #fragment,
// d() the fragment, e() the title, a() the entries under it.
package a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final String title;
    private final String href;
    private final String fragmentId;
    final List<r> children = new ArrayList<r>();

    public r(String title, String href, String fragmentId) {
        this.title = title;
        this.href = href;
        this.fragmentId = fragmentId;
    }

    public String c() {
        return fragmentId == null || fragmentId.length() == 0 ? href : href + "#" + fragmentId;
    }

    public String d() {
        return fragmentId;
    }

    public String e() {
        return title;
    }

    public List<r> a() {
        return children;
    }

    @Override
    public String toString() {
        return "TOCReference{" + title + ", " + c() + "}";
    }
}
