/*
 * Points a MediaPlayer at a Uri, resolved through the given Context. Equality and hashing follow
 * that Uri, so two sources for the same Uri are equal and hash alike.
 */
package com.iflytek.ys.common.media.playable;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class UriDataSource implements DataSource {
    private Uri uri;

    public UriDataSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void setDataSource(Context context, MediaPlayer mediaPlayer) throws IOException {
        mediaPlayer.setDataSource(context, this.uri);
    }

    @Override
    public final int hashCode() {
        // A null Uri hashes to 0, which matches equals treating two null Uris as equal.
        return this.uri != null ? this.uri.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        Uri uri;
        boolean z = false;
        if (this != obj) {
            if (obj instanceof UriDataSource) {
                uri = ((UriDataSource) obj).uri;
                // The reference check also covers both being null; if only one is null, the branch
                // below is skipped and z stays false.
                if (this.uri == uri) {
                    z = true;
                } else if (!(this.uri == null || uri == null)) {
                    z = this.uri.equals(uri);
                }
            }
            return z;
        }
        return true;
    }
}
