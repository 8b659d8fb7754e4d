/*
 * Robolectric tests for terminal activation: the first deletes a row, then activates a terminal
 * with a searched SIM card and sends its IP and plate commands, checking the server's activations
 * JSON after each step; the second checks that each row shows all its fields on a phone-sized
 * screen. The activation helper returns the live server entry or null, and the test uses that null
 * to detect the deletion.
 */
package lgwl.tms.modules.home.terminalManage;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.modules.home.equipment.TerminalSession;
import stubs.ServerRule;

/** Terminal activation (menu "TerminalActivation"). */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns null rather than failing on an unknown id, so the deletion wait can poll for the
     * entry's absence.
     */
    private JSONObject activation(String id) {
        for (Object a : server.server.state.getJSONArray("activations")) {
            if (((JSONObject) a).getString("id").equals(id)) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    @Test
    public void swipeDeletesARowAndATerminalIsActivatedWithItsSimCardThenBindsIpAndPlate() {
        TerminalSession.login();
        TerminalManageListActivity list = TestSession.open(TerminalManageListActivity.class, "IntentTitle", "设备激活");
        ServerRule.waitFor(() -> list.terminalAdapter.getData().size() > 0);
        // The first row's id and the row count are kept so the deletion can be checked both on the
        // server and in the adapter.
        String first = ((VMTerminalManageList) list.terminalAdapter.getData().get(0)).getId();
        int rows = list.terminalAdapter.getData().size();

        TestSession.click(list, "删除");
        ServerRule.waitFor(() -> activation(first) == null);
        // The adapter must shrink by exactly one, e.g. from 4 rows to 3.
        ServerRule.waitFor(() -> list.terminalAdapter.getData().size() == rows - 1);

        // the new first row waits for activation
        TerminalSession.clickRow(list.flTerminalManageList.getRecyclerView(), 1);
        TerminalManageDetaillActivity details = (TerminalManageDetaillActivity) TestSession.follow(list);
        JSONObject a = activation(details.getIntent().getStringExtra("IntentEquipmentInstallID"));
        // The opened terminal waits for activation at state 0, and its details offer "终端激活".
        assertEquals(0, a.getIntValue("state"));
        TerminalSession.waitForText(details, "终端激活");
        TestSession.click(details, "终端激活");
        TerminalManageActivationActivity activate = (TerminalManageActivationActivity) TestSession.follow(details);

        activate.signSubmitBtn.performClick();      // no SIM card picked
        TerminalSession.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.toast_terminal_manage_sim));
        activate.llSearchSim.etVagueSearch.requestFocus();
        // Searches by the entry's own simNo, and the first result is the one picked.
        activate.llSearchSim.etVagueSearch.setText(a.getString("simNo"));
        ServerRule.waitFor(() -> activate.llSearchSim.adapter.getItems() != null && activate.llSearchSim.adapter.getItems().size() > 0);
        TerminalSession.clickRow(activate.llSearchSim.rvVagueSearch, 0);
        activate.signSubmitBtn.performClick();
        // A successful submit sets state 1; confirming the dialog finishes the activation screen.
        ServerRule.waitFor(() -> a.getIntValue("state") == 1);
        TerminalSession.tapDialog(R.id.confirmTextView);
        assertTrue(activate.isFinishing());

        // back on the details, reloaded: the activated terminal's platform IP and plate commands
        TerminalSession.returnResult(activate, details);
        TerminalSession.waitForText(details, "绑定平台IP");
        // The reloaded details no longer offer "终端激活"; their IP and plate commands set ipBound and
        // plateActivated on the same entry.
        assertFalse(TerminalSession.texts(details).contains("终端激活"));
        TestSession.click(details, "绑定平台IP");
        TerminalSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> a.getBooleanValue("ipBound"));
        TestSession.click(details, "车牌号激活");
        TerminalSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> a.getBooleanValue("plateActivated"));
    }

    /** On a phone's screen an activation row shows every field. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void rowsShowEveryField() {
        TerminalSession.login();
        TerminalManageListActivity list = TestSession.open(TerminalManageListActivity.class, "IntentTitle", "设备激活");
        ServerRule.waitFor(() -> list.terminalAdapter.getData().size() > 0);
        TerminalSession.assertFieldsShown(list.getWindow().getDecorView(), R.id.llItemContentView);
    }
}
