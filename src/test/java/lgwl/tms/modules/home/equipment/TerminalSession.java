/*
 * Provides the steps shared by the terminal, online, punish and requisition tests. login resets
 * the program, marks the agreement as accepted and logs in as M001 through the real login screen;
 * it must run before screens are opened from menus. menu rebuilds a Home menu and its children
 * from the server's seed rows. The wait helpers poll with ServerRule.waitFor until a screen, toast
 * or dialog shows what is asked. pickedPhoto builds a picker's answer, returnResult delivers a
 * finished screen's result, and assertFieldsShown checks that field rows are drawn whole.
 */
package lgwl.tms.modules.home.equipment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsCache;
import lgwl.tms.MainActivity;
import lgwl.tms.TestSession;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.login.LoginActivity;
import stubs.ServerRule;
import stubs.server.ReplacementServer;
import toast.ToastUtils2;

/** Shared steps of the terminal, online, punish and requisition tests: log in, open a screen as its menu does, follow screens. */
public final class TerminalSession {

    static {
        // a device's VM: Retrofit then hands its async callbacks (the uploads) to the main thread, as on the phone
        System.setProperty("java.vm.name", "Dalvik");
    }

    private TerminalSession() {
    }

    /** A fresh program logged in as the carrier manager M001 through the login screen (up to the main screen it starts). */
    public static void login() {
        TestSession.freshStart();
        // agreed before: the agreement's tap (App.initAgreedSdks) fails here on the WeChat SDK's bytecode
        // (VerifyError under Robolectric), so its toast setup is done as it does it
        Application app = RuntimeEnvironment.getApplication();
        PrefsCache.saveBoolean(app, "kShowAgreement", true);
        ToastUtils2.init(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        LoginActivity login = TestSession.openLogin();
        // The agreement row is tapped before the account is typed and the login is sent.
        login.findViewById(lgwl.tms.R.id.llAgreement).performClick();
        TestSession.typeAndLogin(login, "M001", "654321");
        // Waits until the login screen has started its next screen; anything other than the main
        // screen fails the login.
        ServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        if (!MainActivity.class.getName().equals(shadowOf(login).getNextStartedActivity().getComponent().getClassName())) {
            throw new AssertionError("login failed");
        }
    }

    /** The manager's Home menu of that code, as the server sends it: with its child menus (seed rows name their parentCode). */
    public static VMMenu menu(ReplacementServer server, String code) {
        // The rows come from the server state's menus under trucksCarrier.
        JSONArray rows = server.state.getJSONObject("menus").getJSONObject("trucksCarrier").getJSONArray("menus");
        VMMenu menu = null;
        ArrayList<VMMenu> children = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // A row with the code becomes the menu, and a later match replaces it; rows whose
            // parentCode is the code become its children in seed order.
            if (code.equals(row.getString("menuCode"))) {
                menu = row.toJavaObject(VMMenu.class);
            } else if (code.equals(row.getString("parentCode"))) {
                children.add(row.toJavaObject(VMMenu.class));
            }
        }
        if (menu == null) {
            throw new AssertionError("no menu " + code);
        }
        // The children are set even when none were found, so the menu then carries an empty list.
        menu.setChildMenus(children);
        return menu;
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        ServerRule.waitFor(() -> TestSession.texts(activity).contains(text));
    }

    /** Clicks the row of a list at the position (laid out first). */
    public static void clickRow(RecyclerView list, int position) {
        // A measure with zero specs followed by a layout to 1080 by 1920 makes the list bind its
        // rows; without a layout findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static List<String> texts(Activity activity) {
        return TestSession.texts(activity);
    }

    /** Waits for a shown dialog and taps its button (R.id.confirmTextView: the right option). */
    public static void tapDialog(int buttonId) {
        // Dialogs often open after a server answer, so the helper polls until the latest dialog
        // shows and holds the button.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(buttonId) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the latest toast says the text. */
    public static void waitForToast(String text) {
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A photo as the picker (PictureSelector) answers it: a small JPEG in the app's cache. */
    public static ArrayList<LocalMedia> pickedPhoto() {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
            // An 8 by 8 bitmap compressed to JPEG at quality 90; both the path and the real path
            // point at the file.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            return list;
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void returnResult(Activity from, Activity to) {
        // The result is delivered under the intent the finished screen was started with, with its
        // result code and data; to must be the screen that started from.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Fails unless each field (title and value) of the first row container of that id under root shows whole on the screen. */
    public static void assertFieldsShown(android.view.View root, int containerId) {
        // 20 ms of clock time let a frame pass, so the fields are laid out before they are
        // measured.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out
        android.view.ViewGroup fields = root.findViewById(containerId);
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Each child of the container is cast to WaybillInfoTitleView, so any other kind of
            // child throws ClassCastException.
            lgwl.tms.views.waybillTitleView.WaybillInfoTitleView field = (lgwl.tms.views.waybillTitleView.WaybillInfoTitleView) fields.getChildAt(i);
            for (android.widget.TextView text : new android.widget.TextView[]{field.waybillInfoTitleView, field.waybillInfoContentView}) {
                android.graphics.Rect shown = new android.graphics.Rect();
                // the first line's strokes, from its baseline, lie inside what the text view draws
                android.graphics.Rect ink = new android.graphics.Rect();
                // The ink bounds are relative to the baseline, with top negative: at baseline 30
                // with ink top -22 and bottom 6, the strokes span 8 to 36 of the view.
                text.getPaint().getTextBounds(text.getText().toString(), 0, text.length(), ink);
                // Fields that are not VISIBLE are skipped. A shown field fails when its visible
                // rect is clipped in width or height, when it is shorter than one line, or when
                // the ink runs above the top or into the bottom padding.
                if (field.getVisibility() == android.view.View.VISIBLE && (!text.getGlobalVisibleRect(shown) || shown.width() != text.getWidth()
                        || shown.height() != text.getHeight() || text.getHeight() < text.getLineHeight()
                        || text.getBaseline() + ink.top < 0 || text.getBaseline() + ink.bottom > text.getHeight() - text.getPaddingBottom())) {
                    throw new AssertionError("not shown whole: " + text.getText() + " " + shown);
                }
            }
        }
    }
}
