// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// MediaType: a media type name and its usual file extensions.
package a.a.a.a;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class n {
    private final String name;
    private final List<String> extensions;

    public n(String name, String... extensions) {
        this.name = name;
        this.extensions = Arrays.asList(extensions);
    }

    public String getName() {
        return name;
    }

    public boolean matches(String href) {
        String lower = href.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
