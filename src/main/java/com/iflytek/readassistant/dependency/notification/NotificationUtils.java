/*
 * Measures the look of the platform's standard notification by building one with the text
 * "DUMMY_TEXT", inflating its content view and finding that text. The text is found either by a
 * known view id or by walking the tree with a ViewVisitor that writes into titleTextColor or
 * titleTextSize. isTextLight caches its answer, while getTitleTextSize measures again on every
 * call. createId makes ids from the clock.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Some useful utils for notification creating and tweaking.
 */
public final class NotificationUtils {

    private static boolean resolved = false;
    private static boolean lightText = false;

    static int titleTextColor = -1;
    static float titleTextSize = -1;

    /**
     * Creates an ID from the current time.
     */
    public static int createId() {
        // Calls made within the same millisecond return the same id.
        String s = String.valueOf(System.currentTimeMillis());
        int id = Math.abs(s.hashCode());
        Logger.info("NotificationUtils", "createID() id = " + id + ", key = " + s);
        return id;
    }

    /**
     * Checks if notifications on particular device have light text.
     */
    public static boolean isTextLight(Context context) {
        if (resolved) return lightText;

        context = context.getApplicationContext();

        NotificationCompat.Builder builder
                = new NotificationCompat.Builder(context);
        builder.setContentTitle("DUMMY_TEXT");
        ViewGroup content = (ViewGroup) contentViewOf(context, builder).apply(context, new FrameLayout(context));

        TextView title = (TextView) content.findViewById(android.R.id.title);
        if (title == null) {
            // If nothing matches, titleTextColor keeps its previous value. The initial -1 has all
            // bits set and reads as white, so the text then counts as light.
            walkViews(content, new DummyTextColorReader());
        } else {
            titleTextColor = title.getCurrentTextColor();
        }

        // Forces full alpha, then measures the Euclidean RGB distance from black against a
        // threshold of 180. White gives sqrt(3·255²) ≈ 442, which counts as light; 0x444444 gives
        // sqrt(3·68²) ≈ 118, which counts as dark.
        int bgColor = 0xff000000 | titleTextColor;
        int red = Color.red(Color.BLACK) - Color.red(bgColor);
        int green = Color.green(Color.BLACK) - Color.green(bgColor);
        int blue = Color.blue(Color.BLACK) - Color.blue(bgColor);
        double distance = Math.sqrt(red * red + green * green + blue * blue);

        lightText = !(distance < 180);
        // Cached for the life of the process; later calls ignore their context.
        resolved = true;
        return lightText;
    }

    /**
     * Returns standard text size for notification content text.
     */
    public static float getTitleTextSize(Context context) {
        context = context.getApplicationContext();
        NotificationCompat.Builder builder
                = new NotificationCompat.Builder(context);
        builder.setContentText("DUMMY_TEXT");

        ViewGroup content = (ViewGroup) contentViewOf(context, builder).apply(context, new FrameLayout(context));

        TextView text = (TextView) content.findViewById(android.R.id.content);
        // Without a view by that id, the visitor searches for the dummy text. If nothing matches,
        // the previous size is returned, which is -1 at first.
        if (text == null) {
            walkViews(content, new DummyTextSizeReader());
        } else {
            titleTextSize = text.getTextSize();
        }

        return titleTextSize;
    }

    /**
     * Since Android N a built notification no longer carries its standard content view; it is then
     * made from the notification.
     */
    private static RemoteViews contentViewOf(Context context, NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        // recoverBuilder exists only from Android N, and it is reached only when the built
        // notification has no contentView.
        return notification.contentView != null ? notification.contentView
                : Notification.Builder.recoverBuilder(context, notification).createContentView();
    }

    private static void walkViews(View root, ViewVisitor visitor) {
        if (root == null || visitor == null) return;

        // Pre-order: each view is visited before its children, and a null root or visitor ends
        // that branch.
        visitor.visitView(root);
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                walkViews(viewGroup.getChildAt(i), visitor);
            }
        }
    }
};
