/*
 * Drives the CG photo form that a web page opens through its JavaScript bridge. formIntent opens
 * the web activity, calls the bridge's cgwlUploadImage with the service description for bill S1,
 * and returns the Intent the page started; openForm builds CGWLUploadImageActivity from it and
 * waits for its attachment config. The tests add photos through openPhotoSource, submit, and check
 * the server's cgwl images. The first test also feeds the form's result back to the page and
 * checks the JavaScript the page runs. page and web are set in formIntent and are used later to
 * return that result.
 */
package lgwl.tms.modules.otherUploadImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.tms.api.HomeApi;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.PhotosTest;
import lgwl.tms.modules.path.MediaSession;
import lgwl.tms.modules.web.WebJSScriptActivity;
import stubs.ServerRule;

/** The CG photo form a web page opens through the bridge's cgwlUploadImage. */
@RunWith(RobolectricTestRunner.class)
public class CgwlUploadTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by formIntent; the form's result is delivered to it and its script evaluation is checked
     * afterwards.
     */
    private WebJSScriptActivity page;
    private ShadowWebView web;

    /** The CG form as a web page opens it through the bridge. */
    private Intent formIntent() {
        String url = HomeApi.buildPageUrl(RuntimeEnvironment.getApplication(), "http://app.example:8086/oa.html", "OA");
        page = TestSession.open(WebJSScriptActivity.class, "IntentWebHTML", url, "IntentToolbarHidden", false);
        // The tencent WebView wraps a platform WebView; shadowing the inner view exposes the
        // interface registered as android and the last script evaluated.
        web = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wvLoadHtml)).getView());
        WebJSScriptActivity.JsBridge bridge = (WebJSScriptActivity.JsBridge) web.getJavascriptInterface("android");

        // the page hands over its CG service (URLs, page key) for bill S1
        bridge.cgwlUploadImage("{\"ip\":\"http://api.example:8219/\",\"authorization\":\"cg-page-key\","
                + "\"attConfigUrl\":\"cgwl/attConfig?sentCarSgleId=S1\",\"attConfigDetailUrl\":\"cgwl/attConfigDetail?sentCarSgleId=S1\","
                + "\"updateUrl\":\"cgwl/upload?sentCarSgleId=S1\",\"updateLocalUrl\":\"cgwl/uploadLocal?sentCarSgleId=S1\","
                + "\"deleteOtherImgUrl\":\"cgwl/deleteImg\",\"singleNum\":\"PC20261000\",\"sentCarSgleId\":\"S1\","
                + "\"title\":\"CG拍照\",\"maxCount\":\"3\",\"otherImageType\":\"99\"}");
        // The bridge call starts the form; its Intent is returned so tests can build the form,
        // reopen it and route its result back to the page.
        return shadowOf(page).getNextStartedActivity();
    }

    private CGWLUploadImageActivity openForm(Intent toForm) {
        CGWLUploadImageActivity form = Robolectric.buildActivity(CGWLUploadImageActivity.class, toForm).setup().get();
        // The network is reported connected only after setup; waitFor then holds until attConfigs
        // is filled from the server's config.
        TestSession.networkConnected();
        ServerRule.waitFor(() -> form.attConfigs != null);
        return form;
    }

    @Test
    public void formLoadsDeletesRefusesUploadsAndReportsToThePage() throws Exception {
        MediaSession.login("D001", "123456");
        Intent toForm = formIntent();
        CGWLUploadImageActivity form = openForm(toForm);

        // the server's config: 车头照 (required), 车尾照 holding the stored photo, and "other"
        assertEquals(3, form.photoGridAdapter.getItems().size());
        // Slot 1 (车尾照) comes with the photo already on the server, cg_seed.jpg, at the service's
        // file path.
        VMEquipmentVehicleAttConfig rear = form.photoGridAdapter.getItems().get(1);
        assertEquals("http://api.example:8219/files/cg_seed.jpg", rear.getImageList().get(0).getImageUrl());

        // removing the stored photo deletes it on the server
        form.itemActionListener.onImageRemove(form.photoGridAdapter, rear.getImageList().get(0));
        ServerRule.waitFor(() -> rear.getImageList().isEmpty());
        assertEquals(0, images().size());

        // a submit without the required photo: the code's message
        form.signSubmitBtn.performClick();
        // The refusal names the missing slot by appending 车头照 to the toast_add text.
        assertEquals(form.getString(R.string.toast_add) + "车头照", ShadowToast.getTextOfLatestToast());

        // a photo for 车头照 from the local album
        Intent toAlbum = openPhotoSource(form, R.id.phoneAlbumView);
        ArrayList<File> picked = new ArrayList<>();
        File f = new File(form.getCacheDir(), "head.jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        picked.add(f);
        // A three-byte file from the cache dir is returned under IntentLocalAlbumSelectFiles with
        // result code 3.
        shadowOf(form).receiveResult(toAlbum, 3, new Intent().putExtra("IntentLocalAlbumSelectFiles", picked));

        form.signSubmitBtn.performClick();
        // One upload result means the photo went to the server; the newest record must be for S1,
        // share the result's URL and have its file kept on the server.
        ServerRule.waitFor(() -> form.uploadResults.size() == 1);
        JSONObject stored = images().getJSONObject(0);
        assertEquals("S1", stored.getString("sentCarSgleId"));
        assertEquals(stored.getString("url"), form.uploadResults.get(0).getUrl());
        assertNotNull(server.server.file(stored.getString("file")));

        // the success notice closes the form; the page hears the results
        TestSession.tapDialog(R.id.confirmTextView);
        // Confirming the success notice ends the form with code 7, and that result is handed to
        // the page with the same Intent that started the form.
        assertEquals(7, shadowOf(form).getResultCode());
        shadowOf(page).receiveResult(toForm, 7, shadowOf(form).getResultIntent());
        // Idling the main looper lets the page run the script it queued for the result.
        ShadowLooper.idleMainLooper();
        String js = web.getLastEvaluatedJavascript();
        // The script must call jsCGWLOperationSuccess and include the stored photo's URL.
        assertTrue(js, js.startsWith("jsCGWLOperationSuccess(") && js.contains(stored.getString("url")));
    }

    /** A camera shot for 车头照 carries its slot in the photo's record; the reopened form shows it there (by the shutter on a phone's screen). */
    @Test
    @Config(shadows = PhotosTest.PhoneCamera.class, qualifiers = "w411dp-h891dp-xxhdpi")
    public void aCameraShotIsFiledUnderItsSlot() {
        // through the login screen, which keeps the login's differenceTime as the offset of the camera's clock
        TestSession.freshStart();
        TestSession.loginToMain("D001", "123456");
        TestSession.locationFix(RuntimeEnvironment.getApplication());
        // The camera is set up before the form opens so that the camera screen the popup starts
        // can shoot.
        PhotosTest.backCamera();
        Intent toForm = formIntent();
        CGWLUploadImageActivity form = openForm(toForm);

        // 车头照's camera: two shots, then the location fix
        Intent toCamera = openPhotoSource(form, R.id.phoneCameraView);
        // PhotosTest.shoot runs the camera screen; its result code and Intent are passed to the
        // form as the camera's reply.
        CameraActivity camera = PhotosTest.shoot(toCamera);
        shadowOf(form).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        form.signSubmitBtn.performClick();
        ServerRule.waitFor(() -> form.uploadResults.size() == 1);
        // The newest record is taken because the images array may hold others; an imgType of 101
        // shows the shot was filed under slot 0.
        JSONObject stored = images().getJSONObject(images().size() - 1);
        assertEquals("101", stored.getString("imgType"));
        assertEquals("S1", stored.getString("sentCarSgleId"));

        // Reopening from the same Intent reloads the config from the server, so slot 0 must now
        // show the uploaded URL and slot 2 must stay empty.
        CGWLUploadImageActivity reopened = openForm(toForm);
        assertEquals(stored.getString("url"), reopened.photoGridAdapter.getItems().get(0).getImageList().get(0).getImageUrl());
        assertTrue(reopened.photoGridAdapter.getItems().get(2).getImageList().isEmpty());     // 其他附件
    }

    /** 车头照's photo popup (location on, as the popup asks) and the screen its button opens. */
    private Intent openPhotoSource(CGWLUploadImageActivity form, int button) {
        // Camera, location and storage permissions are all granted, so the popup's buttons reach
        // their screens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The network location provider is enabled because the popup asks for location to be on.
        shadowOf((android.location.LocationManager) form.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        // Slot 0 is 车头照; its add click opens the popup, which waitFor expects to exist before a
        // button is clicked.
        form.itemActionListener.onAddClick(form.photoGridAdapter, 0);
        ServerRule.waitFor(() -> form.photoPopup != null);
        form.photoPopupListener.onButtonClick(form.photoPopup, button);
        return shadowOf(form).getNextStartedActivity();
    }

    private JSONArray images() {
        // The server keeps the CG photo records in the images array under cgwl in its state.
        return server.server.state.getJSONObject("cgwl").getJSONArray("images");
    }
}
