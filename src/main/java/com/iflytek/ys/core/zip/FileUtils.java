/*
 * Path, folder, copy, read and write helpers over java.io. Public entry points check for null or
 * empty input first and report failure as false or null. The stream methods share readAll and
 * writeStream, which copy in 8 KB chunks, and close, which releases streams in finally blocks and
 * drops close errors. Many methods are aliases that forward unchanged to one implementation. The
 * Context-based methods pick app folders, preferring external storage and falling back to internal
 * when the external one is unavailable.
 */
package com.iflytek.ys.core.zip;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers. Methods that write report success by their result instead of throwing.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * An empty path counts as absent, so new File("") is never probed.
     */
    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * False for directories, which keeps the copy and read methods from opening a folder as a
     * file.
     */
    public static boolean isFileExists(String path) {
        return exists(path) && new File(path).isFile();
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    /**
     * Depth-first, because File.delete fails on a non-empty folder. Failures on children are
     * ignored; the result is only whether the top file or folder itself was removed, and a missing
     * path gives false.
     */
    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        // listFiles returns null for plain files and unreadable folders, which ends the recursion
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean mkdirs(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        // True when the folder already exists; false when a plain file holds the path or creation
        // fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirectory(String path) {
        return mkdirs(path);
    }

    public static String getParentPath(String path) {
        if (path == null) {
            return null;
        }
        // Null for a bare name with no folder part, e.g. "data.zip".
        return new File(path).getParent();
    }

    public static String getParentDir(String path) {
        return getParentPath(path);
    }

    public static String getParentDirectory(String path) {
        return getParentPath(path);
    }

    /** Folder beside a zip file, named after it without the extension, that the zip unpacks into. */
    public static String getUnzipDir(String zipPath) {
        if (zipPath == null) {
            return null;
        }
        File zip = new File(zipPath);
        String name = zip.getName();
        // dot > 0 keeps a leading-dot name whole: "/sd/pkg/data.zip" gives "/sd/pkg/data", while
        // "/sd/.cache" comes back as "/sd/.cache".
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return new File(zip.getParentFile(), name).getAbsolutePath();
    }

    /** File name without folder and extension; the default when the path has none. */
    public static String getFileName(String path, String defaultName) {
        if (path == null || path.length() == 0) {
            return defaultName;
        }
        String name = new File(path).getName();
        // Only the last extension is cut, so "/a/b.tar.gz" gives "b.tar"; the root "/" has an
        // empty name and gives defaultName.
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.length() == 0 ? defaultName : name;
    }

    /** Extension without the dot, lower case; empty when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        // Unlike getFileName, a dot at index 0 counts here: ".cfg" gives "cfg", "/a/B.ZIP" gives
        // "zip", "README" gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean hasExtension(String path, String extension) {
        // Plain case-insensitive suffix test on the whole path; no dot is added, so "zip" also
        // matches "/a/myzip".
        return path != null && extension != null && path.toLowerCase().endsWith(extension.toLowerCase());
    }

    public static boolean hasSuffix(String path, String suffix) {
        return hasExtension(path, suffix);
    }

    /** Copies a file; an existing target is kept unless {@code overwrite} is set. */
    public static boolean copyFile(String fromPath, String toPath, boolean overwrite) {
        if (!isFileExists(fromPath) || toPath == null) {
            return false;
        }
        File target = new File(toPath);
        // An existing target with overwrite off counts as success without being opened, so the
        // caller cannot tell it from a fresh copy.
        if (target.exists() && !overwrite) {
            return true;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(fromPath);
            // writeStream owns the output stream; the input is closed here in finally, as
            // writeStream expects.
            return writeStream(target, in);
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    /** Copies an asset to a file, replacing it. */
    public static boolean copyAssetFile(Context context, String assetName, String toPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            return writeStream(new File(toPath), in);
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    /** Writes a stream to a file, replacing it; the caller closes the stream. */
    public static boolean writeStream(File target, InputStream in) throws IOException {
        // Parent folders are created first; the mkdirs result is not checked, so a failure
        // surfaces as the FileOutputStream constructor's exception.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates any existing file, so the target is replaced rather than
        // appended to. IOException propagates to the caller after out is closed.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } finally {
            close(out);
        }
    }

    public static String readAssetText(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // The whole asset is buffered and decoded as UTF-8; null on a missing asset or read
            // error.
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static byte[] readBytes(String path) {
        // Null for a missing path or a folder; otherwise the whole file is held in memory.
        if (!isFileExists(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** Writes bytes to a file, appending when {@code append} is set. */
    public static boolean writeFile(String path, byte[] data, boolean append) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // The second argument picks append over truncate; parent folders are created above, as
            // in writeStream.
            out = new FileOutputStream(file, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeBytes(String path, byte[] data, boolean append) {
        return writeFile(path, data, append);
    }

    /** Appends text (UTF-8) to a file. */
    public static boolean append(String path, String text) {
        if (text == null) {
            return false;
        }
        // getBytes with a charset name declares UnsupportedEncodingException, an IOException,
        // hence the catch.
        try {
            return writeFile(path, text.getBytes("UTF-8"), true);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isExternalStorageWritable(Context context) {
        // Only MEDIA_MOUNTED counts; read-only or removed media give false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache folder is used.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getExternalCacheDir(Context context) {
        return getCacheDir(context);
    }

    public static File getDiskCacheDir(Context context) {
        // mkdirs runs on every call and does nothing when the folder already exists.
        File dir = new File(getCacheDir(context), "image_cache");
        dir.mkdirs();
        return dir;
    }

    public static File getAppDir(Context context) {
        // Same fallback as getCacheDir, for the files folder: external when available, else
        // internal.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getAppDirPath(Context context) {
        return getAppDir(context).getAbsolutePath();
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static File getDownloadDir(Context context) {
        File dir = new File(getAppDir(context), "download");
        dir.mkdirs();
        return dir;
    }

    public static String getLogDir(Context context) {
        File dir = new File(getAppDir(context), "log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Close errors are swallowed so cleanup in finally blocks never replaces the method's own
     * result or exception.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
