/*
 * Drives the terminal replacement screens under Robolectric against the replacement server: the
 * vehicle list, a vehicle's details and the replacement form. openList logs in through
 * TerminalSession, builds the menu from the server's seed rows and waits for the first page. The
 * tests then follow each started screen with TestSession.follow, tap through it and check the
 * server's vehicles array through vehicle(). Results flow back from form to details to list by
 * TerminalSession.returnResult.
 */
package lgwl.tms.modules.home.equipment;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentList;
import lgwl.tms.models.viewmodel.login.VMMenu;
import stubs.ServerRule;

/** Terminal replacement (menu "VehicleTerminalReplace"). */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Linear search of the server's vehicles by id; fails with the id as its message when none
     * matches.
     */
    private JSONObject vehicle(String id) {
        for (Object v : server.server.state.getJSONArray("vehicles")) {
            if (id.equals(((JSONObject) v).getString("id"))) {
                return (JSONObject) v;
            }
        }
        throw new AssertionError(id);
    }

    private EquipmentListActivity openList() {
        TerminalSession.login();
        VMMenu menu = TerminalSession.menu(server.server, "VehicleTerminalReplace");
        // Extras are given as key and value pairs: the menu's name as title, a vehicle type and
        // the menu's children.
        EquipmentListActivity list = TestSession.open(EquipmentListActivity.class, "IntentTitle", menu.getMenuName(),
                "IntentJumpVehicleType", 1, "IntentCodeMenus", menu.getChildMenus());
        ServerRule.waitFor(() -> list.normalFragment.equipmentAdapter.getData().size() > 0);
        return list;
    }

    @Test
    public void listPagesTheCarsAndDetailsUnbindsTheTerminalOnceOnly() {
        EquipmentListActivity list = openList();
        Equipment2GListFragment normal = list.normalFragment;
        // The first page holds 12 rows; the forced load-more must then bring the total above 12.
        assertEquals(12, normal.equipmentAdapter.getData().size());
        VMEquipmentList first = (VMEquipmentList) normal.equipmentAdapter.getData().get(0);
        assertTrue(TerminalSession.texts(list).contains(first.getPlateNo()));
        normal.flEquipmentListView.getSmartLayout().autoLoadMore();
        ServerRule.waitFor(() -> normal.equipmentAdapter.getData().size() > 12);

        TerminalSession.clickRow(normal.flEquipmentListView.getRecyclerView(), 0);
        EquipmentDetailsActivity details = (EquipmentDetailsActivity) TestSession.follow(list);
        TerminalSession.waitForText(details, "解绑终端");
        assertTrue(TerminalSession.texts(details).contains(first.getTermNo()));
        TestSession.click(details, "解绑终端");
        // The confirm dialog is tapped only after the server's vehicle has changed.
        ServerRule.waitFor(() -> "".equals(vehicle(first.getId()).getString("termId")));
        TerminalSession.tapDialog(R.id.confirmTextView);

        // Pressed again after the unbinding, the button no longer unbinds and the screen answers
        // with the toast.
        TestSession.click(details, "解绑终端");     // the shown button, pressed again
        TerminalSession.waitForToast("车辆未绑定终端");
    }

    /** On a phone's screen the form scrolls to its search, reason and 提交. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void replacementPicksTypeAndSearchedTerminalUploadsThePhotoAndTheListShowsTheNewTerminal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        EquipmentListActivity list = openList();
        Equipment2GListFragment normal = list.normalFragment;
        VMEquipmentList first = (VMEquipmentList) normal.equipmentAdapter.getData().get(0);
        TerminalSession.clickRow(normal.flEquipmentListView.getRecyclerView(), 0);
        EquipmentDetailsActivity details = (EquipmentDetailsActivity) TestSession.follow(list);
        TerminalSession.waitForText(details, "更换终端");
        TestSession.click(details, "更换终端");
        EquipmentReplaceActivity replace = (EquipmentReplaceActivity) TestSession.follow(details);
        ServerRule.waitFor(() -> TestSession.find(replace.etvEquipmentTypeView, "视频终端") != null);

        // Submitting before a type is chosen gives the select-type toast; once a type is chosen,
        // submitting without a terminal gives the next toast.
        TestSession.tap(replace.signSubmitBtn);
        TerminalSession.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.toast_equipment_install_select_type));
        TestSession.tap(TestSession.find(replace.etvEquipmentTypeView, "普通终端"));
        // Choosing a type loads the photo sections, so the test waits for the configured list
        // before submitting.
        ServerRule.waitFor(() -> replace.photoAdapter.getConfigList() != null && replace.photoAdapter.getConfigList().size() > 0);
        TestSession.tap(replace.signSubmitBtn);
        TerminalSession.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.toast_equipment_install_derive_mark));

        TestSession.tap(replace.llEquipmentInstallDeviceView.etVagueSearch);
        replace.llEquipmentInstallDeviceView.etVagueSearch.setText("9000000");
        ServerRule.waitFor(() -> replace.llEquipmentInstallDeviceView.adapter.getItems() != null
                && replace.llEquipmentInstallDeviceView.adapter.getItems().size() > 0);
        // The hit is found by a predicate on its text, so any row starting with the typed digits
        // matches.
        TestSession.tap(TestSession.find(replace.llEquipmentInstallDeviceView.rvVagueSearch, s -> s.startsWith("9000000")));
        // Kept so the server's termNo and the list can be compared with it after the submission.
        String newTermNo = replace.llEquipmentInstallDeviceView.getCurrentVagueSearch().getName();

        // the new terminal's photo section: tap its add cell, choose the album, the picker answers
        int section = 0;
        // Walks the photo sections until the one coded NewTerminal.
        while (!"NewTerminal".equals(replace.photoAdapter.getConfigList().get(section).getCode())) {
            section++;
        }
        // The adapter's listener is called directly, as a tap on that section's add cell would
        // call it.
        replace.photoAdapter.listener.onItemClicked(replace.photoAdapter, section);
        TerminalSession.tapDialog(R.id.phoneAlbumView);
        // The picked photo is handed to onMediaSelected, as the picker would answer.
        replace.onMediaSelected(TerminalSession.pickedPhoto());
        TestSession.tap(replace.etReasonInputEditView);
        replace.etReasonInputEditView.setText("终端损坏");
        TestSession.tap(replace.signSubmitBtn);
        // The submission is done once the server stores the new terminal number on the vehicle.
        ServerRule.waitFor(() -> newTermNo.equals(vehicle(first.getId()).getString("termNo")));
        TerminalSession.tapDialog(R.id.confirmTextView);
        assertTrue(replace.isFinishing());

        // Results go back in order, from the form to the details and then from the details to the
        // list, so the list's first row shows the new terminal.
        TerminalSession.returnResult(replace, details);
        TerminalSession.returnResult(details, list);
        ServerRule.waitFor(() -> newTermNo.equals(((VMEquipmentList) normal.equipmentAdapter.getData().get(0)).getTermNo()));
        TerminalSession.waitForText(list, newTermNo);
    }
}
