/*
 * Tests the truck-dispatch screens reached from the home menu "CarSgle": the paged list and its
 * filter screen, the details with payment confirmation and mark history, the start and sign flows,
 * child waybills, and row layout at every font size. Each test logs in through HomeSession and
 * opens screens through TestSession, so they load as on a connected network. Robolectric does not
 * hand results between screens, so the tests pass them on themselves with receiveResult. Outcomes
 * are checked both on the views and in the server's JSON state, whose waybills and marks the
 * screens change through their requests.
 */
package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipListActivity;
import lgwl.tms.modules.home.equipment.TerminalSession;
import android.widget.PopupWindow;
import org.robolectric.RuntimeEnvironment;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarChildDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarOnlyHistoryActivity;
import java.util.List;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowLooper;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarListActivity;
import lgwl.tms.modules.search.WaybillSearchActivity;
import stubs.ServerRule;

/** Dispatch of trucks from the home menu "CarSgle". */
@RunWith(RobolectricTestRunner.class)
public class DispatchCarTest {

    /**
     * Tests read and change the server's JSON state through server.server.state, which is live, so
     * requests the app makes later see those changes.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** On a phone's screen, by taps, a plate and two states picked as chips narrow the list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void truckListPagesAndAPlateAndTwoStatesPickedByTapsNarrowIt() {
        // M001 is the carrier manager's account, used here for the unfiltered truck list.
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchCarListActivity list = (HomeDispatchCarListActivity) HomeSession.openMenu(HomeDispatchCarListActivity.class, "CarSgle");
        ListView rows = list.mainListFragment.dispatchCarListView.getListView();
        // the first page: lid "0", ps "12"; pulling up loads the next after the last row's autoId
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(12, rows.getAdapter().getCount());
        // a row shows each of its fields whole, one under the other
        ServerRule.waitFor(() -> rows.getChildCount() > 0);
        android.view.ViewGroup fields = rows.getChildAt(0).findViewById(R.id.itemContentView);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Each child of itemContentView is one field view. shownWhole fails if its title or
            // its value is clipped at this phone size.
            lgwl.tms.views.waybillTitleView.WaybillInfoTypeView field = (lgwl.tms.views.waybillTitleView.WaybillInfoTypeView) fields.getChildAt(i);
            TestSession.shownWhole(field.getWaybillInfoTitleView());
            TestSession.shownWhole(field.getWaybillInfoContentView());
            titles.add(field.getWaybillInfoTitleView().getText().toString());
        }
        assertEquals(List.of("运单号", "车牌号", "货物", "状态", "付款"), titles);
        // Triggers the load of the next page. The list then holds 12 + 12 = 24 rows.
        list.mainListFragment.dispatchCarListView.getSmartLayout().autoLoadMore();
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 12);
        assertEquals(24, rows.getAdapter().getCount());

        assertFalse(TestSession.texts(list).contains("重置"));     // no filter yet

        // the filter screen for "Trucks": the server's conditions, one group each
        TestSession.tap(list.searchItem);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals("Trucks", search.getStringExtra("IntentSearchCondition"));
        WaybillSearchActivity filter = (WaybillSearchActivity) TestSession.start(search);
        // The conditions come from the server. The test waits until the status "已签收" is shown
        // before picking.
        ServerRule.waitFor(() -> TestSession.texts(filter).contains("已签收"));
        HomeSession.typeCondition(filter, 1, "沪B67890");
        // Each picked status becomes a "label: value" chip in waybillSearchLL, next to the plate
        // chip typed above.
        TestSession.tap(TestSession.find(filter.rvSearchInput, "已发车"));
        TestSession.tap(TestSession.find(filter.rvSearchInput, "已签收"));
        assertTrue(TestSession.texts(filter.waybillSearchLL).containsAll(List.of("车牌号: 沪B67890", "运单状态: 已发车", "运单状态: 已签收")));
        // The delete icon is a sibling of the chip's text, so it is found through the text's
        // parent. Only that chip goes away.
        TestSession.tap(((android.view.View) TestSession.find(filter.waybillSearchLL, "运单状态: 已发车").getParent()).findViewById(R.id.searchConditionDelete));
        assertEquals(List.of("车牌号: 沪B67890", "运单状态: 已签收"), TestSession.texts(filter.waybillSearchLL));
        // Picking "已发车" again puts the chip back, so the result carries three conditions again.
        TestSession.tap(TestSession.find(filter.rvSearchInput, "已发车"));
        HomeSession.touch(filter.searchSubmitBtn);
        // The filter screen answers with result code 99 and its conditions. receiveResult passes
        // them to the list, as the system would on return.
        assertEquals(99, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(search, 99, shadowOf(filter).getResultIntent());

        // the list reloads narrowed to T019 and T021, the conditions shown as chips
        ServerRule.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertTrue(TestSession.texts(list).containsAll(List.of("车牌号: 沪B67890", "运单状态: 已发车", "运单状态: 已签收")));

        // offline the conditions can't load: the status view covers their list only, and 提交 sends the chips again
        shadowOf((android.net.ConnectivityManager) list.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeSession.pause();
        TestSession.tap(list.searchItem);
        WaybillSearchActivity offline = (WaybillSearchActivity) TestSession.follow(list);
        HomeSession.touch(offline.searchSubmitBtn);
        // All three conditions come back in IntentSearchListString: the plate and the two states.
        assertEquals(3, ((List<?>) shadowOf(offline).getResultIntent().getSerializableExtra("IntentSearchListString")).size());

        // 重置 drops the chips and reloads the whole list
        TestSession.tap(TestSession.find(list.mainListFragment.topSearchConditionLL, "重置"));
        ServerRule.waitFor(() -> rows.getAdapter().getCount() == 12);
        assertFalse(TestSession.texts(list).contains("运单状态: 已签收"));
    }

    /** At each size tapped on the font screen, the truck and ship rows' titles and values show whole. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)     // the font's real metrics
    public void rowFieldsShowWholeAtEachFontSize() {
        lgwl.tms.MainActivity main = HomeSession.login("M001", "654321");
        // Goes Me tab, settings, font screen, each step by a tap that must show whole, and
        // TestSession.follow starts each screen the previous one opened.
        TestSession.tap(main.findViewById(R.id.tabbarItemMe));
        TestSession.tap(main.findViewById(R.id.tabMeSet));
        lgwl.tms.modules.my.SettingActivity settings = (lgwl.tms.modules.my.SettingActivity) TestSession.follow(main);
        TestSession.tap(settings.setFontView);
        lgwl.tms.views.font.MySettingFontView sizes = ((lgwl.tms.modules.my.SettingFontActivity) TestSession.follow(settings)).settingFontView;
        for (View size : new View[]{sizes.smallItem, sizes.standardItem, sizes.largeItem, sizes.enlargeItem, sizes.maximumItem}) {
            TestSession.tap(size);
            // The lists are opened again after each size, so their rows are laid out at the newly
            // picked size.
            HomeDispatchCarListActivity trucks = (HomeDispatchCarListActivity) HomeSession.openMenu(HomeDispatchCarListActivity.class, "CarSgle");
            ServerRule.waitFor(() -> trucks.mainListFragment.dispatchCarListView.getListView().getChildCount() > 0);
            TerminalSession.assertFieldsShown(trucks.getWindow().getDecorView(), R.id.itemContentView);
            HomeDispatchShipListActivity ships = (HomeDispatchShipListActivity) HomeSession.openMenu(HomeDispatchShipListActivity.class, "BoatSgle");
            ServerRule.waitFor(() -> ships.mainFragment.dispatchShipListView.getListView().getChildCount() > 0);
            TerminalSession.assertFieldsShown(ships.getWindow().getDecorView(), R.id.itemContentView);
        }
        // The last size tapped is maximumItem, which leaves the stored font size at 5.
        assertEquals(5, app.ui.state.FontSizeSettings.getInstance().getFontSize());
    }

    /** On a phone's screen 确认收款 and 发车 lie on the state bar below the sections, and are tapped. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void detailsConfirmPaymentShowHistoryAndAStartMarkComesBackToTheListRow() {
        // D001 is the driver's account, whose list starts with T018.
        HomeSession.loginOnly("D001", "123456");
        HomeDispatchCarListActivity list = (HomeDispatchCarListActivity) HomeSession.openMenu(HomeDispatchCarListActivity.class, "CarSgle");
        ListView rows = list.mainListFragment.dispatchCarListView.getListView();
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);

        // the first row, PC20261017 (T018): signed, payment not yet received
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("T018", open.getStringExtra("IntentWayillID"));
        Activity details = TestSession.start(open);
        ServerRule.waitFor(() -> TestSession.texts(details).contains("确认收款"));
        TestSession.tap(TestSession.find(details.getWindow().getDecorView(), "确认收款"));
        // The confirmation asks first, and the payment is sent only after the dialog is confirmed.
        HomeSession.tapDialog(R.id.confirmTextView);
        // Once the payment is recorded the details reload without the button, and the server's
        // waybill shows paid as true.
        ServerRule.waitFor(() -> !TestSession.texts(details).contains("确认收款"));
        assertTrue(waybill("T018").getBooleanValue("paid"));

        // more menu → this waybill's marks (TrucksService/GetMarksByTrucksID), newest first
        ((HomeDispatchCarDetailsActivity) details).moreNavItem.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.click(popup.getContentView(), details.getString(R.string.pop_windon_waybill_history));
        Intent history = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeDispatchCarOnlyHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity marks = TestSession.start(history);
        ServerRule.waitFor(() -> TestSession.texts(marks).contains("签收"));
        List<String> shown = TestSession.texts(marks);
        // Marks are listed newest first, so signing comes before arrival and arrival comes before
        // start.
        assertTrue(shown.indexOf("签收") < shown.indexOf("到达") && shown.indexOf("到达") < shown.indexOf("发车"));
        details.finish();
        // The details' result reaches the list, as it would when the screen closes, before the
        // next row is opened.
        shadowOf(list).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        // the fourth row, PC20261014 (T015), is dispatched: Start asks once, then opens the sign screen
        HomeSession.pause();
        // Position 3 is T015, which is dispatched, so its details offer "发车".
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        Intent startIntent = shadowOf(list).getNextStartedActivity();
        Activity start = TestSession.start(startIntent);
        ServerRule.waitFor(() -> TestSession.texts(start).contains("发车"));
        TestSession.tap(TestSession.find(start.getWindow().getDecorView(), "发车"));
        // The start action asks once. Confirming opens the sign screen for T015 rather than
        // marking the waybill directly.
        HomeSession.tapDialog(R.id.confirmTextView);
        Intent sign = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeHeaderSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("T015", sign.getStringExtra("IntentWaybillMainID"));
        Activity signing = TestSession.start(sign);
        List<String> texts = TestSession.texts(signing);
        assertTrue(texts.contains("PC20261014"));
        assertTrue(texts.contains("发车"));

        // submitting with a location fix marks the waybill on the server (TrucksService/Mark)
        TestSession.locationFix(signing);
        // Signing needs the position set just above. On submit the server records markerState 1
        // for T015, and the screen sets result code 6.
        signing.findViewById(R.id.signSubmitBtn).performClick();
        ServerRule.waitFor(() -> waybill("T015").getIntValue("markerState") == 1);
        ServerRule.waitFor(() -> shadowOf(signing).getResultCode() == 6);
        // A dialog follows a successful mark, and the test confirms it.
        HomeSession.tapDialog(R.id.confirmTextView);

        // the details reload and report the new state; the list's row shows it
        shadowOf(start).receiveResult(sign, 6, shadowOf(signing).getResultIntent());
        ServerRule.waitFor(() -> shadowOf(start).getResultCode() == 2);
        start.finish();
        shadowOf(list).receiveResult(startIntent, 2, shadowOf(start).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The row's item now holds markerState 1, the value the server recorded.
        VMHomeDispatchList row = (VMHomeDispatchList) rows.getAdapter().getItem(3);
        assertEquals("T015", row.getId());
        assertEquals(1, row.getMarkerState());
    }

    /**
     * 签收 of an arrived waybill lists its children; on a phone's screen, by taps, all
     * are picked and signed with an abnormal choice, the required photos and a remark.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void signListsTheChildrenAndSignsThePickedOnesByTaps() throws Exception {
        HomeSession.loginOnly("D001", "123456");
        // T011 (PC20261010) has arrived; its children PC20261010-1 and -2 are open
        HomeDispatchCarDetailsActivity details = (HomeDispatchCarDetailsActivity) TestSession.start(
                new Intent(RuntimeEnvironment.getApplication(), HomeDispatchCarDetailsActivity.class).putExtra("IntentWayillID", "T011"));
        // "签收" appears on the details' state toolbar only once T011 has loaded as arrived.
        ServerRule.waitFor(() -> TestSession.texts(details).contains("签收"));
        TestSession.tap(TestSession.find(details.waybillStateToolBar, "签收"));
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out the list
        assertTrue(TestSession.texts(details.flWaybillNumber).containsAll(List.of("PC20261010-1", "PC20261010-2")));
        // "全选" picks both children. The count check below proves the selection holds two.
        TestSession.tap(TestSession.find(details.flWaybillNumber, "全选"));
        // the system copies the extras when the screen starts; the panel clears its selection list afterwards
        java.util.ArrayList<Object> picked = new java.util.ArrayList<>(details.flWaybillNumber.adapter.getSelectedItems());
        assertEquals(2, picked.size());
        TestSession.tap(details.flWaybillNumber.tvConfirm);
        HomeHeaderSignActivity signing = (HomeHeaderSignActivity) TestSession.start(
                shadowOf(details).getNextStartedActivity().putExtra("IntentSignNumber", picked));
        // The photo slots load from the server. More than one item means the configured slots are
        // present.
        ServerRule.waitFor(() -> signing.photoAdapter.getItems() != null && signing.photoAdapter.getItems().size() > 1);
        // the second child is taken off by the delete icon at its number's corner
        TestSession.tap(((android.view.View) TestSession.find(signing.rgNumberList, "PC20261010-2").getParent().getParent()).findViewById(R.id.imgDelete));
        assertEquals(List.of("PC20261010-1"), TestSession.texts(signing.rgNumberList));
        TestSession.tap(TestSession.find(signing.rvDataGroupView, "货物受潮"));
        android.widget.EditText remark = (android.widget.EditText) signing.rvInputGroupView.findViewById(R.id.inputEditView);
        TestSession.tap(remark);
        remark.setText("两箱外包装湿");

        // each required photo slot takes a photo from the album (result 3)
        java.io.File photo = new java.io.File(signing.getCacheDir(), "r.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        // Each pass points attConfigIndex at the first required slot still empty and opens the
        // album for it. It then returns result 3 with the file, which fills that slot. The loop
        // ends when no required slot is missing.
        while (signing.photoAdapter.findFirstMissingRequired() != null) {
            signing.attConfigIndex = signing.photoAdapter.getItems().indexOf(signing.photoAdapter.findFirstMissingRequired());
            signing.onButtonClick(null, R.id.phoneAlbumView);
            shadowOf(signing).receiveResult(shadowOf(signing).getNextStartedActivity(), 3,
                    new Intent().putExtra("IntentLocalAlbumSelectFiles", new java.util.ArrayList<>(List.of(photo))));
        }
        TestSession.locationFix(signing);
        // the last slot, 其他附件, is tapped on the scrolled form and takes a photo from the album too
        TestSession.tap(TestSession.addCell(signing.rvPhotoGridView, "其他附件"));
        ServerRule.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.PhotoPopupDialog);     // after the token the upload needs
        HomeSession.tapDialog(R.id.phoneAlbumView);
        shadowOf(signing).receiveResult(shadowOf(signing).getNextStartedActivity(), 3,
                new Intent().putExtra("IntentLocalAlbumSelectFiles", new java.util.ArrayList<>(List.of(photo))));
        TestSession.tap(signing.signSubmitBtn);
        // Only the first child, PC20261010-1, reaches markerState 3 on the server. The child
        // removed before submitting keeps its state.
        ServerRule.waitFor(() -> waybill("T011").getJSONArray("children").getJSONObject(0).getIntValue("markerState") == 3);
        assertNotEquals(3, waybill("T011").getJSONArray("children").getJSONObject(1).getIntValue("markerState"));
        com.alibaba.fastjson.JSONArray marks = server.server.state.getJSONArray("marks");
        // The newest mark is the last in the server's list. It carries the abnormal choice, the
        // remark and three attachments.
        com.alibaba.fastjson.JSONObject mark = marks.getJSONObject(marks.size() - 1);
        assertEquals("货物受潮", mark.getJSONArray("abnormalInfo").getJSONObject(0).getString("abnormalName"));
        assertTrue(mark.getString("remark").contains("两箱外包装湿"));
        assertEquals(3, mark.getJSONArray("atts").size());
    }

    @Test
    public void aManualSignCarriesThePickedAbnormalOption() {
        HomeSession.loginOnly("D001", "123456");
        // T005 (PC20261004) is dispatched: 发车 opens the sign screen with the state's abnormal options
        Activity details = TestSession.start(
                new Intent(RuntimeEnvironment.getApplication(), HomeDispatchCarDetailsActivity.class).putExtra("IntentWayillID", "T005"));
        ServerRule.waitFor(() -> TestSession.texts(details).contains("发车"));
        // TestSession.click clicks a shown text but does not check that it shows whole, unlike
        // tap.
        TestSession.click(details, "发车");
        HomeSession.tapDialog(R.id.confirmTextView);
        Activity signing = TestSession.start(shadowOf(details).getNextStartedActivity());
        // The abnormal options load with the sign screen. The test waits for "包装破损" before picking
        // it.
        ServerRule.waitFor(() -> TestSession.texts(signing).contains("包装破损"));   // a choice of the group 货损
        TestSession.click(signing, "包装破损");

        TestSession.locationFix(signing);
        signing.findViewById(R.id.signSubmitBtn).performClick();
        // The mark reaches the server as markerState 1 for T005, and the newest mark names the
        // option picked.
        ServerRule.waitFor(() -> waybill("T005").getIntValue("markerState") == 1);
        com.alibaba.fastjson.JSONArray marks = server.server.state.getJSONArray("marks");
        assertEquals("包装破损", marks.getJSONObject(marks.size() - 1).getJSONArray("abnormalInfo").getJSONObject(0).getString("abnormalName"));
    }

    @Test
    public void childListOpensTheChildWaybillsDetails() {
        HomeSession.loginOnly("D001", "123456");
        HomeDispatchCarListActivity list = (HomeDispatchCarListActivity) HomeSession.openMenu(HomeDispatchCarListActivity.class, "CarSgle");
        // "子单" switches to the child list.
        TestSession.click(list, "子单");
        // The broadcast makes the child list fragment load its first page of 12.
        TestSession.networkConnected();
        ListView rows = list.childListFragment.dispatchCarListView.getListView();
        ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals(12, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeDispatchCarChildDetailsActivity.class.getName(), open.getComponent().getClassName());
        // the newest child first: PC20261017-3 (T018-3), with its main waybill below it
        assertEquals("T018-3", open.getStringExtra("IntentChildWayillID"));
        Activity details = TestSession.start(open);
        ServerRule.waitFor(() -> TestSession.texts(details).contains("子单号"));
        List<String> texts = TestSession.texts(details);
        // Each value follows its label in layout order, so the text after "子单号" is the child's
        // number and the text after "主单号" is its main waybill.
        assertEquals("PC20261017-3", texts.get(texts.indexOf("子单号") + 1));
        assertEquals("PC20261017", texts.get(texts.indexOf("主单号") + 1));
    }

    @Test
    public void aChildInTheDetailsOpensItsDetailsWhoseMoreMenuShowsItsMarks() {
        HomeSession.loginOnly("D001", "123456");
        HomeDispatchCarDetailsActivity details = (HomeDispatchCarDetailsActivity) TestSession.start(new Intent(
                RuntimeEnvironment.getApplication(), HomeDispatchCarDetailsActivity.class).putExtra("IntentWayillID", "T018"));
        androidx.recyclerview.widget.RecyclerView sects = details.dispatchCarDetaillListView.getRecyclerView();
        ServerRule.waitFor(() -> sects.getAdapter().getItemCount() > 1);
        // Section 0 is the main waybill, and section 1 is the first child. Scrolling brings its
        // row into view so the click can find it shown.
        sects.scrollToPosition(1);      // the first child's section, below the main one
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: the list scrolls
        TestSession.click(details, "子单 PC20261017-1");
        HomeDispatchCarChildDetailsActivity child = (HomeDispatchCarChildDetailsActivity) TestSession.start(
                shadowOf(details).getNextStartedActivity());
        ServerRule.waitFor(() -> TestSession.texts(child).contains("子单号"));
        List<String> texts = TestSession.texts(child);
        assertEquals("PC20261017-1", texts.get(texts.indexOf("子单号") + 1));

        // more menu → the child's marks (TrucksService/GetMarksByTrucksID, type 2)
        child.moreItem.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.click(popup.getContentView(), child.getString(R.string.pop_windon_waybill_history));
        Activity marks = TestSession.start(shadowOf(child).getNextStartedActivity());
        ServerRule.waitFor(() -> TestSession.texts(marks).contains("签收"));
        assertTrue(TestSession.texts(marks).contains("发车"));
    }

    /**
     * Looks up a waybill by id with a linear search over the server's state, and returns the live
     * object so later reads see the server's updates. Returns null when no waybill has that id.
     */
    private com.alibaba.fastjson.JSONObject waybill(String id) {
        for (Object w : server.server.state.getJSONArray("waybills")) {
            if (id.equals(((com.alibaba.fastjson.JSONObject) w).getString("id"))) {
                return (com.alibaba.fastjson.JSONObject) w;
            }
        }
        return null;
    }
}
