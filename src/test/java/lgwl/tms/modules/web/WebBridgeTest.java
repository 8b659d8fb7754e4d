/*
 * Exercises the web screen's JavaScript bridge under Robolectric. Each test opens
 * WebJSScriptActivity with a URL built as the home screen builds it, takes the object registered
 * as "android" from the shadow WebView, and calls its methods as the page would. Answers to the
 * page are checked through the last JavaScript the shadow evaluated. Flows that start other
 * screens (upload, camera, album, photo browser, WeChat entry) are driven by catching the started
 * intent and returning a result. Uploads and marks are checked in the server's state, and photos
 * the page stores are read back from MediaStore.
 */
package lgwl.tms.modules.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import lgwl.tms.wxapi.WXEntryActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.modules.otherUploadImage.OtherUploadImageActivity;

import app.tms.api.HomeApi;
import app.util.PrefsCache;
import lgwl.tms.modules.path.MediaSession;
import stubs.ServerRule;
import lgwl.tms.TestSession;

/** A web menu's page and the JavaScript bridge it calls. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * A new rule per test instance; openPage logs in against it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The screen and its shadow WebView, both set by openPage, which every test calls first;
     * bridge() and all checks of evaluated JavaScript go through web.
     */
    private WebJSScriptActivity page;
    private ShadowWebView web;

    private void openPage() {
        MediaSession.login("D001", "123456");
        // as the home screen opens a script web menu
        String url = HomeApi.buildPageUrl(RuntimeEnvironment.getApplication(), "http://app.example:8086/oa.html", "OA");
        page = TestSession.open(WebJSScriptActivity.class, "IntentWebHTML", url, "IntentToolbarHidden", false);
        // wvLoadHtml wraps the WebView, so its view is cast to reach Robolectric's shadow.
        web = shadowOf((WebView) page.wvLoadHtml.getView());
        assertEquals(url, web.getLastLoadedUrl());
    }

    /** The page calling its bridge "android". */
    private WebJSScriptActivity.JsBridge bridge() {
        // Returns null if no interface named "android" is registered, and callers then fail with a
        // NullPointerException.
        return (WebJSScriptActivity.JsBridge) web.getJavascriptInterface("android");
    }

    @Test
    public void keyValueCacheAndClose() {
        openPage();
        // The argument is a JSON string with key and value; the value is stored in PrefsCache
        // under the key.
        bridge().setKeyValueCache("{\"key\":\"draft\",\"value\":\"v1\"}");
        assertEquals("v1", PrefsCache.getString(page, "draft", null));
        bridge().getKeyValueCache("{\"key\":\"draft\"}");
        // Idling the main looper lets any queued call back into the page run before the last
        // script is read.
        ShadowLooper.idleMainLooper();
        String js = web.getLastEvaluatedJavascript();
        // e.g. storing draft=v1 and then asking for draft gives a call starting with
        // jsGetKeyValueCache( whose JSON holds "value":"v1".
        assertTrue(js, js.startsWith("jsGetKeyValueCache(") && js.contains("\"value\":\"v1\""));

        bridge().getOrganizeInfo("{}");
        ShadowLooper.idleMainLooper();
        assertTrue(web.getLastEvaluatedJavascript().startsWith("jsOrganizeInfo("));

        bridge().close("{}");
        // close finishes the activity directly, so no looper idle is needed before the check.
        assertTrue(page.isFinishing());
    }

    @Test
    public void payAnswersUnpaid() {
        openPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The argument is a quoted JSON string holding tranData, not a JSON object.
        bridge().pay("\"tranData=order-1\"");
        // Waits for any jsPay answer, then insists on the error form, so a success answer fails
        // with the script shown.
        ServerRule.waitFor(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith("jsPay"));
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().startsWith("jsPayError("));
    }

    @Test
    public void weChatMiniProgramResultReachesThePage() {
        openPage();
        // the page pays through the WeChat mini program (WeChat is not installed here)
        bridge().payWXAPI("{\"appId\":\"wx0\",\"userName\":\"gh_pay\",\"path\":\"pages/pay\",\"miniProgramType\":0}");
        // WeChat comes back to the entry screen with the mini program's answer (type 19)
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg is passed on unchanged: the page must receive exactly jsPayError( followed by
        // this text and ), as the last assertion checks.
        resp.extMsg = "{\"succeed\":false,\"code\":\"9999\",\"tranMsg\":\"unpaid\"}";
        // The entry activity is built and handed the mini program's response; it finishes after
        // passing the answer to the page.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals("jsPayError(" + resp.extMsg + ")", web.getLastEvaluatedJavascript());
    }

    @Test
    public void otherUploadImageUploadsThePhotosAndReloadsThePage() throws Exception {
        openPage();
        // a bad argument: the code's own message
        bridge().otherUploadImage("");
        // The empty argument yields only the toast; the started intent read next belongs to the
        // valid call below.
        assertEquals(page.getString(R.string.toast_other_waybill_number_null_text), ShadowToast.getTextOfLatestToast());

        // id, maxCount and sysNum travel in the started intent to OtherUploadImageActivity, which
        // is built from it by hand.
        bridge().otherUploadImage("{\"id\":\"T001\",\"maxCount\":\"3\",\"sysNum\":\"PC20261000\"}");
        Intent toUpload = shadowOf(page).getNextStartedActivity();
        OtherUploadImageActivity upload = Robolectric.buildActivity(OtherUploadImageActivity.class, toUpload).setup().get();
        upload.signSubmitBtn.performClick();
        // Submitting with no photos gives the same no-image toast as the reissue screen.
        assertEquals(upload.getString(R.string.home_header_sign_no_image), ShadowToast.getTextOfLatestToast());

        // one photo from the album
        upload.photoSourceListener.onButtonClick(null, R.id.phoneAlbumView);
        Intent toAlbum = shadowOf(upload).getNextStartedActivity();
        ArrayList<File> picked = new ArrayList<>();
        File f = new File(page.getCacheDir(), "bill.jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        picked.add(f);
        // Result code 3 with one file puts one image in the grid.
        shadowOf(upload).receiveResult(toAlbum, 3, new Intent().putExtra("IntentLocalAlbumSelectFiles", picked));

        upload.signSubmitBtn.performClick();
        ServerRule.waitFor(() -> shadowOf(upload).getResultCode() == 6);
        androidx.recyclerview.widget.RecyclerView grid = upload.findViewById(R.id.rvPhotoGridView);
        // The stored name is the first image's server tag, set once its upload has been answered;
        // the server must hold a file under it.
        String stored = ((lgwl.tms.adapter.image.SelectImageAdapter) grid.getAdapter()).getImages().get(0).getSeverTag();
        assertTrue(server.server.file(stored) != null);
        // back on the page, which reloads
        shadowOf(page).receiveResult(toUpload, 6, new Intent());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void plsPhotographStoresALoadPointMarkWithItsPhoto() throws Exception {
        openPage();
        // the page photographs waybill T001 at its load point (state 10)
        bridge().PLS_Photograph("{\"id\":\"T001\",\"ip\":\"http://api.example:8219/\",\"singleNum\":\"PC20261000\",\"state\":10}");
        lgwl.tms.modules.otherUploadImage.PLSUploadImageActivity pls = (lgwl.tms.modules.otherUploadImage.PLSUploadImageActivity)
                lgwl.tms.TestSession.start(shadowOf(page).getNextStartedActivity());
        ServerRule.waitFor(() -> lgwl.tms.TestSession.texts(pls).contains("装货照片"));   // the load point's photo slots

        // a location fix, a photo from the camera in the first slot, then submit
        lgwl.tms.TestSession.locationFix(pls);
        // The camera button starts a camera activity whose result carries the photo's path under
        // IntentCameraImagePtah.
        pls.pickerListener.onButtonClick(null, R.id.phoneCameraView);
        File f = new File(pls.getCacheDir(), "load.jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        shadowOf(pls).receiveResult(shadowOf(pls).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("IntentCameraImagePtah", f.getPath()));
        pls.signSubmitBtn.performClick();
        ServerRule.waitFor(() -> shadowOf(pls).getResultCode() == 6);
        com.alibaba.fastjson.JSONArray marks = server.server.state.getJSONArray("marks");
        // The newest mark in the server state is the one just stored; it must be a LoadPoint mark
        // for T001 carrying the uploaded photo.
        com.alibaba.fastjson.JSONObject mark = marks.getJSONObject(marks.size() - 1);
        assertEquals("LoadPoint", mark.getString("state"));
        assertEquals("T001", mark.getString("waybillId"));
        assertTrue(server.server.file(mark.getJSONArray("atts").getString(0)) != null);
    }

    /** The PLS form: location refused on the first 提交, then given: the second 提交 stores the mark. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void plsSubmitGoesThroughWhenLocationIsGivenAfterARefusal() throws Exception {
        openPage();
        bridge().PLS_Photograph("{\"id\":\"T001\",\"ip\":\"http://api.example:8219/\",\"singleNum\":\"PC20261000\",\"state\":10}");
        lgwl.tms.modules.otherUploadImage.PLSUploadImageActivity pls = (lgwl.tms.modules.otherUploadImage.PLSUploadImageActivity)
                TestSession.start(shadowOf(page).getNextStartedActivity());
        ServerRule.waitFor(() -> TestSession.texts(pls).contains("装货照片"));
        pls.pickerListener.onButtonClick(null, R.id.phoneCameraView);
        File f = new File(pls.getCacheDir(), "load.jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        shadowOf(pls).receiveResult(shadowOf(pls).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("IntentCameraImagePtah", f.getPath()));

        // the photo uploads, then the system asks for location and the user refuses
        TestSession.tap(pls.signSubmitBtn);
        // The permission request comes only after the photo upload, so the test waits for it
        // rather than checking right after the tap.
        ServerRule.waitFor(() -> shadowOf(pls).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(pls).getLastRequestedPermission();
        // Every requested permission is answered as denied, with the request's own code and array
        // length, and the screen must answer with the GPS toast.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        pls.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("请授予GPS定位权限", ShadowToast.getTextOfLatestToast());

        // location given, 提交 again
        TestSession.locationFix(pls);
        TestSession.tap(pls.signSubmitBtn);
        ServerRule.waitFor(() -> shadowOf(pls).getResultCode() == 6);
        com.alibaba.fastjson.JSONArray marks = server.server.state.getJSONArray("marks");
        assertEquals("T001", marks.getJSONObject(marks.size() - 1).getString("waybillId"));
    }

    /** The page's camera shot (type 2) and its picked photo (type 1's answer) each end as a gallery row with the photo's bytes. */
    @Test
    public void thePagesPhotosAreStoredInTheGallery() throws Exception {
        openPage();
        lgwl.tms.TestSession.locationFix(page);
        // Type 2 must start CameraActivity, checked by class name before its result is returned.
        bridge().setJSOpenPhoto("{\"type\":2}");
        ShadowLooper.idleMainLooper();
        Intent toCamera = shadowOf(page).getNextStartedActivity();
        assertEquals(lgwl.tms.modules.localAlbum.CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        File shot = new File(page.getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Result code 1 with the shot's path adds one gallery row; the bytes FF D8 01 02 03 read
        // back as "FFD8010203".
        shadowOf(page).receiveResult(toCamera, 1, new Intent().putExtra("IntentCameraImagePtah", shot.getPath()));
        assertEquals(java.util.List.of("FFD8010203"), galleryPhotos());

        // type 1: the picker's answer, a real photo, is kept in the gallery too
        File picked = new File(page.getCacheDir(), "picked.jpg");
        // Compresses an 8x8 bitmap to JPEG at quality 90, giving a real photo file for the
        // picker's answer.
        try (java.io.OutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(picked.getPath());
        // saveSelectedMedia is called directly with the picker's LocalMedia, skipping the picker
        // screen.
        page.saveSelectedMedia(new ArrayList<>(java.util.List.of(media)));
        java.util.List<String> photos = galleryPhotos();
        assertEquals(photos.toString(), 2, photos.size());      // one row per photo
        // Only the leading FFD8 of the second row is checked, not its whole content.
        assertTrue(photos.get(1).startsWith("FFD8"));
    }

    /** Type 4, the app's album: its answer (result 3) is not read as the camera's. */
    @Test
    public void theAppsAlbumAnswerEndsQuietly() {
        openPage();
        // maxCount 1 is sent; the answer below is result code 3 with a file that was never
        // written.
        bridge().setJSOpenPhoto("{\"type\":4,\"maxCount\":1}");
        Intent toAlbum = shadowOf(page).getNextStartedActivity();
        ArrayList<File> picked = new ArrayList<>(java.util.List.of(new File(page.getCacheDir(), "a.jpg")));
        shadowOf(page).receiveResult(toAlbum, 3, new Intent().putExtra("IntentLocalAlbumSelectFiles", picked));
        // The test passes as long as handling the result throws nothing; the class check only
        // confirms which screen was asked for.
        assertEquals(lgwl.tms.modules.localAlbum.LocalAlbumListActivity.class.getName(), toAlbum.getComponent().getClassName());
    }

    /** The page's add, search and 保存 keep clear of its ellipsized title, and 保存 calls the page's method. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void navItemsKeepClearOfTheTitleAndCallThePage() {
        openPage();
        // One group of style 1 holding three items: styles 1 and 2 carry only a method, while
        // style 3 also has a title.
        bridge().setupNavItems("[{\"style\":1,\"items\":[{\"style\":1,\"method\":\"jsAdd\"},{\"style\":2,\"method\":\"jsFind\"},"
                + "{\"style\":3,\"title\":\"保存\",\"method\":\"jsSave\"}]}]");
        // a 10-character title, as onReceivedTitle sets it (Robolectric's WebView has no document title)
        page.toolbar.setTitle("车辆终端安装记录查询");
        TestSession.texts(page);        // a frame: lays the bar out
        // shownWhole gives each view's on-screen rectangle; items may reach into the title's
        // padding, but not into its text area.
        android.graphics.Rect title = TestSession.shownWhole(page.toolbar.titleView);
        for (android.widget.LinearLayout items : new android.widget.LinearLayout[]{page.toolbar.leftLayout, page.toolbar.rightLayout}) {
            for (int i = 0; i < items.getChildCount(); i++) {
                android.graphics.Rect item = TestSession.shownWhole(items.getChildAt(i));
                // e.g. with the title at 100 to 300 and 16 padding on each side, an item must end
                // by 116 or start at 284.
                assertTrue(item.right <= title.left + page.toolbar.titleView.getPaddingLeft() || item.left >= title.right - page.toolbar.titleView.getPaddingRight());
            }
        }
        assertEquals(3, page.toolbar.rightLayout.getChildCount());
        TestSession.tap(TestSession.find(page.toolbar.rightLayout, "保存"));
        // The 保存 item calls its method with null, so the page receives jsSave(null).
        assertEquals("jsSave(null)", web.getLastEvaluatedJavascript());
    }

    /** The page's photo browser shows 刷新, which drops the photo's cached copy so that it loads afresh. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void photoBrowserRefreshDropsTheCachedPhoto() {
        openPage();
        // The URL points at the server's API port, so the photo is fetched from the server in
        // ServerRule.
        String url = "http://api.example:" + stubs.server.ReplacementServer.API_PORT + "/files/advert.png";
        bridge().setJSOpenPhotoBrowser("{\"atts\":[{\"originalUrl\":\"" + url + "\",\"thumbnailUrl\":\"" + url + "\"}],\"currentIndex\":0}");
        lgwl.tms.modules.localAlbum.AlbumBrowseActivity browser = (lgwl.tms.modules.localAlbum.AlbumBrowseActivity) TestSession.follow(page);
        // the photo shows once Glide has stored it (a lookup while it writes would drop its entry)
        android.widget.ImageView photo = browser.findViewById(lgwl.tms.R.id.imageContentView);
        // The loading placeholder is told apart by its intrinsic width, so the wait ends only once
        // a drawable of another width shows.
        int loading = browser.getDrawable(lgwl.tms.R.drawable.ic_image_loading).getIntrinsicWidth();
        ServerRule.waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() != loading);
        // Takes the cached file before the tap; after 刷新 that same file must be gone.
        File cached = app.util2.CacheManager.getInstance().getCachedFile(browser, url);
        TestSession.tap(TestSession.find(browser.albumBrowseRecyclerView, "刷新"));
        assertFalse(cached.exists());
    }

    /** The gallery's photos, oldest first, each as its bytes in hex. */
    private java.util.List<String> galleryPhotos() throws Exception {
        android.content.ContentResolver resolver = page.getContentResolver();
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        java.util.List<String> photos = new ArrayList<>();
        // Rows are sorted by _id, so earlier inserts come first; each row's content is opened
        // through its id URI.
        try (android.database.Cursor rows = resolver.query(images, new String[]{"_id"}, null, null, "_id")) {
            while (rows.moveToNext()) {
                try (java.io.InputStream in = resolver.openInputStream(android.content.ContentUris.withAppendedId(images, rows.getLong(0)))) {
                    // Turns each photo into upper-case hex; e.g. bytes FF D8 07 become "FFD807".
                    photos.add(java.util.HexFormat.of().withUpperCase().formatHex(in.readAllBytes()));
                }
            }
        }
        return photos;
    }

    @Test
    public void locationThenLoginInvalid() {
        openPage();
        lgwl.tms.TestSession.locationFix(page);

        bridge().getJSLocation("{}");
        // The fix set just before lets getJSLocation answer with jsLocationSuccess, which the wait
        // looks for.
        ServerRule.waitFor(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith("jsLocationSuccess("));

        // the page finds the login gone: the code's notice, the session cleared
        bridge().loginInvalid("{}");
        // Idles the looper so the dialog has been shown before the latest one is read.
        ShadowLooper.idleMainLooper();
        assertTrue(lgwl.tms.TestSession.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.dialog_net_invalid_content)));
    }
}
