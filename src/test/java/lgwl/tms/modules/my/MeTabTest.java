/*
 * Exercises the Me tab and the screens it opens (header, handover scan, personal info, company
 * switch, about, feedback, row labels, contact) with MeSession logging in and building each
 * started screen. state() and waybill read and change the server's JSON directly, either to set up
 * a server-side change or to check the effect of a tap. scan waits out the tab's one-second guard
 * between screens, grants the camera, confirms the dialog and delivers the given text as the
 * scanner's result; qr builds the handover code text that scan delivers.
 */
package lgwl.tms.modules.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.skateboard.zxinglib.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.store.UserService;
import app.util2.CompanyCache;
import lgwl.tms.MainActivity;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.web.WebJSScriptActivity;
import stubs.ServerRule;

/** The Me tab and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The server's live JSON store; tests read it to verify effects and write it to change what
     * the server answers.
     */
    private JSONObject state() {
        return server.server.state;
    }

    @Test
    public void meTabShowsNameCodeAndCarrierForADriverAndTheCompanySwitchOtherwise() {
        MainActivity main = MeSession.me("D001", "123456");
        View header = main.findViewById(R.id.mhvHeaderView);
        // a driver with a truck is at work: the plate follows the name
        assertEquals("张师傅 [沪A12345]", ((TextView) header.findViewById(R.id.tvName)).getText().toString());
        // Only the ending is checked, so any prefix before the account code passes.
        assertTrue(((TextView) header.findViewById(R.id.tvAccountNumber)).getText().toString().endsWith("D001"));
        assertEquals("顺达运输", ((TextView) main.findViewById(R.id.companyNavHeaderView).findViewById(R.id.headerTextView)).getText().toString());
        // For a driver the company switch row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tvGarneVex).getVisibility());

        main = MeSession.me("M001", "654321");
        assertEquals("李经理", ((TextView) main.findViewById(R.id.mhvHeaderView).findViewById(R.id.tvName)).getText().toString());
        // For the other account the company switch row shows and opens GarneVexActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvGarneVex).getVisibility());
        main.findViewById(R.id.tvGarneVex).performClick();
        assertEquals(GarneVexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanningAHandoverCodeMovesTheWaybillToMyTruckAndOffersItsDetails() {
        MainActivity main = MeSession.me("D002", "111111");
        // The code is stamped now, so it is within its validity.
        scan(main, qr("T001", "PC20261000", System.currentTimeMillis()));
        // Before anything is sent, the confirmation dialog names the waybill number read from the
        // code.
        assertTrue(String.join("|", MeSession.dialogTexts()).contains("PC20261000"));
        TestSession.tapDialog(R.id.confirmTextView);
        // Confirming moves the waybill to the scanning driver's truck on the server, seen as a
        // changed plateNo.
        ServerRule.waitFor(() -> "沪B67890".equals(waybill("T001").getString("plateNo")));
        // After the move a second dialog offers to look at the waybill.
        ServerRule.waitFor(() -> String.join("|", MeSession.dialogTexts()).contains(main.getString(R.string.dialog_look)));
        // the user reads first: the tab starts no second screen within a second of the scanner
        ServerRule.waitFor(() -> System.currentTimeMillis() - scannerStarted > 1000);
        TestSession.tapDialog(R.id.confirmTextView);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDispatchCarDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The waybill id travels under the extra key "IntentWayillID", spelled as it stands.
        assertEquals("T001", details.getStringExtra("IntentWayillID"));
    }

    /** The QR the handover page shows for a waybill: Base64 of {code, no, t}. */
    private static String qr(String code, String no, long t) {
        // The text is Base64 of a JSON object; for example qr("T001", "PC20261000", t) encodes
        // {"code":"T001","no":"PC20261000","t":t}, and NO_WRAP keeps the result on one line.
        return Base64.encodeToString(("{\"code\":\"" + code + "\",\"no\":\"" + no + "\",\"t\":" + t + "}").getBytes(), Base64.NO_WRAP);
    }

    /**
     * Starts at 0, so the first wait in scan passes at once because the current time is far past
     * one second.
     */
    private long scannerStarted;

    /** Taps 扫码交班, agrees, and answers the scanner the tab starts with the given text. */
    private void scan(MainActivity main, String text) {
        // the tab starts no second screen within a second of the last (ToolBarFragment.isClickAllowed)
        ServerRule.waitFor(() -> System.currentTimeMillis() - scannerStarted > 1000);
        // The camera is granted before the tap so the tab goes straight to its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.tabScanTrucksHandover).performClick();
        // Confirming the dialog starts the scanner.
        TestSession.tapDialog(R.id.confirmTextView);
        // The time is recorded right after the scanner starts, so the next scan or tap can wait a
        // full second.
        scannerStarted = System.currentTimeMillis();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner's result comes back as RESULT_OK with the text under
        // CaptureActivity.SCAN_RESULT.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.SCAN_RESULT, text));
    }

    @Test
    public void handoverRefusesAnUnreadableOrExpiredCodeAndNeedsABoundTruck() {
        MainActivity main = MeSession.me("D002", "111111");
        scan(main, "不是交班码");
        // Text that does not decode as a handover code ends in a wrong-type toast.
        assertEquals(main.getString(R.string.tips_sacn_type_incorrect), ShadowToast.getTextOfLatestToast());

        // The timestamp is 11 minutes old (660000 ms): the server refuses it after the confirm,
        // and the waybill keeps its plate.
        scan(main, qr("T001", "PC20261000", System.currentTimeMillis() - 11 * 60 * 1000));
        TestSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> "交接二维码已过期，请重新生成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("沪A12345", waybill("T001").getString("plateNo"));

        // An account with no bound truck is refused at the tap itself with a binding tip.
        main = MeSession.me("M001", "654321");
        main.findViewById(R.id.tabScanTrucksHandover).performClick();
        assertEquals(main.getString(R.string.tips_vehicle_binding), ShadowToast.getTextOfLatestToast());
    }

    private JSONObject waybill(String id) {
        // A linear search of the server's waybills by id; null when none matches.
        for (Object w : state().getJSONArray("waybills")) {
            if (id.equals(((JSONObject) w).getString("id"))) {
                return (JSONObject) w;
            }
        }
        return null;
    }

    @Test
    public void personInfoRefreshesTheUserFromTheServerAndStoresIt() {
        MainActivity main = MeSession.me("D001", "123456");
        // The phone number is changed on the server only, so the info screen can show it only by
        // fetching it.
        state().getJSONObject("users").getJSONObject("D001").put("phoneNumber", "13900000009");
        main.findViewById(R.id.imgNavSetting).performClick();
        Activity info = MeSession.follow(main);
        ServerRule.waitFor(() -> TestSession.texts(info).contains("13900000009"));
        assertTrue(TestSession.texts(info).contains("张师傅"));
        // The fetched user is also stored, so UserService returns the new number.
        assertEquals("13900000009", UserService.getUser(info).getPhoneNumber());
    }

    @Test
    public void switchCompanyListsAllCompaniesAndStoresTheChoiceShownOnTheMeTab() {
        MainActivity main = MeSession.me("M001", "654321");
        main.findViewById(R.id.tvGarneVex).performClick();
        GarneVexActivity screen = (GarneVexActivity) MeSession.follow(main);
        TestSession.networkConnected();
        // The list loads after the network is reported connected and holds two companies.
        ServerRule.waitFor(() -> screen.companyAdapter.getItemCount() == 2);
        assertEquals(screen.getString(R.string.me_switch_company_all), screen.allCompanyView.getCompanyNameTextView().getText().toString());

        // Idling lays out the company rows before one is searched for by its text.
        ShadowLooper.idleMainLooper();
        // The select button sits in the parent of the text view that shows the company name.
        View row = (View) MeSession.find(screen.getWindow().getDecorView(), "远洋船务").getParent();
        row.findViewById(R.id.selectCompanyImageView).performClick();
        // The choice is stored as its id in CompanyCache, and the Me tab's company header shows
        // the new name.
        assertEquals("G2", CompanyCache.getInstance().getCompanyId());
        assertEquals("远洋船务", ((TextView) main.findViewById(R.id.companyNavHeaderView).findViewById(R.id.headerTextView)).getText().toString());

        screen.allCompanyView.findViewById(R.id.selectCompanyImageView).performClick();
        // Choosing the "all" row stores "-1".
        assertEquals("-1", CompanyCache.getInstance().getCompanyId());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutMeActivity about = (AboutMeActivity) MeSession.tap(MeSession.me("D001", "123456"), R.id.tabMeAboutMe);
        assertEquals("v 1.0", about.versionTextView.getText().toString());
        about.tvServiceAgreement.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebJSScriptActivity.class.getName(), web.getComponent().getClassName());
        // The agreement opens in the web screen with its HTML passed under "IntentWebHTML".
        assertNotNull(web.getStringExtra("IntentWebHTML"));
    }

    /** On a phone a tap on the page around the panels takes the focus from the field. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void feedbackRefusesEmptyTextAndCommitsTheText() {
        BackFeedActivity feedback = (BackFeedActivity) MeSession.tap(MeSession.me("D001", "123456"), R.id.tabMeFeedBack);
        TestSession.tap(feedback.btnFeedback);
        // Submitting with no text only toasts; nothing is sent.
        assertEquals(feedback.getString(R.string.toast_feedback_content_null), ShadowToast.getTextOfLatestToast());

        TestSession.tap(feedback.feedbackInputEditView);
        feedback.feedbackInputEditView.setText("扫码后界面卡住");
        TestSession.tap(feedback.backFeedLL);
        assertFalse(feedback.feedbackInputEditView.hasFocus());
        TestSession.tap(feedback.btnFeedback);
        // The array is absent until the first feedback arrives, hence the null check before
        // isEmpty.
        ServerRule.waitFor(() -> state().getJSONArray("feedbacks") != null && !state().getJSONArray("feedbacks").isEmpty());
        JSONObject sent = state().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("D001", sent.getString("userCode"));
        assertEquals("扫码后界面卡住", sent.getString("content"));
        // A success dialog follows once the server has the feedback.
        ServerRule.waitFor(() -> MeSession.dialogTexts().contains(feedback.getString(R.string.dialog_feed_back_success)));
    }

    /** Each row of the Me tab reads its own label. */
    @Test
    public void meTabRowsReadTheirLabels() {
        MainActivity main = MeSession.me("D001", "123456");
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.tabMeAboutMe, R.id.tabMeFeedBack, R.id.tabMeContactUs, R.id.tabMeSet, R.id.tabScanTrucksHandover}) {
            labels.add(((com.allen.library.SuperTextView) main.findViewById(id)).getLeftTextView().getText().toString());
        }
        // All five labels must be non-empty and distinct: the HashSet keeps five entries only when
        // no two are equal.
        assertTrue(labels.toString(), !labels.contains("") && new java.util.HashSet<>(labels).size() == 5);
    }

    /** On a phone the Me tab's row labels fit their rows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void meTabRowLabelsFitTheirRowsOnAPhone() {
        MainActivity main = MeSession.me("D001", "123456");
        // texts runs a frame so the rows have real heights.
        TestSession.texts(main);     // a frame: lays out
        for (int id : new int[]{R.id.tabMeAboutMe, R.id.tabMeFeedBack, R.id.tabMeContactUs, R.id.tabMeSet}) {
            View row = main.findViewById(id);
            TextView label = ((com.allen.library.SuperTextView) row).getLeftTextView();
            // A label's text size in px must be under half its row's height, rounded down; a 42 px
            // label needs a row of at least 85 px.
            assertTrue(label.getText() + " " + label.getTextSize() + " px in " + row.getHeight(), label.getTextSize() < row.getHeight() / 2);
        }
    }

    /** On a phone the chosen number is dialled by taps. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void contactUsListsTheServersNumbersAndCallsTheChosenOne() {
        MainActivity main = MeSession.me("D001", "123456");
        TestSession.tap(main.findViewById(R.id.tabMeContactUs));
        ContactUsActivity contact = (ContactUsActivity) MeSession.follow(main);
        // The numbers come from the server, so the test waits until one is shown.
        ServerRule.waitFor(() -> MeSession.find(contact.getWindow().getDecorView(), "400-800-0002") != null);
        TestSession.tap(contact.tvDialPhone);
        // Dialling before a number is chosen only toasts.
        assertEquals(contact.getString(R.string.toast_contact_us_phone_no), ShadowToast.getTextOfLatestToast());

        // The number is chosen by tapping its text, and CALL_PHONE is granted before dialling so
        // the call intent is started directly.
        TestSession.tap(MeSession.find(contact.getWindow().getDecorView(), "400-800-0002"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSession.tap(contact.tvDialPhone);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent is ACTION_CALL with a tel: URI of the chosen number.
        assertEquals("tel:400-800-0002", call.getData().toString());
    }
}
