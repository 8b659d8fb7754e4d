/*
 * Robolectric tests drive the main screen's Message tab against the replacement server from
 * ServerRule, checking that the list, the local SysMessage table, the tab badge and the server's
 * store agree. Each test logs in and opens the tab through openMessageTab, then polls with
 * ServerRule.waitFor, since loads finish asynchronously. It then compares the adapter with rows,
 * the greenDAO table, and with serverMessages, the server state's "messages" array. The helpers
 * row, tap and listening reach the clickable content inside each swipe row.
 */
package lgwl.tms.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.MainActivity;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.greendao.SysMessageDao;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.modules.my.SettingAccountActivity;
import lgwl.tms.modules.notice.NoticeDetailActivity;
import lgwl.tms.utils.DaoSessionHolder;
import stubs.ServerRule;

/** The Message tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule;
     * serverMessages reads its store through server.server.state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Used only by rows, to reach the DAO session.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        TestSession.freshStart();
    }

    @Test
    public void theListLoadsIntoTheDatabaseAndLoadMorePagesOlderRows() {
        MainActivity main = openMessageTab("D001", "123456");
        MessageFragment messages = main.messageFragment;
        // The first page holds 12 messages; the count is polled because the load finishes after
        // openMessageTab returns.
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12);
        assertEquals(12, rows("D001").size());
        assertEquals(serverMessages("D001").get(0).getString("title"), messages.adapter.getMessages().get(0).getTitle());
        assertTrue(TestSession.texts(row(messages, 0)).contains(messages.adapter.getMessages().get(0).getTitle()));
        // The badge shows the number of this user's server messages whose readState is false.
        assertEquals(String.valueOf(unread("D001")), main.tabbar.messageItem.tvBage.getText().toString());

        // Loading more adds the two remaining rows to both the list and the table, 12 to 14. The
        // oldest row, autoId 101, is appended at position 13.
        messages.rvMessageList.getSmartLayout().autoLoadMore();
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 14);
        assertEquals(14, rows("D001").size());
        assertEquals(101, messages.adapter.getMessages().get(13).getAutoId());
    }

    /** On a phone the empty list's status view offers no offline photo or album. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void anEmptyListShowsWithoutError() {
        MainActivity main = openMessageTab("D002", "111111");
        MessageFragment messages = main.messageFragment;
        // An empty load changes no count, so the fragment's initialized flag is the only signal
        // that the load is done.
        ServerRule.waitFor(() -> messages.initialized);
        assertEquals(0, messages.adapter.getItemCount());
        List<String> texts = TestSession.texts(main);
        assertTrue(texts.contains("无数据，请单击屏幕重试"));
        // The message argument prints every text on screen when the assertion fails.
        assertFalse(texts.toString(), texts.contains("离线拍照") || texts.contains("本地相册"));
        messages.rvMessageList.getSmartLayout().autoLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals(0, messages.adapter.getItemCount());
    }

    @Test
    public void openingANoticeShowsItAndMarksItReadOnTheServer() {
        MainActivity main = openMessageTab("D001", "123456");
        MessageFragment messages = main.messageFragment;
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12);
        JSONObject newest = serverMessages("D001").get(0);
        int unread = unread("D001");

        tap(row(messages, 0));
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        TestSession.networkConnected();
        ServerRule.waitFor(() -> notice.noticeDetails != null);
        assertEquals(newest.getString("title"), notice.tvNoticeDetailTitle.getText().toString());
        assertEquals(newest.getString("alert"), notice.tvNoticeDetailContent.getText().toString());

        // newest is the same JSONObject held in the server's state, so this poll sees the server
        // flip its readState.
        ServerRule.waitFor(() -> newest.getBooleanValue("readState"));
        // Exactly one message leaves the unread count, and rows(...).get(0) is the highest autoId,
        // the same newest message.
        assertEquals(unread - 1, unread("D001"));
        assertTrue(rows("D001").get(0).getRead());
        assertEquals(String.valueOf(unread - 1), main.tabbar.messageItem.tvBage.getText().toString());
    }

    /** On a phone several rows show at once: the fourth, whole on the first screen, opens its notice by a tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theFourthRowShowsOnTheFirstScreenAndOpensItsNotice() {
        MainActivity main = openMessageTab("D001", "123456");
        MessageFragment messages = main.messageFragment;
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12);
        // Called only for the frame it draws; the layout gives the fourth row a view.
        TestSession.texts(main);     // a frame: lays out the rows
        View fourth = messages.rvMessageList.getRecyclerView().getLayoutManager().findViewByPosition(3);
        TestSession.shownWhole(fourth);
        TestSession.tap(listening(fourth));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        // The notice screen receives the fourth message's mid under IntentNoticeID.
        assertEquals(messages.adapter.getMessages().get(3).getMid(), open.getStringExtra("IntentNoticeID"));
    }

    /** The first view in the row that listens for clicks (the swipe row's content). */
    private static View listening(View view) {
        // This is a depth-first, pre-order search: the view itself wins if it has click listeners,
        // otherwise the first match among its children in order. It returns null when nothing in
        // the tree listens.
        if (view.hasOnClickListeners()) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = listening(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void draggingTheBadgeAwayMarksAllRead() {
        // M001's badge is dragged before its tab has ever loaded.
        dragAway(TestSession.loginToMain("M001", "654321").tabbar.messageItem.tvBage);     // before the tab was ever opened
        // Opening the tab stores M001's 12 rows on the phone, so the check below covers rows that
        // D001's mark-all must leave alone.
        MainActivity other = openMessageTab("M001", "654321");     // another account's rows stored on this phone
        ServerRule.waitFor(() -> other.messageFragment.adapter.getItemCount() == 12);
        MainActivity main = openMessageTab("D001", "123456");
        ServerRule.waitFor(() -> main.messageFragment.adapter.getItemCount() == 12);
        dragAway(main.tabbar.messageItem.tvBage);

        ServerRule.waitFor(() -> unread("D001") == 0);
        ServerRule.waitFor(() -> rows("D001").stream().allMatch(SysMessage::getRead));
        assertTrue(unread("M001") > 0);   // the server marks only this user's messages
        assertEquals(unread("M001"), rows("M001").stream().filter(m -> !m.getRead()).count());     // and so does the phone
    }

    private static void dragAway(View badge) {
        // Sends only a down at (10,10) and an up at (600,600) 100 ms later, straight to the badge,
        // with no move events between them.
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 600, 600, 0));
    }

    /** On a phone a switch of account reloads the list with that account's messages, and a pull down loads them again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aSwitchOfAccountReloadsTheListAndAPullLoadsItAgain() {
        // M001 signs in first so that it appears in the account list used below.
        TestSession.loginToMain("M001", "654321");
        MainActivity main = openMessageTab("D001", "123456");
        MessageFragment messages = main.messageFragment;
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12);
        SettingAccountActivity accounts = TestSession.open(SettingAccountActivity.class);
        TestSession.tap(TestSession.find(accounts.llAccountList, "M001"));
        String newest = serverMessages("M001").get(0).getString("title");
        // The count is already 12 before the switch, so the poll also waits for M001's newest
        // title to reach the top.
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12 && newest.equals(messages.adapter.getMessages().get(0).getTitle()));

        TestSession.pull(main, messages.rvMessageList);
        ServerRule.waitFor(() -> messages.adapter.getItemCount() == 12);
        assertEquals(serverMessages("M001").get(0).getString("title"), messages.adapter.getMessages().get(0).getTitle());
    }

    private MainActivity openMessageTab(String user, String password) {
        MainActivity main = TestSession.loginToMain(user, password);
        main.tabbar.messageItem.performClick();
        // Runs the work that the tab click posted on the main looper before the network is
        // reported as connected.
        ShadowLooper.idleMainLooper();
        TestSession.networkConnected();
        return main;
    }

    /** The list's row at position, laid out by the list itself at a fixed size, whatever the test's screen. */
    private static View row(MessageFragment messages, int position) {
        RecyclerView list = messages.rvMessageList.getRecyclerView();
        // The list is measured EXACTLY at 720 by 2000 and laid out, so the row's view exists
        // whatever the qualifiers set. findViewByPosition returns null for a position that was not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap on a row: it reaches the first view in it that listens for clicks (the swipe row's content). */
    private static boolean tap(View view) {
        // This uses the same depth-first order as listening but clicks the match. It returns
        // performClick's result, stops at the first child that reports true, and returns false
        // when nothing listens.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tap(((android.view.ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private List<SysMessage> rows(String user) {
        // Ordered by AutoId descending, so get(0) is the newest stored row.
        return DaoSessionHolder.getDaoSession(app).getSysMessageDao().queryBuilder()
                .where(SysMessageDao.Properties.UserId.eq(user)).orderDesc(SysMessageDao.Properties.AutoId).list();
    }

    /** The user's messages in the server's store, newest first. */
    private List<JSONObject> serverMessages(String user) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object m : server.server.state.getJSONArray("messages")) {
            if (user.equals(((JSONObject) m).getString("userCode"))) {
                // Only this user's messages are kept, matched by userCode.
                mine.add(0, (JSONObject) m);
            }
        }
        // The sort decides the final order; add(0) only reverses the store's order, which matters
        // just for equal autoIds, as List.sort is stable. For example, autoIds 100, 101, 102
        // become 102, 101, 100.
        mine.sort((a, b) -> Long.compare(b.getLongValue("autoId"), a.getLongValue("autoId")));
        return mine;
    }

    private int unread(String user) {
        // fastjson's getBooleanValue gives false for a missing readState, so such messages count
        // as unread.
        return (int) serverMessages(user).stream().filter(m -> !m.getBooleanValue("readState")).count();
    }
}

