/*
 * Lets playback go louder than the system music maximum by scaling PCM samples with a software
 * gain of 1, 1.5 or 3. The volume keys first move the system volume; once it is at the maximum
 * they step the gain up or down, saving it to the "FLYSETTING" store. loadRatio restores the gain,
 * turning an older stored volume value into a gain and keeping any gain above 1 only while the
 * stream is at its maximum. applyVolumeGain applies the current gain to each audio buffer.
 */
package com.iflytek.ys.common.synthesis;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

public class VolumeRaiseManager {

    private static final String TAG = "VolumeRaiseManager";

    private static VolumeRaiseManager instance;

    private final AudioManager audioManager;

    /**
     * Maximum of STREAM_MUSIC, read once in the constructor and compared with the current volume
     * to decide when gain may rise above 1.
     */
    private int maxVolume;

    /**
     * Set in the static block before any instance exists; the key handlers compare ratio with ==
     * against these, so ratio must hold exactly one of them to step.
     */
    public static float normalRatio;
    public static float mediumRatio;
    public static float maxRatio;

    private float ratio;

    private VolumeRaiseManager(Context context) {
        // Must be normalRatio before loadRatio, which converts the older stored volume only while
        // ratio equals normalRatio.
        this.ratio = normalRatio;
        audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        loadRatio();
    }

    static {
        normalRatio = 1.0f;
        mediumRatio = 1.5f;
        maxRatio = 3.0f;
    }

    public static final VolumeRaiseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeRaiseManager.class) {
                if (instance == null) {
                    instance = new VolumeRaiseManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Runs the full load again; a gain above 1 survives only if the stream is still at its
     * maximum.
     */
    public final void reloadRatio() {
        loadRatio();
    }

    /**
     * Steps gain down one level while keeping the system volume: 3 to 1.5 returns 2, 1.5 to 1
     * returns 1. At gain 1 it lowers the system volume and returns 0.
     */
    public final int handleKeyDown() {
        Logger.log(TAG,
                "handleKeyDown()| mMaxVolume= " + maxVolume + " mRatio= " + ratio);

        int res = 0;
        if (ratio == maxRatio) {
            ratio = mediumRatio;
            // ADJUST_SAME leaves the level unchanged but still shows the volume UI and plays the
            // sound, because only the gain changed.
            adjustVolume(AudioManager.ADJUST_SAME);

            saveRatio();
            res = 2;
        } else if (ratio == mediumRatio) {
            ratio = normalRatio;
            adjustVolume(AudioManager.ADJUST_SAME);

            saveRatio();
            res = 1;
        } else {
            adjustVolume(AudioManager.ADJUST_LOWER);
        }

        return res;
    }

    /**
     * With maximum 15 and volume 14, the first press raises to 15 and returns 1, the next moves to
     * gain 1.5 and returns 2, the next to 3 and returns 3, and any later press returns -1.
     */
    public final int handleKeyUp() {
        Logger.log(TAG,
                "handleKeyUp()| mMaxVolume= " + maxVolume + " mRatio= " + ratio);
        int res = 3;
        // Read before the press, so the step into gain 1.5 happens only when the volume was
        // already at its maximum.
        int vl = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (ratio == maxRatio) {
            adjustVolume(AudioManager.ADJUST_SAME);

            res = -1;
        } else if (ratio == mediumRatio) {
            ratio = maxRatio;
            adjustVolume(AudioManager.ADJUST_SAME);

            saveRatio();
        } else if (vl == maxVolume) {
            ratio = mediumRatio;
            adjustVolume(AudioManager.ADJUST_SAME);

            saveRatio();
            res = 2;
        } else {
            adjustVolume(AudioManager.ADJUST_RAISE);
            vl = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            res = vl == maxVolume ? 1 : 0;
        }

        return res;
    }

    private void loadRatio() {
        // a stored volume above the stream maximum encodes a raised ratio; it is read once and removed
        if (normalRatio == ratio
                && SettingsStore.getSettings("FLYSETTING")
                .contains("settings_current_volume")) {
            int max = maxVolume;
            Settings settings = SettingsStore.getSettings("FLYSETTING");
            int volume = settings.getInt("settings_current_volume");
            // Removed at once, so this conversion runs at most once per stored value.
            settings.remove("settings_current_volume");
            Logger.log("VolumeProgressLoader",
                    "loadVolume()| storedVolume= " + volume);
            // The older value stored gain levels as maximum plus offset and maximum plus twice the
            // offset. With maximum 15, 16 gives 1.5 and 17 gives 3. On that one manufacturer's
            // devices with maximum 60, offset is 4, so 64 gives 1.5 and 68 gives 3.
            int offset = 1;
            boolean compat = Build.MANUFACTURER.equalsIgnoreCase("meizu");
            if (compat && max == 0x3c) {
                offset += 3;

            }
            if (volume == max + offset) {
                ratio = mediumRatio;
            } else if (volume == max + offset * 2) {
                ratio = maxRatio;
            } else {
                ratio = normalRatio;
            }
            Logger.log(TAG, "loadRatio()| " + "load ratio from progress"
                    + ", ratio= " + ratio);
        }

        // Falls back to the ratio just computed when no gain has been saved.
        float ratioInSettings = SettingsStore
                .getSettings("FLYSETTING").getFloat(
                        "settings_current_ratio", ratio);
        int streamVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        Logger.log(TAG,
                "loadRatio()| storedRatio= " + ratioInSettings
                        + " realVolume= " + streamVolume);
        // a raised ratio only applies while the stream is at its maximum volume
        this.ratio = streamVolume == maxVolume ? ratioInSettings : 1;

        // Writes the result back, so a gain cut to 1 because the volume is below maximum is also
        // saved.
        saveRatio();
    }

    /**
     * loadRatio reads this key back, with the current ratio as its default.
     */
    private void saveRatio() {
        SettingsStore.getSettings("FLYSETTING").putFloat(
                "settings_current_ratio", ratio);
    }

    // scales 16-bit little-endian PCM samples in place, clamped to the short range
    public final byte[] applyVolumeGain(byte[] bb) {
        // Read once, so the whole buffer is scaled by a single value.
        float ratio = this.ratio;
        // An odd final byte is never touched, because the loop covers length / 2 samples.
        if (bb == null || ratio == 1.0F) {
            return bb;
        }
        // Bytes 0x00, 0x40 form sample 16384, and gain 1.5 gives 24576, written back as 0x00,
        // 0x60. Gain 3 gives 49152, which clamps to 32767; bytes 0x00, 0xC0 give -16384, which
        // becomes -24576 at 1.5.
        for (int i = 0; i < bb.length / 2; i++) {
            double p0 = (bb[(2 * i + 1)] & 0xFF);
            short y0_s8 = (short) p0;

            double p1 = (bb[(2 * i)] & 0xFF);
            short y1_s8 = (short) p1;

            // Both bytes are first widened as unsigned 0..255, and the cast to short makes the
            // combined value signed.
            short y_s16 = (short) (y0_s8 << 8 | y1_s8);
            double y = (double) y_s16 * ratio;

            if (y > 32767.0D) {
                y = 32767.0D;
            } else if (y < -32768.0D) {
                y = -32768.0D;
            }

            // Truncates toward zero, so 100.9 becomes 100 and -100.9 becomes -100.
            int i_s16 = (int) y;
            bb[(2 * i)] = (byte) (i_s16 & 0xFF);
            // The arithmetic shift keeps the sign, and the byte cast keeps only the high byte's 8
            // bits.
            bb[(2 * i + 1)] = (byte) (i_s16 >> 8);
        }
        return bb;
    }

    /**
     * Always acts on STREAM_MUSIC and shows the system volume UI with a sound for each change.
     */
    private void adjustVolume(int direction) {
        audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, direction,
                AudioManager.FLAG_SHOW_UI
                        | AudioManager.FLAG_PLAY_SOUND);
    }

}
