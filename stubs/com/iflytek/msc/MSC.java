// Stand-in for the speech engine com.iflytek.msc.MSC (the vendor's native MSC library is not served).
// It "synthesizes" locally: the text put into a session becomes 16-bit mono PCM (silence) at the session's
// rate (16 kHz unless the session parameters name another "rate="), whose length follows the text: each
// character lasts CHAR_MS, each punctuation mark or line break PAUSE_MS, at the normal speed ("speed=50";
// speed 100 halves the time). An offline session (engine_type=purextts) needs its resource files, as
// the real engine does (see offlineResources). QTTSAudioGet hands the audio out
// in chunks of CHUNK_MS, with status 1 while more follows and 2 with the last chunk. QTTSGetParam answers
// "sid", "ced" (how many bytes of the put text the audio handed out so far covers), "upflow" and "downflow".
package com.iflytek.msc;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSC {
    static final int CHAR_MS = 200;
    static final int PAUSE_MS = 300;
    static final int CHUNK_MS = 200;
    private static final int DEFAULT_RATE = 16000;
    private static final int OK = 0;
    /** MSC_ERROR_INVALID_HANDLE */
    private static final int ERROR_INVALID_HANDLE = 10108;
    /** MSC_ERROR_NOT_INIT */
    private static final int ERROR_NOT_INIT = 10111;
    /** MSC_ERROR_INVALID_PARA */
    private static final int ERROR_INVALID_PARA = 10106;
    /** MSC_ERROR_FILE_NOT_FOUND */
    private static final int ERROR_FILE_NOT_FOUND = 10102;

    private static final AtomicInteger sessionCounter = new AtomicInteger();
    private static final Map<String, Session> sessions = new HashMap<String, Session>();
    private static boolean initialized;

    private static final class Session {
        final String sid;
        final int rate;
        final double speedFactor;
        byte[] text = new byte[0];
        String decoded = "";
        /** end of each character's audio, in bytes of PCM, and end of each character in bytes of text */
        long[] audioEnds = new long[0];
        int[] textEnds = new int[0];
        long totalAudio;
        long delivered;

        Session(String sid, int rate, int speed) {
            this.sid = sid;
            this.rate = rate;
            this.speedFactor = 50.0 / Math.max(1, Math.min(100, speed));
        }

        void put(byte[] textBytes) {
            text = textBytes;
            Charset gb = Charset.forName("GB2312");
            decoded = new String(textBytes, gb);
            audioEnds = new long[decoded.length()];
            textEnds = new int[decoded.length()];
            long bytesPerMs = rate * 2L / 1000L;
            long audio = 0;
            int textPos = 0;
            for (int i = 0; i < decoded.length(); i++) {
                char c = decoded.charAt(i);
                int ms;
                if (Character.isWhitespace(c) && c != '\n') {
                    ms = 0;
                } else if (c == '\n' || isPunctuation(c)) {
                    ms = PAUSE_MS;
                } else {
                    ms = CHAR_MS;
                }
                audio += (long) (ms * speedFactor) * bytesPerMs;
                textPos += String.valueOf(c).getBytes(gb).length;
                audioEnds[i] = audio;
                textEnds[i] = textPos;
            }
            totalAudio = audio;
            delivered = 0;
        }

        int ced() {
            int ced = 0;
            for (int i = 0; i < audioEnds.length && audioEnds[i] <= delivered; i++) {
                ced = textEnds[i];
            }
            return ced;
        }
    }

    private static boolean isPunctuation(char c) {
        int type = Character.getType(c);
        return type == Character.OTHER_PUNCTUATION || type == Character.END_PUNCTUATION
                || type == Character.START_PUNCTUATION || type == Character.DASH_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION || type == Character.INITIAL_QUOTE_PUNCTUATION;
    }

    private static Session session(char[] sessionId) {
        return sessionId == null ? null : sessions.get(new String(sessionId));
    }

    private static int intParam(byte[] params, String key, int defaultValue) {
        if (params != null) {
            Matcher m = Pattern.compile("(?:^|[,;\\s])" + key + "=(\\d+)").matcher(new String(params));
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        }
        return defaultValue;
    }

    private static String param(String params, String key) {
        Matcher m = Pattern.compile("(?:^|[,\\s])" + key + "=([^,]*)").matcher(params);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * The offline engine ("engine_type=purextts") reads its voices from the resource files that
     * "tts_res_path" names ("fo|<file>;fo|<file>"): each must be there, and one of them must be the
     * voice file of the session's speaker ("vcn"), named "<vcn>.jet".
     */
    private static int offlineResources(byte[] params) {
        String p = params == null ? "" : new String(params);
        if (!"purextts".equals(param(p, "engine_type"))) {
            return OK;
        }
        String resPath = param(p, "tts_res_path");
        if (resPath.length() == 0) {
            return ERROR_INVALID_PARA;
        }
        boolean voice = false;
        for (String item : resPath.split(";")) {
            java.io.File file = new java.io.File(item.substring(item.indexOf('|') + 1));
            if (!item.startsWith("fo|") || !file.isFile() || file.length() == 0) {
                return ERROR_FILE_NOT_FOUND;
            }
            voice |= file.getName().equals(param(p, "vcn") + ".jet");
        }
        return voice ? OK : ERROR_FILE_NOT_FOUND;
    }

    public static synchronized int login(byte[] params, Context context, boolean logEnabled) {
        initialized = true;
        return OK;
    }

    public static synchronized int QTTSInit(byte[] params) {
        initialized = true;
        return OK;
    }

    public static synchronized int QTTSFini() {
        initialized = false;
        sessions.clear();
        return OK;
    }

    public static synchronized char[] QTTSSessionBegin(byte[] params, MSCSessionInfo info) {
        if (!initialized) {
            info.setErrorCode(ERROR_NOT_INIT);
            return null;
        }
        int resources = offlineResources(params);
        if (resources != OK) {
            info.setErrorCode(resources);
            return null;
        }
        int rate = intParam(params, "rate", DEFAULT_RATE);
        int speed = intParam(params, "speed", 50);
        String sid = "stts" + System.currentTimeMillis() + "-" + sessionCounter.incrementAndGet();
        sessions.put(sid, new Session(sid, rate, speed));
        info.setErrorCode(OK);
        info.setQttsSynthStatus(0);
        return sid.toCharArray();
    }

    public static synchronized int QTTSTextPut(char[] sessionId, byte[] text) {
        Session s = session(sessionId);
        if (s == null) {
            return ERROR_INVALID_HANDLE;
        }
        if (text == null || text.length == 0) {
            return ERROR_INVALID_PARA;
        }
        s.put(text);
        return OK;
    }

    public static synchronized byte[] QTTSAudioGet(char[] sessionId, MSCSessionInfo info) {
        Session s = session(sessionId);
        if (s == null) {
            info.setErrorCode(ERROR_INVALID_HANDLE);
            return null;
        }
        info.setErrorCode(OK);
        long chunk = s.rate * 2L * CHUNK_MS / 1000L;
        long left = s.totalAudio - s.delivered;
        int size = (int) Math.max(0, Math.min(chunk, left));
        s.delivered += size;
        info.setQttsSynthStatus(s.delivered >= s.totalAudio
                ? MSCSessionInfo.SYNTH_STATUS_DONE : MSCSessionInfo.SYNTH_STATUS_MORE);
        return size == 0 ? null : new byte[size];
    }

    public static synchronized int QTTSSessionEnd(char[] sessionId, String hints) {
        if (sessionId == null || sessions.remove(new String(sessionId)) == null) {
            return ERROR_INVALID_HANDLE;
        }
        return OK;
    }

    public static synchronized int QTTSGetParam(char[] sessionId, byte[] name, MSCSessionInfo info) {
        Session s = session(sessionId);
        if (s == null) {
            info.setErrorCode(ERROR_INVALID_HANDLE);
            return ERROR_INVALID_HANDLE;
        }
        String key = new String(name).replace("\0", "").trim();
        String value;
        if ("sid".equals(key)) {
            value = s.sid;
        } else if ("ced".equals(key)) {
            value = String.valueOf(s.ced());
        } else if ("upflow".equals(key)) {
            value = String.valueOf(s.text.length);
        } else if ("downflow".equals(key)) {
            value = String.valueOf(s.delivered);
        } else {
            return ERROR_INVALID_PARA;
        }
        info.buffer = value.getBytes();
        return OK;
    }
}
