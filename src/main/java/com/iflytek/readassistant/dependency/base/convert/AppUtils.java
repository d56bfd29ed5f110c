/*
 * Stateless static helpers: a whitespace check, a Chinese relative-time label for timestamps, a
 * ringer-mode check, an asset open check, title extraction from article text, the app label and
 * the CPU model string. The methods share no state. The Context-taking ones query system services
 * or resources on each call. getCpuModel reads /proc/cpuinfo every time and is used by
 * RequestParams.getCpu as its fallback.
 */
package com.iflytek.readassistant.dependency.base.convert;

import android.content.Context;
import android.media.AudioManager;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * APP工具类
 */
public final class AppUtils {

    /**
     * Check if the string is null or contains only whitespace.
     *
     */
    public static boolean isBlank(String str) {
        // trim() removes only characters at or below U+0020, so this catches null, empty and
        // strings made only of such characters.
        if (str == null || str.trim().length() == 0) {
            return true;
        }

        // trim() leaves other Unicode blanks such as the ideographic space U+3000, so each char is
        // tested with both isSpaceChar and isWhitespace. The first char that is neither returns
        // false, so a U+3000 followed by a gives false and two U+3000 give true.
        char[] cc = str.toCharArray();

        boolean isBlank = false;
        for (char c : cc) {
            isBlank = Character.isSpaceChar(c) || Character.isWhitespace(c);
            // 如果有一个字符不是空白字符，返回false
            if (!isBlank) {
                return false;
            }
        }

        return true;

    }


    /**
     * 格式化相对时间
     */
    public static final String formatRelativeTime(long timeMillis) {
        String time = "";
        // Zero or negative timestamps give an empty string.
        if (timeMillis <= 0) {
            return time;
        }
        long now = System.currentTimeMillis();
        long minLeft = 60 * 1000;
        long hourLeft = minLeft * 60;
        long dayLeft = hourLeft * 24;
        // Branches use the age now - timeMillis. Under 60000 ms is 刚刚, which also covers future
        // timestamps because their age is negative. Under one hour gives whole minutes, e.g.
        // 150000 ms gives 2分钟前. Up to and including 24 hours gives whole hours, e.g. 5400000 ms
        // gives 1小时前.
        if (now - timeMillis < minLeft) {
            time = "刚刚";
        } else if (now - timeMillis < hourLeft) {
            long min = (now - timeMillis) / minLeft;
            time = min + "分钟前";
        } else if (now - timeMillis <= dayLeft) {
            long hour = (now - timeMillis) / hourLeft;
            time = hour + "小时前";
        } else {
            // Only ages over 24 hours reach here. Midnight today and midnight yesterday are built
            // from the current date, and DAY_OF_MONTH - 1 relies on the lenient calendar to roll
            // day 0 back into the previous month.
            GregorianCalendar gc = new GregorianCalendar();
            gc.set(gc.get(Calendar.YEAR),
                    gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            long todayTimeLong = gc.getTimeInMillis();
            GregorianCalendar gc2 = new GregorianCalendar();
            gc2.set(gc2.get(Calendar.YEAR),
                    gc2.get(Calendar.MONTH), gc2.get(Calendar.DAY_OF_MONTH) - 1, 0,
                    0, 0);
            long yesTimeLong = gc2.getTimeInMillis();
            // 今天之前，昨天之后
            if (todayTimeLong > timeMillis && timeMillis >= yesTimeLong) {
                time = "昨天";
            } else {
                time = DateUtils.formatDate(timeMillis, "yyyy-MM-dd");
            }
        }
        return time;
    }

    /**
     * 判断当前手机是否处于响铃模式 1 振动 2 响铃
     *
     * @return 响铃：true 其他：false
     */
    public static boolean isRingNormalMode(Context context) {
        // context must be non-null; a null context throws NullPointerException here.
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // Vibrate and silent both return false.
        boolean result = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        Logger.info("IflyHelper", "isRingNormalMode() | " + result);
        return result;
    }

    /**
     * 打开assets目录下的铃声文件
     */
    public static void playAssetRing(Context context, String path){

        Logger.info("IflyHelper", "playNoticeRing(), ringPath=" + path);
        try {
            // This only opens the asset descriptor and closes it. A missing file is logged
            // rather than thrown.
            context.getAssets().openFd(path).close();
        } catch (IOException e) {
            Logger.error("IflyHelper", "playAssetRing()| error happened", e);
        }

    }

    /**
     * 提取标题，返回的标题非html
     * <br/>
     * 1.前部若有特殊符号，则去除特殊符号；
     * 2.以[，|,|。|"|“|！|!|?|？|\r|\n]为分割符，取前部分为标题；
     * 3.若不包含[，|,|。|"|“|！|!|?|？|\r|\n],则取[\r|\n]符号前的数据或全部数据为标题
     */
    public static String extractTitle(String title) {
        // Null or empty input returns the default 文章 without running any pattern.
        String result = "文章";
        if(!StringUtils.isEmpty(title)) {
            //判断前部是否需要抛丢特殊符号
            Pattern p = Pattern.compile("[\\u0021-\\u007E\\u2E80-\\uFE4F]");
            // The first char that is printable ASCII other than space, or inside U+2E80–U+FE4F,
            // marks where the title starts. Everything before it, such as leading spaces or
            // newlines, is cut, so a text of two newlines then 今天，晴 becomes 今天，晴. If no such char
            // exists the text stays unchanged.
            Matcher m = p.matcher(title);
            if(m.find()) {
                title = title.substring(m.start());
            }

            //以[，|,|。|"|“|！|!|?|？|\r|\n]为分割符，取前部分为标题
            p = Pattern.compile("^[^，,。\"“！\\!\\?？\\r\\n]+");
            // The pattern is anchored at index 0 and needs at least one non-delimiter char, so it
            // fails only when the text starts with a delimiter. Otherwise it yields the prefix
            // before the first delimiter, e.g. 今天，晴 gives 今天.
            m = p.matcher(title);
            if(m.find()) {
                result = m.group(0);
            } else {
                //若不包含[，|,|。|"|“|！|!|?|？|\r|\n],则取[\r|\n]符号前的数据
                p = Pattern.compile("^[^\\r\\n]+");
                m = p.matcher(title);
                // A text starting with a delimiter keeps its whole first line, delimiter included,
                // e.g. ，好 gives ，好. A text made only of line breaks matches neither pattern and
                // leaves 文章.
                if(m.find()) {
                    result = m.group(0);
                }
            }
        }
        return result;
    }


    /**
     * 应用名称(清单中的label)
     */
    public static String getAppName(Context context) {
        // A null context yields an empty string instead of a label.
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * CPU型号：/proc/cpuinfo 中的 Hardware 或 model name，读不到时为 Build.HARDWARE
     */
    public static String getCpuModel() {
        java.io.BufferedReader reader = null;
        try {
            reader = new java.io.BufferedReader(new java.io.FileReader("/proc/cpuinfo"));
            String line;
            // Only the first line that starts with Hardware or model name and has a colon after
            // position 0 is used, with its value after the colon trimmed, e.g. Hardware : XYZ
            // gives XYZ. Returning here still runs the finally block that closes the reader.
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf(':');
                if (index > 0 && (line.startsWith("Hardware") || line.startsWith("model name"))) {
                    return line.substring(index + 1).trim();
                }
            }
        } catch (IOException e) {
            Logger.debug("AppUtils", "getCpuModel()| read cpuinfo failed " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached when the file cannot be read or no line matches.
        return android.os.Build.HARDWARE;
    }

}
