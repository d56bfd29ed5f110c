// Stand-in for epublib (obfuscated as a.a.a.*, not on Maven Central), a small EPUB reader over java.util.zip and jsoup:
// Resource: one file of the book, b() its bytes (read from the zip when asked, for lazy types),
// c() its path inside the zip.
package a.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class l {
    private final String zipPath;
    private final String href;
    private final n mediaType;
    private byte[] data;

    public l(String zipPath, String href, n mediaType, byte[] data) {
        this.zipPath = zipPath;
        this.href = href;
        this.mediaType = mediaType;
        this.data = data;
    }

    public byte[] b() throws IOException {
        if (data == null) {
            ZipFile zip = new ZipFile(zipPath);
            try {
                ZipEntry entry = zip.getEntry(href);
                if (entry == null) {
                    throw new IOException("no entry " + href + " in " + zipPath);
                }
                data = readAll(zip.getInputStream(entry));
            } finally {
                zip.close();
            }
        }
        return data;
    }

    public String c() {
        return href;
    }

    public n getMediaType() {
        return mediaType;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public String toString() {
        return "Resource{" + href + ", " + mediaType + "}";
    }
}
