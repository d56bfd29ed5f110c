package com.iflytek.readassistant.biz.channel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.channel.edit.ChannelAdapter;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.biz.channel.ui.item.OwnChannelHintView;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.explore.header.ExploreFragment;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.callback.Callback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class ChannelEditActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static ChannelItemView item(RecyclerView list, String name) {
        ChannelItemView found = find(list, name);
        if (found == null) {
            throw new AssertionError("no channel item " + name);
        }
        return found;
    }

    private static ChannelItemView find(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ChannelItemView && name.contentEquals(((ChannelItemView) child).titleView.getText())) {
                return (ChannelItemView) child;
            }
        }
        return null;
    }

    /** Lets the move animations of the grid run out. */
    private static void settle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel c : channels) {
            names.add(c.getName());
        }
        return names;
    }

    private static ChannelEditActivity openEdit() throws Exception {
        return openEdit(Drive.home());
    }

    static ChannelEditActivity openEdit(Home home) throws Exception {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1, false);
        View explore = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExploreFragment) {
                explore = f.getView();
            }
        }
        explore.findViewById(R.id.btn_channel_edit).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChannelEditActivity edit = Robolectric.buildActivity(ChannelEditActivity.class, intent).setup().get();
        final RecyclerView list = edit.findViewById(R.id.recycler_view);
        // the other channels come with the page's channel request
        Drive.until(() -> find(list, "健康") != null);
        return edit;
    }

    /**
     * Once the city's channel is uploaded, a later edit (the page opened, 完成) keeps it: on the edit
     * page's list, which the backend's answer fills, and as a tab of 发现.
     */
    static void cityKeptThroughALaterEdit(Home home, String city) throws Exception {
        Drive.until(() -> !com.iflytek.ys.core.settings.SettingsStore.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_NEED_UPLOAD_CHANNEL", true));
        // none cached, so the page's recommended channels (健康) come only with the backend's answer
        ChannelManagerProvider.getInstance().setRecChannelList(new ArrayList<Channel>());
        ChannelEditActivity edit = openEdit(home);
        item((RecyclerView) edit.findViewById(R.id.recycler_view), city);
        edit.findViewById(R.id.finish_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(names(ChannelManagerProvider.getInstance().getOwnChannels()).contains(city));
        assertTrue(NovelImportTest.findText(ExploreTabTest.explore(home).getView(), city) != null);
    }

    @Test
    public void aLocatedCityStaysThroughALaterEdit() throws Exception {
        // the phone is in 合肥: the location fix turns the user's 本地 channel into 合肥's
        System.setProperty("amap.location", "31.82,117.23,中国,安徽省,合肥市,蜀山区,长江西路,0551,340100");
        try {
            Home home = Drive.home();
            // located and uploaded: the start's own channel request may be answered after the city's
            // and set the list without it; the backend has it once the app uploads it
            Drive.until(() -> backendChannels().contains("合肥"));
            cityKeptThroughALaterEdit(home, "合肥");
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void addAndRemoveChannelsAreKeptAndSynced() throws Exception {
        ChannelEditActivity edit = openEdit();
        final RecyclerView list = edit.findViewById(R.id.recycler_view);
        List<String> expected = names(ChannelManagerProvider.getInstance().getOwnChannels());
        expected.remove("财经");
        expected.add("体育");

        ((OwnChannelHintView) list.getChildAt(0)).editChannelBtn.performClick();
        settle();
        item(list, "体育").performClick();   // a recommended channel joins mine
        settle();
        item(list, "财经").performClick();   // one of mine leaves
        settle();
        edit.findViewById(R.id.finish_btn).performClick();
        assertTrue(edit.isFinishing());

        List<String> mine = names(ChannelManagerProvider.getInstance().getOwnChannels());
        assertEquals(expected, mine);
        // kept: the list is saved in the settings the manager reads at start
        String saved = com.iflytek.ys.core.settings.SettingsStore.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.voicereader.KEY_CHANNEL_LIST");
        assertTrue(saved, saved.contains("体育") && !saved.contains("财经"));
        // synced: once the upload is through (it clears the upload mark), the backend answers the
        // user's channel list with the edited one
        Drive.until(() -> !com.iflytek.ys.core.settings.SettingsStore.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_NEED_UPLOAD_CHANNEL", true));
        assertEquals(mine, backendChannels());
    }

    /** The user's channels as the backend answers them (the app's own request, which also sets them as mine). */
    private static List<String> backendChannels() throws Exception {
        final List<List<Channel>> back = new ArrayList<>();
        ChannelManagerProvider.getInstance().requestChannelList(null, new Callback<Pair<List<Channel>, List<Channel>>>() {
            @Override
            public void onResult(Pair<List<Channel>, List<Channel>> result, long requestId) {
                back.add(result.first);
            }

            @Override
            public void onError(String code, String message, long requestId) {
            }
        });
        Drive.until(() -> !back.isEmpty());
        return names(back.get(0));
    }

    @Test
    public void aLongEditClosedByBackIsKeptAndUploaded() throws Exception {
        ChannelEditActivity edit = openEdit();
        final RecyclerView list = edit.findViewById(R.id.recycler_view);
        List<String> expected = names(ChannelManagerProvider.getInstance().getOwnChannels());
        expected.remove("文化");
        expected.add("健康");

        item(list, "健康").performClick();   // a recommended channel joins mine outside edit mode
        settle();
        OwnChannelHintView header = (OwnChannelHintView) list.getChildAt(0);
        header.editChannelBtn.performClick();   // 编辑
        settle();
        item(list, "文化").performClick();
        settle();
        header.editChannelBtn.performClick();   // 完成 (the header's)
        settle();
        edit.onBackPressed();
        assertEquals(expected, names(ChannelManagerProvider.getInstance().getOwnChannels()));
        // uploaded: the upload clears its mark once the backend has the list
        Drive.until(() -> !com.iflytek.ys.core.settings.SettingsStore.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_NEED_UPLOAD_CHANNEL", true));
    }

    @Test
    public void dragReordersMyChannelsButNotOntoTheFixedOnes() throws Exception {
        ChannelEditActivity edit = openEdit();
        RecyclerView list = edit.findViewById(R.id.recycler_view);
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        List<String> before = names(ChannelManagerProvider.getInstance().getOwnChannels());
        // rows: 0 header, then mine from 1: 关注 and 推荐 are fixed, the third is the first movable one
        int last = before.size();
        RecyclerView.ViewHolder lastMine = list.findViewHolderForAdapterPosition(last);
        assertFalse(adapter.canMove(lastMine, list.findViewHolderForAdapterPosition(2)));
        assertTrue(adapter.canMove(lastMine, list.findViewHolderForAdapterPosition(3)));
        edit.findViewById(R.id.finish_btn).performClick();

        List<String> expected = new ArrayList<>(before);
        expected.add(2, expected.remove(last - 1));
        assertEquals(expected, names(ChannelManagerProvider.getInstance().getOwnChannels()));
    }
}
