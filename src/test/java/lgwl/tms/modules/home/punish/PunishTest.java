/*
 * Robolectric tests for the violations screens: the first opens the first row and checks that the
 * details and the list both show values of the matching server-side violation, and the second
 * checks that each row shows all its fields on a phone-sized screen.
 */
package lgwl.tms.modules.home.punish;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import lgwl.tms.modules.home.equipment.TerminalSession;
import stubs.ServerRule;

/** Violations (menu "Punish"). */
@RunWith(RobolectricTestRunner.class)
public class PunishTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listShowsTheViolationsAndARowOpensItsDetails() {
        TerminalSession.login();
        PunishActivity list = TestSession.open(PunishActivity.class, "IntentTitle", "违规处理");
        ServerRule.waitFor(() -> list.flPunishList.getRecyclerView().getAdapter().getItemCount() > 0);
        TerminalSession.clickRow(list.flPunishList.getRecyclerView(), 0);
        PunishDetailsActivity details = (PunishDetailsActivity) TestSession.follow(list);
        String id = details.getIntent().getStringExtra("IntentPunishID");
        JSONObject punish = null;
        // Finds the server entry by the IntentPunishID extra; with no match punish stays null and
        // the assertions below throw NullPointerException.
        for (Object p : server.server.state.getJSONArray("punishes")) {
            if (((JSONObject) p).getString("id").equals(id)) {
                punish = (JSONObject) p;
            }
        }
        TerminalSession.waitForText(details, "车辆信息");
        List<String> texts = TerminalSession.texts(details);
        // texts.toString() is the failure message, so a miss prints every text on the details
        // screen.
        assertTrue(texts.toString(), texts.contains(punish.getString("toolNo")) && texts.contains(punish.getString("punishName"))
                && texts.contains(punish.getString("amount")) && texts.contains(punish.getString("createTime")));
        // The list row shows the same toolNo.
        assertTrue(TerminalSession.texts(list).contains(punish.getString("toolNo")));
    }

    /** On a phone's screen a violation row shows every field. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void rowsShowEveryField() {
        TerminalSession.login();
        PunishActivity list = TestSession.open(PunishActivity.class, "IntentTitle", "违规处理");
        ServerRule.waitFor(() -> list.flPunishList.getRecyclerView().getAdapter().getItemCount() > 0);
        TerminalSession.assertFieldsShown(list.getWindow().getDecorView(), lgwl.tms.R.id.llItemContentView);
    }
}
