/*
 * Runs on the worker handler posted by HeadPictureModifyPresenter.uploadHeadPicture, replacing the
 * head picture file with a JPEG of the bitmap and then starting the upload through
 * modifyHeadPicture.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the bitmap to the head picture file, then uploads it.
 */
final class SaveBitmapTask implements Runnable {
    final HeadPictureModifyPresenter presenter;
    final String path;
    final Bitmap bitmap;
    final ResultCallback callback;

    SaveBitmapTask(HeadPictureModifyPresenter presenter, String path, Bitmap bitmap, ResultCallback callback) {
        this.presenter = presenter;
        this.path = path;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FileOutputStream stream = null;
        try {
            File file = new File(this.path);
            // Any old file is removed first, so a null bitmap leaves no file at the path and skips
            // the upload, and the callback is not called.
            if (file.exists()) {
                file.delete();
            }
            if (this.bitmap != null) {
                file.createNewFile();
                stream = new FileOutputStream(file);
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
                // The upload encodes the in-memory bitmap again instead of reading the file back,
                // and it runs only after the write and flush have succeeded.
                HeadPictureModifyPresenter.modifyHeadPicture(this.presenter, this.bitmap, this.callback);
            }
        } catch (Exception e) {
            // Any failure, including in createNewFile or the write, is only logged, and the
            // callback is not called.
            Logger.error("HeadPictureModifyPresenter", "run()| error happened", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e2) {
                    Logger.error("HeadPictureModifyPresenter", "run()| error happened", e2);
                }
            }
        }
    }
}
