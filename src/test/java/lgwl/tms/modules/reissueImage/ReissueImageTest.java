/*
 * Checks the image reissue screen end to end against the server in ServerRule. A submit with no
 * photo is refused with a toast. Two files fed back as the album's result then fill the image
 * adapter. A second submit uploads them and records both on the mark, which is read back from the
 * server's marks array by id once the screen sets result code 6.
 */
package lgwl.tms.modules.reissueImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.modules.path.MediaSession;
import stubs.ServerRule;
import lgwl.tms.TestSession;

/** Reissue waybill images from the history details. */
@RunWith(RobolectricTestRunner.class)
public class ReissueImageTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Finds a mark in the server state by id; a missing id fails the test with the id as the
     * message instead of returning null.
     */
    private JSONObject mark(String id) {
        for (Object m : server.server.state.getJSONArray("marks")) {
            if (id.equals(((JSONObject) m).getString("id"))) {
                return (JSONObject) m;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void reissueUploadsThePhotosAndRecordsThemOnTheMark() throws Exception {
        MediaSession.login("D001", "123456");
        // as the car history details open it for its "UploadImg2Trucks" button
        ReissueImageActivity screen = TestSession.open(ReissueImageActivity.class, "IntentNumber", "MK5001",
                "IntentWaybillNumber", "PC20261000", "IntentReissueImageWaybillType", 1);

        // nothing picked: refused with the code's message
        screen.signSubmitBtn.performClick();
        assertEquals(screen.getString(R.string.home_header_sign_no_image), ShadowToast.getTextOfLatestToast());

        // two photos come back from the local album (result 3)
        ArrayList<File> picked = new ArrayList<>();
        // Writes two four-byte files into the cache directory, so the upload has real files to
        // send.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
            picked.add(f);
        }
        // the photo chooser's album button
        screen.onButtonClick(null, R.id.phoneAlbumView);
        Intent toAlbum = shadowOf(screen).getNextStartedActivity();
        // The started intent carries 3 as the album's file count.
        assertEquals(3, toAlbum.getIntExtra("IntentLocalAlbumListSelectFileCount", 0));
        // Result code 3 with the file list is what the screen reads as the album's answer; two
        // files give two images in the adapter.
        shadowOf(screen).receiveResult(toAlbum, 3, new Intent().putExtra("IntentLocalAlbumSelectFiles", picked));
        assertEquals(2, screen.imageAdapter.getImages().size());

        screen.signSubmitBtn.performClick();
        // Waits until the screen sets result code 6; only then are both attachments expected on
        // the mark.
        ServerRule.waitFor(() -> shadowOf(screen).getResultCode() == 6);
        assertEquals(2, mark("MK5001").getJSONArray("atts").size());
        // server.file looks up the stored upload by the first attachment's tag; non-null means the
        // bytes reached the server.
        assertTrue(server.server.file(mark("MK5001").getJSONArray("atts").getString(0)) != null);
    }
}
