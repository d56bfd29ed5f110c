/*
 * Plays an asset's byte range: the stored descriptor supplies the file descriptor, start offset
 * and length that MediaPlayer reads.
 */
package com.iflytek.ys.common.media.playable;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public final class AssetDataSource implements DataSource {
    private AssetFileDescriptor asset;

    public AssetDataSource(AssetFileDescriptor assetFileDescriptor) {
        this.asset = assetFileDescriptor;
    }

    @Override
    public final void setDataSource(Context context, MediaPlayer mediaPlayer) throws IOException {
        // The offset and length limit playback to the asset's region of the descriptor, not the
        // whole underlying file; the Context is not needed here.
        mediaPlayer.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
    }
}
