/*
 * Drives one text-to-speech session at a time through the native MSC library and streams the
 * returned audio to a WebTtsDataSink. cancel logs in and startSynthesis initialises on demand, and
 * both set ready. startSynthesis then opens a session, writes the text, polls audio until
 * synthesis completes and always ends the session. pause and resume set the shared volatile
 * stopped flag that the polling loop checks; resume then waits for endSession to clear ttsSession
 * before finalising the library. getText and getState query the open session through the same
 * sessionInfo.
 */
package com.iflytek.ys.common.synthlog.msc;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.common.tts.webwav.engine.WebTtsDataSink;
import com.iflytek.ys.common.tts.webwav.engine.WebTtsSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.UnsupportedEncodingException;

public final class MscTtsEngine implements WebTtsSource {
    /**
     * Shared with the native calls: it carries the session error code and synthesis status across
     * writeText, fetchAudio and startSynthesis, and holds the reply buffer for getParam.
     */
    private MSCSessionInfo sessionInfo;

    private TtsParamBuilder paramBuilder;

    private Context context;
    /**
     * Non-null only while a session is open; volatile so that resume on another thread sees
     * endSession clear it.
     */
    private volatile char[] ttsSession;
    /**
     * Set by pause and resume to end fetchAudio's loop early; startSynthesis resets it to false on
     * entry.
     */
    private volatile boolean stopped = false;
    private String voice;
    private String role;
    private int timeout = 10000;

    /**
     * True after a successful login or QTTSInit; resume clears it after QTTSFini.
     */
    private volatile boolean ready = false;

    private int loginCode;

    public MscTtsEngine(String voice, Context context, int timeout, TtsParamBuilder builder, String role,
            String flag) {
        this.sessionInfo = new MSCSessionInfo();
        this.stopped = false;
        this.voice = "";

        this.voice = voice;
        this.timeout = timeout;

        this.paramBuilder = builder;

        this.context = context;
        this.role = role;
        this.paramBuilder.setDownFrom(flag);
    }

    @Override
    public final void cancel() {
        // Cleared first so that a failed login leaves the engine uninitialised, and the next
        // startSynthesis then tries QTTSInit.
        ready = false;
        loginCode = MSC.login(paramBuilder.buildInitParams(voice, timeout, role).getBytes(), this.context,
                Logger.isLogEnabled());
        Logger.debug("SPEECH_TtsMscEngine", "MSClogin Err = " + loginCode);
        if (loginCode == 0) {
            ready = true;
        }
    }

    @Override
    public final void pause() {
        Logger.error("SPEECH_TtsMscEngine", "stop");
        stopped = true;
    }

    @Override
    public final void resume() {
        ElapsedLogger.logDebug("SPEECH_TtsMscEngine", "destroy into");
        // Stopping first makes a running fetchAudio exit, so its startSynthesis reaches endSession
        // and nulls ttsSession.
        stopped = true;

        // wait up to about 5 seconds for a running session to end
        int wait_count = 0;
        // wait_count rises before each 50 ms sleep and the loop breaks once the count exceeds 100,
        // so it sleeps at most 101 times (about 5.05 s). Finalisation then goes ahead whether or
        // not the session has ended.
        while (true) {
            if (ttsSession == null) break;

            wait_count++;
            SystemClock.sleep(50);

            if (wait_count > 100) {
                break;
            }
            ElapsedLogger.logDebug("SPEECH_TtsMscEngine", "destroy wait ok.");
        }
        if (ready) {
            ready = false;
            Logger.debug("SPEECH_TtsMscEngine", "QTTSFini begin");
            int Err = MSC.QTTSFini();
            if (Err != 0) {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSFini Error Code = " + Err);
            } else {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSFini end");
            }
        }
    }

    @Override
    public final synchronized int startSynthesis(String paramString, WebTtsDataSink paramWebTtsDataSink) {
        int Err = 0;
        stopped = false;
        if (!ready) {
            if (paramBuilder == null) {
                Logger.error("SPEECH_TtsMscEngine", "QTTSInit config null");
            } else {
                String initParams = paramBuilder.buildInitParams(voice, timeout, role);
                Logger.debug("SPEECH_TtsMscEngine", "QTTSInit params = " + initParams);
                int iRet = MSC.QTTSInit(initParams.getBytes());
                if (iRet == 0) {
                    Logger.debug("SPEECH_TtsMscEngine", "QTTSInit end ");
                    ready = true;
                } else {
                    Logger.error("SPEECH_TtsMscEngine", "QTTSInit error=" + iRet);
                    ready = false;
                }
            }
        }
        // Err becomes 1 when initialisation or session begin failed; the session error code, not
        // Err, is what gets returned.
        if (!ready) {
            Err = 1;
        } else {
            String sessionParams = paramBuilder.buildSessionParams(voice, timeout) + ",ssm=1";
            Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin params=" + sessionParams);
            ttsSession = MSC.QTTSSessionBegin(sessionParams.getBytes(), sessionInfo);
            if (ttsSession == null || sessionInfo.getQttsErrCode() != 0) {
                Logger.error("SPEECH_TtsMscEngine", "QTTSSessionBegin Error = " + sessionInfo.getQttsErrCode());
                Err = 1;
            } else {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin end");
            }
        }
        // -1024 marks a synthesis stopped by the user
        int i;
        // Results by case: full audio delivered gives 0; a sink refusing data gives the session
        // error code, which is 0 if none was set; a pause during fetching gives -1024. Each branch
        // ends the session.
        if (Err == 0 && !stopped) {
            if (writeText(paramString) && !stopped) {
                if (fetchAudio(paramWebTtsDataSink)) {
                    i = 0;
                } else {
                    i = sessionInfo.getQttsErrCode();
                    if (stopped) {
                        i = -1024;
                    }
                }
                // Traffic counters are read while the session is still open, before endSession,
                // and are only logged.
                getTrafficFlow("downflow\000");
                getTrafficFlow("upflow\000");
                endSession();
            } else {
                i = sessionInfo.getQttsErrCode();
                if (stopped) {
                    i = -1024;
                }
                endSession();
            }
        } else {
            i = sessionInfo.getQttsErrCode();
            if (stopped) {
                i = -1024;
            }
            endSession();
        }
        return i;
    }

    @Override
    public final String getText() {
        // Returns the session id reported by the native library, or null when the query fails.
        return getParam("sid\000");
    }

    @Override
    public final synchronized int getState() {
        // Parsed from the "ced" parameter; 0 when it is missing or not a number.
        int ced = getIntParam("ced\000");
        Logger.info("SPEECH_TtsMscEngine", " getAudioCed = " + ced);
        return ced;
    }

    private boolean writeText(String txt) {
        boolean ret = false;
        // Null or empty text returns false without changing the session error code.
        if ((txt != null) && (txt.length() != 0)) {
            int Err = 0;
            try {
                byte[] textBytes = txt.getBytes("GB2312");
                Err = MSC.QTTSTextPut(ttsSession, textBytes);
                Logger.debug("SPEECH_TtsMscEngine", "QTTSTextPut Error Code = " + Err);
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            if (Err != 0) {
                // Storing the code lets startSynthesis return it as the failure result.
                this.sessionInfo.setErrorCode(Err);
            }

            ret = Err == 0;
        }
        return ret;
    }

    private boolean fetchAudio(WebTtsDataSink paramWebTtsDataSink) {
        boolean ret = false;
        int ret_size = 0;
        // Resetting the status keeps a finished earlier session from ending this loop at once.
        this.sessionInfo.setQttsSynthStatus(0);
        int nFirstPlay = 0;
        // status 2 means the synthesis has delivered all audio
        while ((this.sessionInfo.getQttsSynthStatus() != 2) && (!stopped) && (this.sessionInfo
                .getQttsErrCode() == 0)) {
            // A null buffer is not an error; the loop sleeps 40 ms and polls again.
            byte[] buff = MSC.QTTSAudioGet(ttsSession, this.sessionInfo);
            if (buff != null) {
                ret_size = buff.length;
                Logger.debug("SPEECH_TtsMscEngine", "QTTSAudioGet buffer = " + ret_size);
                if ((paramWebTtsDataSink != null) && (!stopped)) {
                    boolean blnPlay = false;
                    try {
                        // The second argument is true only for the first buffer delivered to the
                        // sink.
                        blnPlay = paramWebTtsDataSink.onData(buff, nFirstPlay == 0);
                        nFirstPlay++;
                    } catch (Exception ex) {
                        Logger.logThrowable("SPEECH_TtsMscEngine", "AudioGet onAudioGet", ex);
                    }
                    // A false return or an exception from the sink stops fetching early.
                    if (!blnPlay) {
                        Logger.debug("SPEECH_TtsMscEngine", "AudioGet onAudioGet false");
                        break;
                    }
                }
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException ex) {
                Logger.warn("SPEECH_TtsMscEngine", "", ex);
            }
        }

        // Success requires completion status 2 with no stop and no error code.
        if ((this.sessionInfo.getQttsSynthStatus() == 2) && (!stopped) && (this.sessionInfo
                .getQttsErrCode() == 0)) {
            ret = true;
        } else {
            Logger.debug("SPEECH_TtsMscEngine", "AudioGet Error=" + this.sessionInfo.getQttsErrCode());
        }
        return ret;
    }

    private boolean endSession() {
        boolean ret = true;
        if (ttsSession != null) {
            Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd into");
            int nExitStatus = MSC.QTTSSessionEnd(ttsSession, null);
            if (nExitStatus != 0) {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd Error Code = " + nExitStatus);
            } else {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd end");
            }
            // Cleared even when QTTSSessionEnd fails, so resume's wait loop can finish.
            ttsSession = null;
            if (nExitStatus != 0) {
                ret = false;
            }
        }
        return ret;
    }

    private int getTrafficFlow(String paramString) {
        int nFlow = getIntParam(paramString);
        Logger.info("SPEECH_TtsMscEngine", paramString + " getTrafficFlow ===" + nFlow);
        return nFlow;
    }

    private String getParam(String paramString) {
        // The 256-byte buffer is decoded with the default charset and its zero padding trimmed.
        // Returns null on a non-zero code.
        byte[] tagPara = new byte[256];
        this.sessionInfo.buffer = tagPara;
        // The trailing NUL in each tag string terminates it for the native call.
        int errCode = MSC.QTTSGetParam(ttsSession, (paramString).getBytes(), this.sessionInfo);
        String ret = new String(this.sessionInfo.buffer).trim();
        return errCode == 0 ? ret : null;
    }

    private int getIntParam(String tag) {
        int iRet = 0;
        try {
            if (StringUtils.isEmpty((CharSequence) tag)) {
                Logger.debug("SPEECH_TtsMscEngine", "tag is empty");
            } else {
                // A null result from getParam makes parseInt throw, and the catch turns that into
                // 0.
                iRet = Integer.parseInt(getParam(tag));
            }
        } catch (Exception ex) {
            Logger.warn("SPEECH_TtsMscEngine", "", ex);
        }
        return iRet;
    }
}
