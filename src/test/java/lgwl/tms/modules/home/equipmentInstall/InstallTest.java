/*
 * Robolectric tests that drive the install registration screens against the stub server held by
 * ServerRule, checking both what the screens show and the server's JSON state. Each test logs in,
 * opens a screen through TestSession, and waits with ServerRule.waitFor for asynchronous loads
 * before touching views or adapters. A registration object is taken once from server.server.state
 * and then polled, so the tests rely on the server changing that same object in place rather than
 * replacing it. The helpers registration, details and addPhoto find a server entry by id, open the
 * details of the first list row with a given state text, and attach the picked photo to a named
 * photo section.
 */
package lgwl.tms.modules.home.equipmentInstall;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.skateboard.zxinglib.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.modules.home.equipment.TerminalSession;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;
import stubs.ServerRule;

/** Install registration (menu "TerminalCompleteInstall"). */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /**
     * JUnit runs each test method on a new instance of the class, so every test gets its own
     * ServerRule and its own server state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the entry held in the server's registrations array itself, not a copy made here, so
     * later reads of it see any in-place changes; an unknown id fails the test with an
     * AssertionError carrying that id.
     */
    private JSONObject registration(String id) {
        for (Object r : server.server.state.getJSONArray("registrations")) {
            if (((JSONObject) r).getString("id").equals(id)) {
                return (JSONObject) r;
            }
        }
        throw new AssertionError(id);
    }

    /** Opens the details of the list's row whose state text is the given one. */
    private EquipmentInstallDetailsActivity details(EquipmentInstallListActivity list, String state) {
        // Reads the adapter's items rather than the views, so rows that are not laid out yet are
        // still searched.
        List<lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList> rows =
                ((lgwl.tms.adapter.home.EquipmentInstallListAdapter) list.flEquipmentInstallList.getRecyclerView().getAdapter()).getItems();
        int row = 0;
        // Walks the rows until one has a field whose left label is "状态" and whose right value is
        // the wanted state; if none matches, rows.get runs past the end and throws
        // IndexOutOfBoundsException.
        while (rows.get(row).getItems().stream().noneMatch(f -> "状态".equals(f.getL().getV()) && state.equals(f.getR().getV()))) {
            row++;
        }
        // Scrolls first so the matched row has a view for clickRow to click.
        list.flEquipmentInstallList.getRecyclerView().scrollToPosition(row);
        TerminalSession.clickRow(list.flEquipmentInstallList.getRecyclerView(), row);
        return (EquipmentInstallDetailsActivity) TestSession.follow(list);
    }

    @Test
    public void detailsButtonsFollowTheRegistrationsStateThroughBindActivateSubmitAndConfirm() {
        // Granting the camera and media permissions up front lets the scanner and album paths
        // start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        TerminalSession.login();
        EquipmentInstallListActivity list = TestSession.open(EquipmentInstallListActivity.class, "IntentTitle", "安装终端");
        // The list loads asynchronously, and details() reads its adapter, so it must hold items
        // first.
        ServerRule.waitFor(() -> list.flEquipmentInstallList.getRecyclerView().getAdapter().getItemCount() > 0);

        // registered: bind a terminal by its scanned number
        EquipmentInstallDetailsActivity details = details(list, "已登记");
        // The server-side registration behind this details screen, found through the id its intent
        // carries.
        JSONObject r = registration(details.getIntent().getStringExtra("IntentEquipmentInstallID"));
        TerminalSession.waitForText(details, "绑定终端");
        // Before binding, the details offer "绑定终端" but not "激活".
        assertFalse(TerminalSession.texts(details).contains("激活"));
        TestSession.click(details, "绑定终端");
        // Robolectric records the scanner's intent instead of launching it, so the test takes the
        // intent and answers it by hand.
        Intent scan = shadowOf(details).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // -1 is Activity.RESULT_OK; the scanned number comes back under
        // CaptureActivity.SCAN_RESULT.
        shadowOf(details).receiveResult(scan, -1, new Intent().putExtra(CaptureActivity.SCAN_RESULT, "900000030"));
        // Binding moves the registration to state 1 and stores the scanned number as its termNo.
        ServerRule.waitFor(() -> r.getIntValue("state") == 1);
        assertEquals("900000030", r.getString("termNo"));

        // bound: activate, then the submit button appears
        TerminalSession.waitForText(details, "激活");
        TestSession.click(details, "激活");
        // Activation moves it to state 2, after which the details show "提交安装" and offer "重新激活".
        ServerRule.waitFor(() -> r.getIntValue("state") == 2);
        TerminalSession.waitForText(details, "提交安装");
        assertTrue(TerminalSession.texts(details).contains("重新激活"));

        // activated: submit the installation with its photos, then confirm it completed
        TestSession.click(details, "提交安装");
        EquipmentInstallSubmitActivity submit = (EquipmentInstallSubmitActivity) TestSession.follow(details);
        // The submit form loads its photo sections and plate colours from the server; more than
        // one section and the "黄色" option must exist before they are used.
        ServerRule.waitFor(() -> submit.photoAdapter.getConfigList() != null && submit.photoAdapter.getConfigList().size() > 1
                && TestSession.find(submit.flPlateColor, "黄色") != null);
        // Fills the plate with the registration's own plateNo.
        submit.etPlateNo.setText(r.getString("plateNo"));
        TestSession.click(submit.flPlateColor, "黄色");
        addPhoto(submit, "InstallPhoto");
        // With only the InstallPhoto section filled, the submit is refused with the toast_add text
        // followed by "接线照片"; the second click, after WiringPhoto is filled, goes through.
        submit.signSubmitBtn.performClick();
        TerminalSession.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.toast_add) + "接线照片");
        addPhoto(submit, "WiringPhoto");
        submit.signSubmitBtn.performClick();
        // The first dialog confirms the submission; once the server shows state 3, the second
        // dialog is dismissed before the result is relayed.
        TerminalSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> r.getIntValue("state") == 3);
        TerminalSession.tapDialog(R.id.confirmTextView);
        // Hands the submit screen's result to the details, which then show "确认完成" and no longer
        // "提交安装".
        TerminalSession.returnResult(submit, details);
        TerminalSession.waitForText(details, "确认完成");
        assertFalse(TerminalSession.texts(details).contains("提交安装"));
        TestSession.click(details, "确认完成");
        TerminalSession.tapDialog(R.id.confirmTextView);
        // Confirming moves the registration to state 4; the details then show "已完成" and stop
        // offering "确认完成".
        ServerRule.waitFor(() -> r.getIntValue("state") == 4);
        ServerRule.waitFor(() -> TerminalSession.texts(details).contains("已完成"));
        assertFalse(TerminalSession.texts(details).contains("确认完成"));
    }

    /** Adds the picker's photo to the photo section of the given code, as tapping its add cell does. */
    private static void addPhoto(EquipmentInstallBaseActivity screen, String code) {
        // Finds the index of the section whose code matches; an unknown code runs past the list
        // and throws IndexOutOfBoundsException.
        int section = 0;
        while (!code.equals(screen.photoAdapter.getConfigList().get(section).getCode())) {
            section++;
        }
        // Calls the adapter's listener for that section as its add cell would; the dialog tapped
        // next picks the album, and handleSelectedMedia then fills the section with the picked
        // photo.
        screen.photoAdapter.listener.onItemClicked(screen.photoAdapter, section);
        TerminalSession.tapDialog(R.id.phoneAlbumView);
        screen.handleSelectedMedia(TerminalSession.pickedPhoto());
    }

    /** On a phone's screen the rows show every field and the add and update forms scroll to their fields and 提交. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void addARegistrationNeedsPlateColourAndPhotosAndBindsTheSearchedTerminalThenIsUpdated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        TerminalSession.login();
        EquipmentInstallListActivity list = TestSession.open(EquipmentInstallListActivity.class, "IntentTitle", "安装终端");
        // Waits for the add item as well as the rows, since its visibility follows what the server
        // returns; the no-buttons test shows it stays hidden without buttons.
        ServerRule.waitFor(() -> list.addNavItem.getVisibility() == android.view.View.VISIBLE
                && list.flEquipmentInstallList.getRecyclerView().getAdapter().getItemCount() > 0);
        // On the phone-sized screen each row's llItemContentView must show all of its fields.
        TerminalSession.assertFieldsShown(list.getWindow().getDecorView(), R.id.llItemContentView);
        TestSession.tap(list.addNavItem);
        EquipmentInstallAddActivity add = (EquipmentInstallAddActivity) TestSession.follow(list);
        ServerRule.waitFor(() -> add.photoAdapter.getConfigList() != null && add.photoAdapter.getConfigList().size() > 1
                && TestSession.find(add.flPlateColor, "黄色") != null);
        android.app.Application app = RuntimeEnvironment.getApplication();

        // Each submit with something missing gives the next validation toast, in order: plate
        // number, plate colour, the first photo section "车辆照片", then the terminal
        // (toast_equipment_install_derive_mark).
        TestSession.tap(add.signSubmitBtn);
        TerminalSession.waitForToast(app.getString(R.string.toast_equipment_install_plate));
        TestSession.tap(add.etPlateNo);
        add.etPlateNo.setText("沪D20001");
        TestSession.tap(add.signSubmitBtn);
        TerminalSession.waitForToast(app.getString(R.string.toast_equipment_install_plate_color));
        TestSession.tap(TestSession.find(add.flPlateColor, "黄色"));
        TestSession.tap(add.signSubmitBtn);
        TerminalSession.waitForToast(app.getString(R.string.toast_add) + "车辆照片");
        addPhoto(add, "VehiclePhoto");
        addPhoto(add, "DrivingLicense");
        // the last slot, 其他附件, below the server's three: its add cell is tapped on the scrolled form
        TestSession.tap(TestSession.addCell(add.rvPhotoLinearView, "其他附件"));
        TerminalSession.tapDialog(R.id.phoneAlbumView);
        add.handleSelectedMedia(TerminalSession.pickedPhoto());
        TestSession.tap(add.signSubmitBtn);
        TerminalSession.waitForToast(app.getString(R.string.toast_equipment_install_derive_mark));

        TestSession.tap(add.llEquipmentInstallDeviceView.etVagueSearch);
        // Typing a prefix runs the vague search; the first result starting with "9000000" is
        // tapped, and its name becomes the expected termNo.
        add.llEquipmentInstallDeviceView.etVagueSearch.setText("9000000");
        ServerRule.waitFor(() -> add.llEquipmentInstallDeviceView.adapter.getItems() != null
                && add.llEquipmentInstallDeviceView.adapter.getItems().size() > 0);
        TestSession.tap(TestSession.find(add.llEquipmentInstallDeviceView.rvVagueSearch, s -> s.startsWith("9000000")));
        String termNo = add.llEquipmentInstallDeviceView.getCurrentVagueSearch().getName();
        // New registrations are appended, so with 5 entries before, the new one is at index 5,
        // which getJSONObject(before) reads.
        int before = server.server.state.getJSONArray("registrations").size();
        TestSession.tap(add.signSubmitBtn);
        TerminalSession.tapDialog(R.id.confirmTextView);        // submit the certificates?
        ServerRule.waitFor(() -> server.server.state.getJSONArray("registrations").size() == before + 1);
        JSONObject r = server.server.state.getJSONArray("registrations").getJSONObject(before);
        assertEquals("沪D20001", r.getString("plateNo"));
        assertEquals(termNo, r.getString("termNo"));
        // A registration added with a terminal starts at state 1, the state binding reaches in the
        // first test.
        assertEquals(1, r.getIntValue("state"));
        // Three attachments: one each from VehiclePhoto, DrivingLicense and 其他附件.
        assertEquals(3, r.getJSONArray("atts").size());
        TerminalSession.tapDialog(R.id.confirmTextView);
        // Confirming the success dialog finishes the add screen.
        assertTrue(add.isFinishing());

        // the list reloads with the new registration first; its details edit it
        TerminalSession.returnResult(add, list);
        // After the result is relayed the list reloads and shows the new registration's number.
        TerminalSession.waitForText(list, r.getString("number"));
        // The row is found by its "已绑定终端" state; the id check proves it is the new registration
        // and not another one in the same state.
        EquipmentInstallDetailsActivity details = details(list, "已绑定终端");
        assertEquals(r.getString("id"), details.getIntent().getStringExtra("IntentEquipmentInstallID"));
        TerminalSession.waitForText(details, "修改");
        TestSession.click(details, "修改");
        EquipmentInstallUpdateActivity update = (EquipmentInstallUpdateActivity) TestSession.follow(details);
        // The update form loads the registration from the server; seeing its plate shows the load
        // has finished before any edit.
        ServerRule.waitFor(() -> "沪D20001".equals(update.etPlateNo.getText().toString()));
        TestSession.tap(update.etRemarks);
        update.etRemarks.setText("GPS改装");      // (a new plate would clear the photos)
        TestSession.tap(update.signSubmitBtn);
        TerminalSession.tapDialog(R.id.confirmTextView);
        // Submitting with confirmation stores the new remark on the same server entry.
        ServerRule.waitFor(() -> "GPS改装".equals(r.getString("remark")));
    }

    /** On the add form the user adds two photos to 其他照片 and taps the second: the album browser opens on that photo. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tappingTheSecondPhotoOfALaterSlotBrowsesFromThatPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        TerminalSession.login();
        EquipmentInstallAddActivity add = TestSession.open(EquipmentInstallAddActivity.class);
        // At least three sections must exist, since "other" is the third.
        ServerRule.waitFor(() -> add.photoAdapter.getConfigList() != null && add.photoAdapter.getConfigList().size() > 2);
        addPhoto(add, "other");     // the third slot, 其他照片 (the first slot left empty)
        addPhoto(add, "other");
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out
        // Climbs three parents from the "其他照片" label to the section's view, which holds that
        // section's own photo grid; this depends on how the item layout is nested.
        View slot = (View) TestSession.find(add.rvPhotoLinearView, "其他照片").getParent().getParent().getParent();
        RecyclerView photos = slot.findViewById(R.id.rvPhotoGridView);
        // Taps the second thumbnail, child 1 of the section's grid.
        TestSession.tap(photos.getChildAt(1).findViewById(R.id.selectImageView));
        Intent browse = shadowOf(add).getNextStartedActivity();
        assertEquals(LocalAlbumBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browser opens at page 1, the zero-based index of the tapped photo, with both photos
        // of that section as its files.
        assertEquals(1, browse.getIntExtra("IntentLocalAlbumBrowseSelectPage", -1));
        assertEquals(2, ((List<?>) browse.getSerializableExtra("IntentLocalAlbumBrowseFiles")).size());
    }

    /** The update form, once loaded, is recreated (a rotation): it does not crash and loads again with its plate and photos. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theUpdateFormSurvivesARecreateWithItsPlateAndPhotos() {
        TerminalSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallUpdateActivity.class)
                .putExtra("IntentEquipmentInstallConfirmID", "RG002");     // as the details' 修改 passes it
        // Builds the screen through an ActivityController so it can be recreated later; setup
        // takes it through create, start and resume.
        ActivityController<EquipmentInstallUpdateActivity> screen = Robolectric.buildActivity(EquipmentInstallUpdateActivity.class, intent).setup();
        TestSession.networkConnected();
        // Seeing the plate loaded for "RG002" shows the first load is complete before the
        // recreate.
        ServerRule.waitFor(() -> "沪C10035".equals(screen.get().etPlateNo.getText().toString()));

        screen.recreate();
        TestSession.networkConnected();
        // After recreate the controller holds a new instance, so get() is read again; the earlier
        // instance has been destroyed.
        EquipmentInstallUpdateActivity update = screen.get();
        ServerRule.waitFor(() -> update.photoAdapter.getConfigList() != null && update.photoAdapter.getConfigList().size() > 2);
        assertEquals("沪C10035", update.etPlateNo.getText().toString());
        // The first photo section carries one image loaded for this registration.
        assertEquals(1, update.photoAdapter.getConfigList().get(0).getImageList().size());
    }

    /** The server gives the registration list no buttons: once it has loaded, the list shows, not the network view. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aListWithoutButtonsStillShowsItsRegistrations() {
        TerminalSession.login();
        // Replaces the page-buttons endpoint with an empty list, for this test's server only.
        server.server.endpoint("ManageService/GetPageButtons", c -> new java.util.ArrayList<>());
        EquipmentInstallListActivity list = TestSession.open(EquipmentInstallListActivity.class, "IntentTitle", "安装终端");
        ServerRule.waitFor(() -> list.flEquipmentInstallList.getRecyclerView().getAdapter().getItemCount() > 0);
        // Once loaded, networkSetView must be GONE and the list shown even with no buttons; with
        // no buttons there is also no add item.
        ServerRule.waitFor(() -> list.networkSetView.getVisibility() == View.GONE);
        assertTrue(list.flEquipmentInstallList.getRecyclerView().isShown());
        assertFalse(list.addNavItem.isShown());
    }
}
