/*
 * A Robolectric test that picking a city on the local channel screen puts that city's channel in
 * place of the user's local channel and makes it current. It first asks the channel manager for
 * the list of "2" and keeps the second list of the reply. It appends every entry of type "local"
 * to the user's own channels and stores them. Then it opens the select screen, clicks the city row
 * and checks the screen, the current channel and the last own channel. The edit-page check in
 * ChannelEditActivityTest finishes the case.
 */
package com.iflytek.readassistant.biz.channel;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class LocalChannelSelectActivityTest {
    /**
     * A class rule, so one backend is set up around all the tests of this class rather than once
     * per test.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Searches depth first, testing a view before its children, and returns the first TextView
     * whose text equals the given string exactly, or null if none does. contentEquals compares
     * against any CharSequence, so styled text still matches.
     */
    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingACityMakesItsLocalChannelCurrentAndALaterEditKeepsIt() throws Exception {
        com.iflytek.readassistant.biz.home.main.Home home = Drive.home();
        Application app = home.getApplication();
        // Final so the anonymous callback can fill it; the reply may arrive after
        // requestChannelList returns, hence the wait below.
        final java.util.List<com.iflytek.readassistant.route.content.Channel> others = new java.util.ArrayList<>();
        ChannelManagerProvider.getInstance().requestChannelList("2", new com.iflytek.ys.core.callback.Callback<android.util.Pair<java.util.List<com.iflytek.readassistant.route.content.Channel>, java.util.List<com.iflytek.readassistant.route.content.Channel>>>() {
            @Override
            public void onResult(android.util.Pair<java.util.List<com.iflytek.readassistant.route.content.Channel>, java.util.List<com.iflytek.readassistant.route.content.Channel>> result, long id) {
                // Only the second list of the pair is kept; it is where the local-type channel is
                // looked for.
                others.addAll(result.second);
            }

            // An error adds nothing, so the wait that follows never sees a filled list.
            @Override
            public void onError(String code, String message, long id) {
            }
        });
        Drive.until(() -> !others.isEmpty());
        // the user has the local channel among theirs (added on the channel edit page)
        java.util.List<com.iflytek.readassistant.route.content.Channel> mine = ChannelManagerProvider.getInstance().getOwnChannels();
        for (com.iflytek.readassistant.route.content.Channel c : others) {
            // Every channel of type "local" is appended, so with one such channel it ends up last
            // in the own list.
            if ("local".equals(c.getType())) {
                mine.add(c);
            }
        }
        // The extended list is handed back so the manager holds the local channel before the
        // select screen opens.
        ChannelManagerProvider.getInstance().setOwnChannelList(mine);
        LocalChannelSelectActivity select = Robolectric.buildActivity(LocalChannelSelectActivity.class,
                new Intent(app, LocalChannelSelectActivity.class)).setup().get();
        final RecyclerView cities = select.findViewById(R.id.recyclerView);
        // The cities load after setup returns, so the row is waited for and then looked up again
        // to click it.
        Drive.until(() -> text(cities, "合肥") != null);
        text(cities, "合肥").performClick();
        // Choosing a city closes the select screen.
        assertTrue(select.isFinishing());
        // the city's channel took the local channel's place and is the current one
        assertEquals("合肥", ChannelManagerProvider.getInstance().getCurrentChannel().getName());
        java.util.List<com.iflytek.readassistant.route.content.Channel> after = ChannelManagerProvider.getInstance().getOwnChannels();
        // The city sits last, the position the local channel was given when it was appended.
        assertEquals("合肥", after.get(after.size() - 1).getName());
        ChannelEditActivityTest.cityKeptThroughALaterEdit(home, "合肥");
    }
}
