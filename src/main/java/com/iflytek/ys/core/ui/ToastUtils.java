/*
 * Shows toasts from any thread. Every show and showToast overload ends in the three-argument
 * showToast. It drops a null context or empty text, switches to the application context, and then
 * shows the toast at once on the main thread or posts it to a main-looper Handler. The resource-id
 * overloads look up the string first and return early on a null context.
 */
package com.iflytek.ys.core.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts from any thread.
 */
public final class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so posted tasks run on the UI thread
     * whichever thread loaded the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    /** Shows the text, for a long time when {@code longDuration} is set. */
    public static void showToast(Context context, final CharSequence text, final boolean longDuration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // A posted toast holds the application context rather than an activity that may be
        // finishing. The caller's context is used only when no application context exists.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast is made synchronously. Any other thread posts the task
        // instead of calling Toast.makeText there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
