/*
 * Robolectric tests for requisitions: the first opens the first row, confirms receipt on the
 * confirm screen, then checks the server entry and the reloaded list; the second checks that each
 * row shows all its fields on a phone-sized screen. Results are relayed by hand from confirm to
 * details and from details to list, after which the list shows the new state.
 */
package lgwl.tms.modules.home.requisition;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import lgwl.tms.R;
import lgwl.tms.modules.home.equipment.TerminalSession;
import stubs.ServerRule;

/** Requisitions (menu "RequisitionList"). */
@RunWith(RobolectricTestRunner.class)
public class RequisitionTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The value shown after the first row's label. */
    private static String after(java.util.List<String> texts, String label) {
        // Returns the text right after the first occurrence of label, e.g. "已确认" for texts ["状态",
        // "已确认", ...] and label "状态"; a missing label gives indexOf -1 and so the first text, and
        // a label in last place throws IndexOutOfBoundsException.
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void confirmNeedsAPhotoUploadsItAndTheRowShowsConfirmed() {
        TerminalSession.login();
        RequisitionListActivity list = TestSession.open(RequisitionListActivity.class, "IntentTitle", "申领单");
        ServerRule.waitFor(() -> list.flRequisitionList.getRecyclerView().getAdapter().getItemCount() > 0);
        TerminalSession.clickRow(list.flRequisitionList.getRecyclerView(), 0);
        RequisitionDetailsActivity details = (RequisitionDetailsActivity) TestSession.follow(list);
        String id = details.getIntent().getStringExtra("IntentRequisitionID");
        JSONObject requisition = null;
        for (Object r : server.server.state.getJSONArray("requisitions")) {
            if (((JSONObject) r).getString("id").equals(id)) {
                requisition = (JSONObject) r;
            }
        }
        // The opened requisition starts at state 0.
        assertEquals(0, requisition.getIntValue("state"));
        TerminalSession.waitForText(details, "确认收货");
        TestSession.click(details, "确认收货");
        RequisitionConfirmActivity confirm = (RequisitionConfirmActivity) TestSession.follow(details);

        // A submit with no photo is refused with home_header_sign_no_image; after one picked photo
        // the second submit goes through.
        confirm.signSubmitBtn.performClick();
        TerminalSession.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.home_header_sign_no_image));
        confirm.handleSelectedMedia(TerminalSession.pickedPhoto());
        confirm.signSubmitBtn.performClick();
        // requisition is assigned inside the loop, so it is not effectively final and the lambda
        // needs this copy.
        JSONObject sent = requisition;
        ServerRule.waitFor(() -> sent.getIntValue("state") == 1);
        // Confirming moves the entry to state 1 with the one photo as its only attachment.
        assertEquals(1, requisition.getJSONArray("atts").size());
        TerminalSession.tapDialog(R.id.confirmTextView);
        assertTrue(confirm.isFinishing());

        TerminalSession.returnResult(confirm, details);
        TerminalSession.returnResult(details, list);
        // The list row's "状态" value becomes "已确认", and its "申领单号" value is the requisition's
        // number.
        ServerRule.waitFor(() -> "已确认".equals(after(TerminalSession.texts(list), "状态")));
        assertEquals(requisition.getString("number"), after(TerminalSession.texts(list), "申领单号"));
    }

    /** On a phone's screen a requisition row shows every field. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void rowsShowEveryField() {
        TerminalSession.login();
        RequisitionListActivity list = TestSession.open(RequisitionListActivity.class, "IntentTitle", "申领单");
        ServerRule.waitFor(() -> list.flRequisitionList.getRecyclerView().getAdapter().getItemCount() > 0);
        TerminalSession.assertFieldsShown(list.getWindow().getDecorView(), lgwl.tms.R.id.llItemContentView);
    }
}
