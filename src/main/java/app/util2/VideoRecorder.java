/*
 * Records camera video with sound to an mp4 file. prepare configures the recorder for a camera and
 * preview surface and picks the output path, start sets the orientation then prepares and starts,
 * stop ends recording and returns that path, and reset returns the recorder for reuse, after which
 * prepare must run again.
 */
package app.util2;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class VideoRecorder {

    public MediaRecorder recorder;
    public Context context;
    public String outputPath;

    public void prepare(Context context, Camera camera, SurfaceHolder surface) {
        this.context = context;

        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            // MediaRecorder can use the camera only once it is unlocked, and sources must be set
            // before setProfile, which applies the 720p format and encoders.
            camera.unlock();
            recorder.setCamera(camera);
            //音频源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //视频源
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P));
            recorder.setPreviewDisplay(surface.getSurface());

            //设置视频录制的输出路径
            outputPath = LocationUtils.getTmsIconDir(this.context)
                    + "/"
                    + DateUtils.nowDate()
                    + "/"
                    + LocationUtils.randomUuid() + ".mp4";

            File file = new File(outputPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            recorder.setOutputFile(outputPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置
    public void reset() {
        recorder.reset();
    }

    //开始录制
    public void start(int orientation) throws IOException {
        recorder.setOrientationHint(orientation);
        recorder.prepare();
        recorder.start();
    }

    //停止录制
    public String stop() {
        recorder.stop();
        return outputPath;
    }
}
