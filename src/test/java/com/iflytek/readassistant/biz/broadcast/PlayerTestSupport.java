package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.route.content.RouteSource;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the player tests: the app with its permissions, play lists as the app builds them, idling. */
public final class PlayerTestSupport {
    private PlayerTestSupport() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        if (app != started) {
            // Each test's app reloads the saved play list as it starts, on a database thread, and hands it to the
            // player: a list played before that reload ends is saved, loaded on top of itself and handed back doubled.
            idleUntil("the app's start reloads the saved play list", () -> {
                Object loaded = getField(PlayListCacheManager.class, PlayListCacheManager.getInstance(), "playListRepository");
                return loaded != null && loaded != startedPlayList && !running(PlayListCacheManager.class);
            });
            ShadowLooper.idleMainLooper();
            started = app;
            startedPlayList = getField(PlayListCacheManager.class, PlayListCacheManager.getInstance(), "playListRepository");
        }
        return app;
    }

    /** The app whose start the player tests have waited for, and the saved play list that start loaded. */
    private static Application started;
    private static Object startedPlayList;

    /** Whether a thread is handling an event in the type. */
    private static boolean running(Class<?> type) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(type.getName()) && frame.getMethodName().startsWith("onEvent")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A text item as DocumentHandler builds it for a typed or copied article. */
    public static ReadableItem textItem(String text) {
        return new CommonReadable(MetaDataHelper.buildEntry(
                MetaDataUtils.createMetaData(text.substring(0, Math.min(6, text.length())), text, 0.0),
                RouteSource.user_edit));
    }

    /**
     * The sentence said over and over: the engine reads faster than real time under the test clock,
     * so a screen action taken while reading needs a text long enough to still be read.
     */
    public static String longText(String sentence) {
        return String.join("", java.util.Collections.nCopies(40, sentence));
    }

    /** Hands the texts to the player as one play list and starts reading the first. */
    public static void play(String... texts) {
        List<ReadableItem> list = new ArrayList<>();
        for (String text : texts) {
            list.add(textItem(text));
        }
        DocumentManager.getInstance().play(list, 0, DocumentType.COPY_READ);
    }

    /**
     * Ends the reading and forgets the play list and screens: the player singletons outlive the test's
     * app, and the next app's start would otherwise hand them this test's list again while its test reads.
     */
    public static void reset() {
        DocumentManager.getInstance().stop(true);
        ShadowLooper.idleMainLooper();
        PlayListCacheManager.getInstance().clearPlayListCache();
        PlayModeManager.getInstance().setPlayMode(PlayMode.ORDER);
        CountdownManager.getInstance().setType(CountdownType.NONE);
        // Screens built by earlier tests are never destroyed, yet the app's activity stack outlives them.
        ActivityStack stack = ActivityStack.getInstance();
        for (Activity stale = stack.getTopActivity(); stale != null; stale = stack.getTopActivity()) {
            stack.onActivityPaused(stale);
            stack.onActivityStopped(stale);
            stack.onActivityDestroyed(stale);
        }
        // The headset receivers are registered on the app the manager was first made with.
        setField(HeadsetControlManager.class, null, "instance", null);
        setField(DocumentManager.class, DocumentManager.getInstance(), "headsetRegistered", false);
    }

    private static Object getField(Class<?> type, Object owner, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Class<?> type, Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run (the speech engine works on its own threads) until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        idleUntil(what, 60000, condition);
    }

    /** The same, for at most the given milliseconds. */
    public static void idleUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
