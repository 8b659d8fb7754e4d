package lgwl.tms.modules.localAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Handler;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.util2.StorageUtils;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.adapter.localAlbum.LocalAlbumAdapter;
import lgwl.tms.adapter.localAlbum.LocalAlbumBrowseAdapter;
import lgwl.tms.modules.path.MediaSession;
import lgwl.tms.modules.reissueImage.ReissueImageActivity;
import stubs.ServerRule;

/** The camera returns the photo with its verification JSON, the local album returns the picked files. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A phone's camera: the picture arrives after takePicture has returned (Robolectric's answers inside the call). */
    @Implements(android.hardware.Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                                   android.hardware.Camera.PictureCallback jpeg) {
            new Handler(Looper.getMainLooper()).post(() -> PhoneCamera.super.takePicture(shutter, raw, jpeg));
        }
    }

    /** The phone's back camera. */
    public static void backCamera() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The camera screen started by the intent, tapped once: it takes its shots and finishes with the photo. */
    public static CameraActivity shoot(Intent toCamera) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        TestSession.press(camera.cameraImageView);
        // two shots 360 ms apart, then the location fix
        ServerRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return camera.isFinishing();
        });
        return camera;
    }

    /** The shutter shows on a phone's screen; the shot is stored on the server with the reissue. */
    @Test
    @Config(shadows = PhoneCamera.class, qualifiers = "w411dp-h891dp-xxhdpi")
    public void cameraReturnsThePhotoPathWithTheVerificationJson() throws Exception {
        // through the login screen, which keeps the login's differenceTime as the offset of the camera's clock
        TestSession.freshStart();
        TestSession.loginToMain("D001", "123456");
        TestSession.locationFix(RuntimeEnvironment.getApplication());
        backCamera();

        // the reissue screen's camera option: the camera with the waybill's verification
        ReissueImageActivity reissue = TestSession.open(ReissueImageActivity.class, "IntentNumber", "MK5001",
                "IntentWaybillNumber", "PC20261000", "IntentReissueImageWaybillType", 1);
        reissue.openCamera();
        Intent toCamera = shadowOf(reissue).getNextStartedActivity();
        CameraActivity camera = shoot(toCamera);

        assertEquals(1, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("IntentCameraImagePtah");
        String bytes = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(bytes.contains("\"number\":[\"PC20261000\"]"));
        assertTrue(bytes.contains("\"lat\":\"31."));

        shadowOf(reissue).receiveResult(toCamera, 1, shadowOf(camera).getResultIntent());
        TestSession.tap(reissue.signSubmitBtn);
        ServerRule.waitFor(() -> shadowOf(reissue).getResultCode() == 6);
        com.alibaba.fastjson.JSONObject mark = (com.alibaba.fastjson.JSONObject) server.server.state.getJSONArray("marks").stream()
                .filter(m -> "MK5001".equals(((com.alibaba.fastjson.JSONObject) m).getString("id"))).findFirst().get();
        assertTrue(server.server.file(mark.getJSONArray("atts").getString(0)) != null);
    }

    /** A phone with a back camera only: the preview is set up, a switch keeps that camera, and a held shutter records a video. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aSwitchKeepsTheOnlyCameraAndAHeldShutterRecordsAVideo() throws Exception {
        TestSession.freshStart();
        TestSession.loginToMain("D001", "123456");
        backCamera();
        ReissueImageActivity reissue = TestSession.open(ReissueImageActivity.class, "IntentNumber", "MK5001",
                "IntentWaybillNumber", "PC20261000", "IntentReissueImageWaybillType", 1);
        reissue.openCamera();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(reissue).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_720P, org.robolectric.shadows.ShadowCamcorderProfile
                .createProfile(30, android.media.CamcorderProfile.QUALITY_720P, 2, 2, 4000000, 30, 1280, 720, 3, 96000, 44100, 1));
        camera.surfaceCallback.surfaceCreated(camera.cameraSurfaceView.getHolder());
        assertEquals(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, camera.cameraController.getCamera().getParameters().getFocusMode());
        TestSession.tap(camera.imgCamera);
        assertTrue(camera.cameraController.getCamera() != null);

        android.graphics.Rect shown = TestSession.shownWhole(camera.cameraImageView);
        long t = android.os.SystemClock.uptimeMillis();
        camera.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        Thread.sleep(2200);
        ShadowLooper.idleMainLooper();
        camera.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2200, android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        assertEquals(2, shadowOf(camera).getResultCode());
        assertTrue(shadowOf(camera).getResultIntent().getStringExtra("IntentCameraMp4Ptah").endsWith(".mp4"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void localAlbumReturnsTheSelectedFiles() throws Exception {
        MediaSession.login("D001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        File day = new File(StorageUtils.getBasePath(app), "2026-12-14");
        day.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg", "notes.txt"}) {
            Files.write(new File(day, name).toPath(), new byte[]{1});
        }
        new File(day, "folder.png").mkdirs();
        for (int i = 0; i < 18; i++) {      // seven rows: more than the screen holds
            Files.write(new File(day, "more" + i + ".jpg").toPath(), new byte[]{1});
        }

        // the folder as the album list opens it, 2 files allowed
        LocalAlbumActivity album = TestSession.open(LocalAlbumActivity.class, "IntentLocalAlbumFile", day,
                "IntentLocalAlbumSelectFiles", new ArrayList<File>(), "IntentLocalAlbumSelectFileCount", 2,
                "IntentTitle", day.getName());
        // only the jpg and png files, not the text file nor the folder named like a picture
        assertEquals(21, album.imageFiles.size());

        RecyclerView grid = album.mRecyclerView;
        for (int i = 0; i < 3; i++) {
            TestSession.tap(((LocalAlbumAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(i)).selectStateView);
        }
        // the third, in the column at the screen's edge, is refused: the count allowed is 2
        assertEquals(2, album.selectFiles.size());
        TestSession.tap(album.completeTextView);
        assertEquals(3, shadowOf(album).getResultCode());
        ArrayList<?> files = (ArrayList<?>) shadowOf(album).getResultIntent().getSerializableExtra("IntentLocalAlbumSelectFiles");
        assertEquals(2, files.size());
    }

    /** The reissue screen's album: the folder list shows the folder, and a photo picked in it comes back (ticked over its square thumbnail; through 完成 in the photo browser). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void albumFolderListOpensAndAPickedPhotoReachesTheReissueScreen() throws Exception {
        MediaSession.login("D001", "123456");
        File day = new File(StorageUtils.getBasePath(RuntimeEnvironment.getApplication()), "2026-12-15");
        day.mkdirs();
        File photo = new File(day, "a.jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ReissueImageActivity reissue = TestSession.open(ReissueImageActivity.class, "IntentNumber", "MK5001",
                "IntentWaybillNumber", "PC20261000", "IntentReissueImageWaybillType", 1);
        reissue.onButtonClick(null, R.id.phoneAlbumView);
        Intent toList = shadowOf(reissue).getNextStartedActivity();
        LocalAlbumListActivity list = (LocalAlbumListActivity) TestSession.start(toList);
        assertTrue(TestSession.texts(list).contains("2026-12-15"));

        int row = list.directories.indexOf(day);
        list.localAlbumListView.performItemClick(null, row, row);
        Intent toAlbum = shadowOf(list).getNextStartedActivity();
        LocalAlbumActivity album = (LocalAlbumActivity) TestSession.start(toAlbum);
        LocalAlbumAdapter.ViewHolder cell = (LocalAlbumAdapter.ViewHolder) album.mRecyclerView.findViewHolderForAdapterPosition(0);
        ServerRule.waitFor(() -> cell.contentView.getDrawable() != null);      // the thumbnail
        TestSession.tap(cell.selectStateView);
        // the photo opens in the browser, ticked there too; its 完成 sends the pick back through the album
        TestSession.tap(cell.contentView);
        Intent toBrowser = shadowOf(album).getNextStartedActivity();
        LocalAlbumBrowseActivity browser = (LocalAlbumBrowseActivity) TestSession.start(toBrowser);
        ServerRule.waitFor(() -> browser.albumBrowseRecyclerView.findViewHolderForAdapterPosition(0) != null
                && ((LocalAlbumBrowseAdapter.ViewHolder) browser.albumBrowseRecyclerView.findViewHolderForAdapterPosition(0)).contentView.getDrawable() != null);
        assertTrue(((LocalAlbumBrowseAdapter.ViewHolder) browser.albumBrowseRecyclerView.findViewHolderForAdapterPosition(0)).selected);
        assertTrue(TestSession.texts(browser).contains("完成(1)"));
        assertFalse(TestSession.texts(browser).contains("刷新"));      // only the other browser refreshes
        TestSession.tap(browser.albumBrowseConfirmTextView);
        assertEquals(1, shadowOf(browser).getResultCode());
        shadowOf(album).receiveResult(toBrowser, 1, shadowOf(browser).getResultIntent());
        shadowOf(list).receiveResult(toAlbum, 3, shadowOf(album).getResultIntent());
        shadowOf(reissue).receiveResult(toList, 3, shadowOf(list).getResultIntent());
        assertEquals(photo.getAbsolutePath(), reissue.imageAdapter.getImages().get(0).getImagePath());
    }
}
