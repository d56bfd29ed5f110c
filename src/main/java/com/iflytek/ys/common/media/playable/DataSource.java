/*
 * Lets a MediaPlayer be given its source in one call, whatever kind of source it is; only some
 * kinds need the Context.
 */
package com.iflytek.ys.common.media.playable;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface DataSource {
    void setDataSource(Context context, MediaPlayer mediaPlayer) throws IOException;
}
