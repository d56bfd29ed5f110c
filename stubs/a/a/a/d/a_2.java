// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// MediatypeService: the media types known here. s is JPG, the type the caller loads lazily.
package a.a.a.d;

import a.a.a.a.n;

public class a_2 {
    public static final n a = new n("application/xhtml+xml", ".xhtml", ".html", ".htm");
    public static final n b = new n("application/epub+zip", ".epub");
    public static final n c = new n("application/x-dtbncx+xml", ".ncx");
    public static final n d = new n("text/css", ".css");
    public static final n e = new n("image/png", ".png");
    public static final n f = new n("image/gif", ".gif");
    public static final n g = new n("image/svg+xml", ".svg");
    public static final n s = new n("image/jpeg", ".jpg", ".jpeg");
    public static final n[] ALL = {a, b, c, d, e, f, g, s};

    public static n byHref(String href) {
        for (n type : ALL) {
            if (type.matches(href)) {
                return type;
            }
        }
        return null;
    }
}
