// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// Metadata: a() the book's title.
package a.a.a.a;

public class j {
    String title;

    public String a() {
        return title;
    }
}
