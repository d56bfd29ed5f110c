// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// ResourcesLoader: a(zip, lazy types) reads the zip's files; files of the lazy types are read
// only when their bytes are asked for.
package a.a.a.b;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import a.a.a.a.l;
import a.a.a.a.n;
import a.a.a.a.o;

public class k {
    public static o a(ZipFile zipFile, List<n> lazyLoadedTypes) throws IOException {
        o resources = new o();
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                n type = a.a.a.d.a_2.byHref(entry.getName());
                byte[] data = null;
                if (lazyLoadedTypes == null || type == null || !lazyLoadedTypes.contains(type)) {
                    data = l.readAll(zipFile.getInputStream(entry));
                }
                resources.add(new l(zipFile.getName(), entry.getName(), type, data));
            }
        } finally {
            zipFile.close();
        }
        return resources;
    }
}
