// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// SpineReference: b() the resource read at this place of the reading order.
package a.a.a.a;

public class q {
    private final l resource;

    public q(l resource) {
        this.resource = resource;
    }

    public l b() {
        return resource;
    }
}
