// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// Book: a() metadata, c() spine, d() table of contents, f() cover image (or null).
package a.a.a.a;

public class b {
    private final j metadata = new j();
    private final p spine = new p();
    private final t toc = new t();
    private l coverImage;
    private o resources = new o();

    public j a() {
        return metadata;
    }

    public p c() {
        return spine;
    }

    public t d() {
        return toc;
    }

    public l f() {
        return coverImage;
    }

    public o getResources() {
        return resources;
    }

    public void setResources(o resources) {
        this.resources = resources;
    }

    public void setCoverImage(l coverImage) {
        this.coverImage = coverImage;
    }

    public void setTitle(String title) {
        metadata.title = title;
    }

    public void addSpine(l resource) {
        spine.references.add(new q(resource));
    }

    public void addTocReference(r parent, r child) {
        (parent == null ? toc.references : parent.children).add(child);
    }
}
