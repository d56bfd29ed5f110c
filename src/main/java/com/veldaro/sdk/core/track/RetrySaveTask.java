/*
 * Writes a failed report batch back into the database on a background thread so that the next
 * report run sends it again. If no database helper instance is available, the batch is not
 * restored.
 */
package com.veldaro.sdk.core.track;

import android.os.AsyncTask;

import com.veldaro.sdk.core.track.db.TrackDbHelper;
import com.veldaro.sdk.core.util.Logger;

final class RetrySaveTask extends AsyncTask {
    final ReportCallback callback;

    RetrySaveTask(ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Logger.info("APTrack", "resave report failed track data: " + callback.trackList.size());
        TrackDbHelper dbManager = TrackDbHelper.getInstance();
        if (dbManager != null) {
            dbManager.saveAll(callback.trackList);
            // The logged count covers all rows now stored, including the restored batch and
            // anything tracked since the batch was read.
            Logger.info("APTrack", "data need to be reported after resave: " + dbManager.getAll().size());
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        //nothing to do here
        super.onPostExecute((Void) o);
    }
}
