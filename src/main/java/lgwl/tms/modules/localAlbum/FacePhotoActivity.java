/*
 * Runs a front-camera face capture that checks each preview frame with OpenCV Haar cascades,
 * uploads one accepted frame and returns the server's verdict to the calling screen. onCreate
 * configures the camera view, fills the tips text from the intent's photograph info and starts
 * location tracking, while onResume loads OpenCV, whose success callback asks for camera
 * permission and then loads the face and eye classifiers. Each frame is mirrored and rotated in
 * portrait, and a frame qualifies only when it holds exactly one face and exactly two eyes. On the
 * fourth qualifying frame, if a location fix exists, the frame is encoded, written to a temp file
 * and uploaded. Both upload callbacks go through sendResult, which returns a JSON result and
 * finishes the activity; the uploading flag and the location fields are the state shared between
 * these paths.
 */
package lgwl.tms.modules.localAlbum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.util2.FileUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.network.progress.ProgressCallback;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.web.VMWebCGWLPhotograph;

import app.location.LocationProvider;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import app.api.SignImageRepository;

import retrofit2.Call;
import retrofit2.Response;

import toast.ToastUtils2;

import okhttp3.RequestBody;

public class FacePhotoActivity extends NetFragmentActivity implements CameraBridgeViewBase.CvCameraViewListener2 {
    public CameraBridgeViewBase cameraView;
    public TextView faceStatusView;
    public TextView tipsView;
    /**
     * Replaced by every camera frame; in portrait these point at newly allocated rotated Mats
     * rather than the view's own buffers.
     */
    public Mat rgbaFrame;
    public Mat grayFrame;
    /**
     * Stays null until camera permission is granted and loadFaceCascade succeeds; until then
     * onCameraFrame finds no faces.
     */
    public CascadeClassifier faceCascade;   // 人脸分类器
    /**
     * Loaded the same way as faceCascade; while null, no eyes are found, so no frame can qualify
     * for upload.
     */
    public CascadeClassifier eyeCascade;

    public Mat cachedMat;
    /**
     * Zero means not computed yet; the first frame sets it to 20% of the gray frame height, and
     * that value is then kept for every later frame.
     */
    public int minFaceSize = 0;
    /**
     * Counts qualifying frames and is not reset when a frame fails the checks, so the four frames
     * that trigger an upload need not be consecutive.
     */
    public int uploadCounter = 0;
    /**
     * Set just before the upload starts; after that, frames skip detection, and both upload
     * callbacks end the activity through sendResult.
     */
    public boolean uploading = false;
    public LocationProvider locationHelper;
    public boolean locationReady = false;
    public double latitude;
    public double longitude;
    /**
     * Status text is always posted through a main-looper handler, so view updates run on the main
     * thread whatever thread delivers the frames.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Comes from the "IntentResultReissueFaceImage" extra and supplies the tips JSON, the state
     * and id form fields, and the authorization, ip and upload URL. Later code dereferences it
     * without null checks, so the caller must provide it.
     */
    public VMWebCGWLPhotograph photographInfo;

    public BaseLoaderCallback openCvLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // On SUCCESS, camera permission is requested first so the classifiers load in the
            // grant callback; any other status is handled by the base loader callback.
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    Log.i("OCVSample::Activity", "OpenCV loaded successfully");
                    // 申请相机权限，授权后加载人脸检测模型
                    requestCameraPermission();
                    cameraView.enableView();
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    /**
     * Must run after setContentView because it looks up views, and after the extra is present
     * because it reads the tips from it. Window brightness is forced to full, 1f.
     */
    public final void init() {
        photographInfo = (VMWebCGWLPhotograph)getIntent().getSerializableExtra("IntentResultReissueFaceImage");
        title = getString(R.string.title_face);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);
        faceStatusView = findViewById(R.id.tv_face);
        faceStatusView.setText("未检测到人脸");
        tipsView = findViewById(R.id.tv_tips);
        // Tips must be a JSON array of objects with a "content" field; for example
        // [{"content":"A"},{"content":"B"}] becomes "A\nB\n" in the tips view.
        JSONArray tipsArray =JSON.parseArray(photographInfo.getTips());
        StringBuffer stringBuffer = new StringBuffer();
        for(int i= 0 ; i < tipsArray.size(); i++){
            stringBuffer.append(tipsArray.getJSONObject(i).getString("content"));
            stringBuffer.append("\n");
        }
        tipsView.setText(stringBuffer.toString());
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        rgbaFrame = inputFrame.rgba();
        grayFrame = inputFrame.gray();
        // In portrait, each frame is mirrored around the vertical axis (flip code 1) and then
        // rotated 90 degrees clockwise into a Mat with swapped dimensions. For example, a frame
        // 640 wide and 480 high becomes 480 wide and 640 high. The gray copy gets the same
        // transform so that detection coordinates match the displayed image.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            Core.flip(rgbaFrame, rgbaFrame, 1);
            Mat rgbaT = new Mat(rgbaFrame.cols(), rgbaFrame.rows(), rgbaFrame.type());
            Core.rotate(rgbaFrame, rgbaT, Core.ROTATE_90_CLOCKWISE);
            rgbaFrame = rgbaT;
            Core.flip(grayFrame, grayFrame, 1);
            Mat grayT = new Mat(grayFrame.cols(), grayFrame.rows(), grayFrame.type());
            Core.rotate(grayFrame, grayT, Core.ROTATE_90_CLOCKWISE);
            grayFrame = grayT;
        }
        if(uploading){
            Mat mat = new Mat();
            return mat;
        }
        // Example: a rotated gray height of 640 gives 128, so faces smaller than 128x128 pixels
        // are ignored. If the rounded value is 0, the field stays 0 and is recomputed on the next
        // frame.
        if (minFaceSize == 0) {
            int height = grayFrame.rows();
            float faceSize = (float) (height * 0.2f);
            if (Math.round(faceSize) > 0) {
                minFaceSize = Math.round(faceSize);
            }
        }
        MatOfRect faces = new MatOfRect();
        if (faceCascade != null) {
            // Uses scale factor 1.1 and minNeighbors 2. The empty maximum Size means there is no
            // upper limit on face size.
            faceCascade.detectMultiScale(grayFrame, faces, 1.1, 2, 2, new Size(minFaceSize, minFaceSize), new Size());
        }
        Rect[] facesArray = faces.toArray();
        Scalar faceColor = new Scalar(0, 255, 0, 255);
        // Only a single face passes on to the eye check; more faces and zero faces each get their
        // own message below.
        if (facesArray.length == 1){
            // 检测到一张人脸后再检测眼睛
            Rect[] facesArray2 = faces.toArray();
            MatOfRect facesRect2 = new MatOfRect();
            if (eyeCascade != null) {
                // Eyes are searched across the whole gray frame, not only inside the face
                // rectangle, with a minimum size of 30x30 pixels.
                eyeCascade.detectMultiScale(grayFrame, facesRect2, 1.1, 3, 2, new Size(30, 30), new Size());
            }
            Rect[] facesArray3 = facesRect2.toArray();
            Scalar eyesColor = new Scalar(0, 0, 255);
            double rotateAngle = getFaceAngle(facesArray2[0]);
            boolean facePose = false;
            // The pose counts as frontal only when exactly two eyes are found and the face angle
            // is within 10 degrees. Because getFaceAngle returns 0 for a detector rectangle, this
            // result follows the eye count.
            if (facesArray3.length == 2){
                int eyeXDiff = Math.abs(facesArray3[0].x-facesArray3[1].x);//两眼x坐标差
                int eyeYDiff = Math.abs(facesArray3[0].y-facesArray3[1].y);//两眼y坐标差
                if( Math.abs(rotateAngle) <= 10){
                    facePose = true;
                }
            }
            if (!facePose) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        faceStatusView.setText("请使用正脸面对摄像头");
                    }
                });
            } else {
                if (facesArray3.length == 2) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            faceStatusView.setText("检测到人脸，请勿移动");
                        }
                    });
                    // The counter reaches 4 on the fourth qualifying frame, which passes the check
                    // against 3, so it resets to 0 and starts an upload attempt.
                    uploadCounter++;
                    if (uploadCounter > 3) {
                        uploadCounter = 0;
                        Mat mRgb = new Mat();
                        // imencode expects BGR channel order, so the RGBA frame is converted
                        // first. The ".png" extension picks the encoding format for the bytes that
                        // are written to the temp file.
                        Imgproc.cvtColor(rgbaFrame, mRgb, Imgproc.COLOR_RGBA2BGR);
                        MatOfByte jpeg = new MatOfByte();
                        final Mat rgb = mRgb;
                        Imgcodecs.imencode(".png", rgb, jpeg);
                        // jpeg.toArray()为当前显示帧编码后的字节流
                        byte[] bytes = jpeg.toArray();
                        VMUploadFile file = new VMUploadFile();
                        file.file = writeTempJpeg(bytes, "tms.jpg");
                        file.fileName = "tms.jpg";
                        file.mediaType = FileUploader.getMediaType(0);
                        // The frames are released once their bytes are encoded; the next frame
                        // replaces both fields.
                        rgbaFrame.release();
                        grayFrame.release();
                        Map<String, RequestBody> param = new HashMap<>();
                        param.put("state", FileUploader.createTextBody(photographInfo.getState()));
                        param.put("id", FileUploader.createTextBody(photographInfo.getId()));
                        // Computed before the asynchronous upload and captured, so both callbacks
                        // report the same serial.
                        final String deviceId = getDeviceId(this);
                        // 已定位才上传
                        if (locationReady) {
                            // Set before the asynchronous call so that frames arriving while it
                            // runs return immediately and cannot start a second upload.
                            uploading = true;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    faceStatusView.setText("正在上传图片，请稍后");
                                }
                            });
                            SignImageRepository.uploadCgwlImage(file, param, photographInfo.getAuthorization(),photographInfo.getIp(),photographInfo.getUpdateUrl(), new ProgressCallback<ApiResult<VMCGWLUploadResult>>() {
                                @Override
                                public void onFailure(Call<ApiResult<VMCGWLUploadResult>> call, Throwable t) {
                                    // A failure is reported as code "-1" with url "false" and both
                                    // flags false, together with the coordinates held when the
                                    // callback runs.
                                    sendResult("-1","false",false,false,latitude,longitude,deviceId);
                                }

                                @Override
                                public void onSuccess(Call<ApiResult<VMCGWLUploadResult>> call, Response<ApiResult<VMCGWLUploadResult>> result) {
                                    // Reads code, url, isReal and isCompare from the response body
                                    // and its data object, both of which are assumed non-null
                                    // here.
                                    sendResult(result.body().getCode(),result.body().getData().getUrl(),result.body().getData().getIsReal(),result.body().getData().getIsCompare(),latitude,longitude,deviceId);
                                }
                            });
                        } else {
                            ToastUtils2.show("请先定位");
                        }
                    }
                } else {
                    mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    faceStatusView.setText("未检测到眼睛，请调整位置");
                                }
                            });

                }
            }
        } else if (facesArray.length > 1) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            faceStatusView.setText("检测到多张人脸，请确认周边环境");
                        }
                    });
        } else {
            // Also reached when faceCascade is still null, because faces then stays empty.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            faceStatusView.setText("请使用正脸面对摄像头");
                        }
                    });
        }
        // In portrait this is the mirrored, rotated copy, so the preview looks like a mirror.
        return rgbaFrame;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Allocated here so that onCameraViewStopped has Mats to release even if no frame ever
        // arrived.
        grayFrame = new Mat();
        rgbaFrame = new Mat();
    }

    @Override
    public void onCameraViewStopped() {
        if (cachedMat != null) {
            cachedMat.release();
        }
        cachedMat = null;
        grayFrame.release();
        rgbaFrame.release();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_photo);
        cameraView = this.findViewById(R.id.fd_activity_surface_view);
        cameraView.enableView();
        cameraView.setClipToOutline(true);
        cameraView.setCameraIndex(CameraBridgeViewBase.CAMERA_ID_FRONT);
        cameraView.setCvCameraViewListener(this);
        init();//初始化视图

        initLocation();//初始化定位参数
        requestLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null) cameraView.disableView();
        // locationHelper is created in onCreate, so it is non-null here.
        locationHelper.stop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // onResume re-enables the view through the OpenCV loader callback.
        if (cameraView != null) cameraView.disableView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // initDebug tries the library bundled in the app; if that fails, initialization goes
        // through OpenCV Manager asynchronously. Otherwise the callback runs at once with SUCCESS,
        // so every resume asks for camera permission again and reloads both classifiers.
        if (!OpenCVLoader.initDebug()) {
            Log.d("OCVSample::Activity", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("4.8.0", this, openCvLoaderCallback);
        } else {
            Log.d("OCVSample::Activity", "OpenCV library found inside package. Using it!");
            openCvLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Packs the upload outcome, coordinates and device serial into JSON under the same extra key
     * used for input. It returns the JSON with result code 6, stops the camera and closes the
     * screen.
     */
    public final void sendResult(String code,String url,boolean isReal,boolean isCompare,double lat, double lng,String serialNo) {
        Intent intent = new Intent();
        JSONObject resultJson = new JSONObject();
        resultJson.put("code", code);
        resultJson.put("url", url);
        resultJson.put("isReal", isReal);
        resultJson.put("isCompare", isCompare);
        resultJson.put("latitude", lat);
        resultJson.put("longitude", lng);
        resultJson.put("serial", serialNo);
        intent.putExtra("IntentResultReissueFaceImage", JSON.toJSONString(resultJson));
        setResult(6, intent);
        cameraView.disableView();
        finish();
    }

    public final void requestLocation() {
        // Either fine or coarse location is enough; if neither is granted, the request is skipped
        // after a toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils2.show("请授予GPS定位权限");
            return;
        }
        //请求GPS定位
        locationHelper.requestOnce();
    }

    //请求权限
    @SuppressLint("CheckResult")
    public final void requestCameraPermission(){
        // Only a full grant loads both classifiers and then tells the view that camera permission
        // is granted. A partial grant only shows a toast asking the user to enable the camera in
        // settings.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback () {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            loadFaceCascade();
                            loadEyeCascade();
                            cameraView.setCameraPermissionGranted();
                        } else {
                            Toast.makeText(FacePhotoActivity.this, "您还没有开启相机权限,请前往设置->应用管理->开启",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 从raw文件夹下拷贝分类器到应用私有目录，加载分类器
     */
    public final void loadFaceCascade(){
        try {
            // CascadeClassifier loads from a file path, so the raw resource is copied 4096 bytes
            // at a time into the app-private "cascade" directory, overwriting any earlier copy. If
            // any step throws, the stack trace is printed and faceCascade keeps its previous
            // value.
            InputStream faceXmlStream = this.getResources().openRawResource(R.raw.haarcascade_frontalface_alt);
            File faceCascadeDir = this.getDir("cascade", android.content.Context.MODE_PRIVATE);
            File faceCascadeFile = new File(faceCascadeDir.getPath(), "haarcascade_frontalface_alt.xml");
            FileOutputStream os = new FileOutputStream(faceCascadeFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = faceXmlStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            faceXmlStream.close();
            os.close();
            faceCascade = new CascadeClassifier(faceCascadeFile.getAbsolutePath());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从raw文件夹下拷贝分类器到应用私有目录，加载分类器
     */
    public final void loadEyeCascade(){
        try {
            // Same copy-then-load procedure as loadFaceCascade, in the same directory under a
            // different file name; on failure eyeCascade keeps its previous value.
            InputStream eyeXmlStream = this.getResources().openRawResource(R.raw.haarcascade_eye_tree_eyeglasses);
            File eyeCascadeDir = this.getDir("cascade", android.content.Context.MODE_PRIVATE);
            File eyeCascadeFile = new File(eyeCascadeDir.getPath(), "haarcascade_eye_tree_eyeglasses.xml");
            FileOutputStream os = new FileOutputStream(eyeCascadeFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = eyeXmlStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            eyeXmlStream.close();
            os.close();
            eyeCascade = new CascadeClassifier(eyeCascadeFile.getAbsolutePath());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取人脸区域的旋转角
     * @param rect 检测到的人脸区域
     */
    public static double getFaceAngle(Rect rect){
        // 计算中心点
        double centerX = rect.x + rect.width / 2.0;
        // For any rectangle with nonzero width and height, both slopes equal height/width, so the
        // numerator is 0 and the angle is 0. Example: for a 100x120 rectangle, both slopes are
        // 1.2, giving atan(0 / 2.44) = 0 degrees.
        double centerY = rect.y + rect.height / 2.0;
        // 左上角到中心点的斜率
        double slopeLeft = (rect.y - centerY) / (rect.x - centerX);
        // 右下角到中心点的斜率
        double slopeRight = (rect.y + rect.height - centerY) / (rect.x + rect.width - centerX);
        // 夹角 = tan-1[(k2 - k1)/(1 + k1×k2)]
        double denominator = 1 + slopeLeft * slopeRight;
        double numerator = slopeRight - slopeLeft;
        double angle = Math.atan(numerator/denominator);
        // 弧度转角度
        return angle * 180 / Math.PI;
    }

    /**
     * Registers locationListener, which keeps updating the fields used for the upload and the
     * result.
     */
    public final void initLocation() {
        locationHelper = new LocationProvider(this);
        locationHelper.start(locationListener);
    }

    public LocationProvider.LocationCallback locationListener = new LocationProvider.LocationCallback() {
        @Override
        public void onLocation(WLLocation location) {
            // Each fix overwrites the coordinates, and the upload callbacks read whichever values
            // are current when they run.
            locationReady = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    };

    public static String getDeviceId(Context context) {
        // ANDROID_ID and the serial are concatenated and hashed into a name-based UUID, so the
        // same pair always yields the same string.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uniqueDeviceId = "";
        String serial = "unknown";
        // Reading the serial can throw, for example without the required permission on API 26 and
        // above; the exception is swallowed and "unknown" is used instead.
        try {
            if (Build.VERSION.SDK_INT < 26){
                serial = android.os.Build.SERIAL;
            }else{
                serial = Build.getSerial();
            }
        }catch (Exception e){

        }
        uniqueDeviceId = UUID.nameUUIDFromBytes((androidId + serial).getBytes()).toString();
        return uniqueDeviceId;
    }

    /**
     * 将字节流数据写入临时 Jpeg 文件，供上传使用。
     * @param bytes 字节流
     * @param name 文件名
     */
    public static File writeTempJpeg(byte[] bytes, String name) {
        // Returns null for null bytes or when any write step fails, so the upload file may be
        // null.
        if (bytes == null)
            return null;
        try {
            // Creates a uniquely named file in the default temp directory with prefix "tms" and
            // suffix ".jpg".
            File file = File.createTempFile("tms", ".jpg");
            // 程序退出时删除
            file.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
