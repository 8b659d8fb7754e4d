/*
 * Runs a live camera scanner for QR codes. Each OpenCV preview frame is rotated and resized in
 * portrait, letterboxed to 640x640 and passed to an ONNX detector; its boxes are scaled back to
 * frame pixels, cropped and decoded with ZXing. For qrType 1 and 2 the decoded text must
 * AES-decrypt to six digits, while other types keep the raw text. New codes go into
 * recognizedCodes, and each frame that adds codes is stored in resultImages under its sorted,
 * comma-joined codes. Types 2 and 4 finish on the first new code; otherwise the submit button
 * trims resultImages and returns either saved image paths (result 5) or the joined codes (result
 * 7).
 */
package lgwl.tms.modules.localAlbum;

import ai.onnxruntime.OrtException;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.util2.AssetCopier;
import app.util2.BitmapUtils;
import app.util2.OnnxDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.web.VMWebCGWLPhotograph;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCameraView;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import com.google.zxing.MultiFormatReader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;

import com.google.zxing.common.HybridBinarizer;

/**
 * onCameraFrame writes the state below, and Runnables posted through handler read it on the main
 * looper.
 */
public class NumberActivity extends AppCompatActivity implements CameraBridgeViewBase.CvCameraViewListener2 {

    /**
     * Stays null if copying the model asset throws IOException; every frame then ends in the
     * generic catch of onCameraFrame and is shown without boxes.
     */
    public OnnxDetector detector;
    public JavaCameraView cameraView;
    /**
     * onCameraFrame works on a local of the same name, so this field only follows the view's start
     * and stop callbacks.
     */
    public Mat frameMat;
    public ImageView flashView;
    public boolean flashOn = false;
    /**
     * One-shot guard so types 2 and 4 post only one finishing Runnable, even if later frames
     * decode new codes before finish takes effect.
     */
    public boolean firstScan = true;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Distinct codes in order of first sighting; its size drives the count label and the per-frame
     * check on whether a frame added anything.
     */
    public List<String> recognizedCodes = new ArrayList<>();
    /**
     * Each map is built with a single entry: the comma-joined codes of one frame mapped to that
     * frame's bitmap, and readers take only the first key.
     */
    public List<Map<String, Bitmap>> resultImages = new ArrayList<>();
    public int frameCount = 0;
    public TextView countText;
    public VMWebCGWLPhotograph photograph;
    public Button submitButton;
    /**
     * Set in onCreate. Types 1 and 2 decrypt codes, types 2 and 4 finish on the first new code,
     * and types 1 and 2 return images while the others return joined codes.
     */
    public int qrType;
    public final int qrScanMode = 2;
    /**
     * AES accepts only 16-, 24- or 32-byte keys, and CBC needs a 16-byte IV, so changing these
     * strings must keep those lengths.
     */
    public static String aesKey = "YOUR_16_BYTE_KEY";
    public static String aesIv = "1234567890123456";
    /**
     * Copied into every saved result. It stays null when a photograph extra is passed, and becomes
     * the text "null" when the code extra is absent.
     */
    public String code;

    /**
     * Enables the camera once OpenCV is ready; onResume calls it directly when the bundled library
     * loads, and other statuses go to the base class handling.
     */
    public BaseLoaderCallback openCvLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                    cameraView.enableView();
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };

    /**
     * Base64-decodes the text, then decrypts it with AES/CBC/PKCS5 using the static key and IV and
     * reads the result as UTF-8. Any failure, such as plain QR text or bad padding, returns null,
     * which onCameraFrame treats as a rejected code.
     */
    public static String decryptCode(String encryptedCode) {
        try {
            byte[] keyBytes = aesKey.getBytes("ASCII");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(aesIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] decryptedBytes = cipher.doFinal(android.util.Base64.decode(encryptedCode, android.util.Base64.DEFAULT));
            return new String(decryptedBytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap takes the mat's column and row counts as its width and height; Utils.matToBitmap
     * fills it from the mat's pixels.
     */
    public static Bitmap matToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * Scales uniformly so the whole image fits and draws it at the top-left with a gray fill. For
     * example, 1280x720 into 640x640 gives scale min(0.5, 0.889)=0.5, so the image is 640x360 and
     * rows 360 to 639 stay gray. Because there is no offset, scaleBoxes can map boxes back by
     * dividing by the scale alone.
     */
    public static Bitmap letterboxBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        float scale = Math.min((float) targetWidth / originalWidth, (float) targetHeight / originalHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        Bitmap outputBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(android.graphics.Color.GRAY);
        canvas.drawBitmap(scaledBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        return outputBitmap;
    }

    /**
     * Writes each stored bitmap as a quality-100 JPEG into public DCIM and registers it with the
     * media scanner. It returns a JSON list of qcCode, code and imagePath under result code 5,
     * then stops the camera and finishes. An entry whose write throws IOException is skipped, so
     * the list can be shorter than resultImages.
     */
    public final void saveImagesAndReturn() {
        // Save images to local storage
        List<Map<String, String>> results = new ArrayList<Map<String, String>>();
        for (int i = 0; i < resultImages.size(); i++) {
            Map<String, Bitmap> item = resultImages.get(i);
            String qcCode = item.keySet().iterator().next();
            Bitmap bitmap = item.get(qcCode);
            System.out.println();
            // Generate a unique filename using timestamp and index
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            // The timestamp has one-second resolution, so the index keeps names distinct within
            // one call; three images saved in the same second get _0_, _1_ and _2_.
            String fileName = timestamp + "_" + i + "_qcCodeImg.jpg";

            File file = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), fileName);

            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            // Notify gallery to pick the image
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
            String absolutePath = file.getAbsolutePath();

            Map<String, String> result = new HashMap<>();
            result.put("qcCode", qcCode);
            result.put("code", this.code);
            result.put("imagePath", absolutePath);
            results.add(result);
        }
        // Return results as JSON array
        Intent returnIntent = new Intent();
        returnIntent.putExtra("IntentCGWLQRImage", JSON.toJSONString(results));
        // Result code 5 tells the caller to read IntentCGWLQRImage, while returnReissueResult uses
        // 7.
        setResult(5, returnIntent);

        cameraView.disableView();

        finish();
    }

    /**
     * Copies only the first four values of each row, so any extra detector columns are dropped. It
     * multiplies them by the factor and converts centre format to corners. Example: (100, 50, 40,
     * 20) with factor 3 becomes (300, 150, 120, 60), then (240, 120, 360, 180).
     */
    public float[][] scaleBoxes(float[][] xywhBoxes, float scaleFactor) {
        float[][] scaledBoxes = new float[xywhBoxes.length][4];
        for (int i = 0; i < xywhBoxes.length; i++) {
            System.arraycopy(xywhBoxes[i], 0, scaledBoxes[i], 0, 4);
        }

        // Scale the boxes
        for (int i = 0; i < scaledBoxes.length; i++) {
            for (int j = 0; j < 4; j++) {
                scaledBoxes[i][j] *= scaleFactor;
            }
        }

        float[][] xyxyBoxes = xywhToXyxy(scaledBoxes);

        return xyxyBoxes;
    }

    /**
     * Returns every recognized code joined by commas as JSON {"qrCode": ...} under result code 7;
     * an empty list gives an empty string.
     */
    public final void returnReissueResult() {
        Intent returnIntent = new Intent();
        JSONObject res = new JSONObject();
        res.put("qrCode", String.join(",", recognizedCodes));
        returnIntent.putExtra("IntentResultReissueQRImage", JSON.toJSONString(res));
        setResult(7, returnIntent);

        cameraView.disableView();
        finish();
    }

    /**
     * Converts centre x, centre y, width and height to corners by half-widths. For example, (100,
     * 50, 40, 20) becomes (80, 40, 120, 60).
     */
    public float[][] xywhToXyxy(float[][] xywhBoxes) {
        float[][] xyxyBoxes = new float[xywhBoxes.length][4];

        for (int i = 0; i < xywhBoxes.length; i++) {
            // Calculate the top-left coordinates
            xyxyBoxes[i][0] = xywhBoxes[i][0] - xywhBoxes[i][2] / 2;
            xyxyBoxes[i][1] = xywhBoxes[i][1] - xywhBoxes[i][3] / 2;

            // Calculate the bottom-right coordinates
            xyxyBoxes[i][2] = xywhBoxes[i][0] + xywhBoxes[i][2] / 2;
            xyxyBoxes[i][3] = xywhBoxes[i][1] + xywhBoxes[i][3] / 2;
        }

        return xyxyBoxes;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Allocates an RGBA mat at the preview size.
        frameMat = new Mat(height, width, CvType.CV_8UC4);
    }

    @Override
    public void onCameraViewStopped() {
        frameMat.release();
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // Rotation and resizing write into this mat in place, and the mat returned at the end is
        // what the view renders.
        Mat frameMat = inputFrame.rgba();
        // Check if the device is in portrait mode
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // Rotate the frame 90 degrees clockwise
            Core.rotate(frameMat, frameMat, Core.ROTATE_90_CLOCKWISE);
            // Scale the frame to fit the screen
            int screenWidth = cameraView.getWidth();
            int screenHeight = cameraView.getHeight();
            // Fits the rotated frame inside the view with its aspect kept. Example: a 720x1280
            // frame has aspect 0.5625; in a 1080x2400 view scaledWidth is 1350, which exceeds
            // 1080, so the size becomes 1080x1920.
            double aspectRatio = (double) frameMat.width() / frameMat.height();
            double scaledWidth = screenHeight * aspectRatio;
            Size newSize;
            if (screenWidth < scaledWidth) {
                newSize = new Size(screenWidth, screenWidth / aspectRatio);
            } else {
                newSize = new Size(scaledWidth, screenHeight);
            }
            Imgproc.resize(frameMat, frameMat, newSize);
        }

        try {
            Bitmap bitmap = matToBitmap(frameMat);
            Bitmap bmp = letterboxBitmap(bitmap, 640, 640);
            // The detector input is built from the 640x640 letterboxed bitmap, so box coordinates
            // come back in that 640 space.
            float[] image = BitmapUtils.toFloatRgbArray(bmp, 640);

            float[][] results = detector.detect(image);
            // Each result starts with the box as [x, y, w, h]
            if (results != null && results.length > 0) {// Draw bounding boxes and display results

                List<String> currCodes = new ArrayList<>();

                // The factor undoes the letterbox scale. For a 1080x1920 frame, min(640/1920,
                // 640/1080)=1/3, so the factor is 3 and a detector coordinate of 200 maps to 600.
                results = scaleBoxes(results, 1 / Math.min(640f / frameMat.height(), 640f / frameMat.width()));


                // Compared after the loop to tell whether this frame added any new code.
                int recCntBeforeFrame = recognizedCodes.size();
                for (float[] obj : results) {
                    System.out.println(obj);

                    float tlx = obj[0];
                    float tly = obj[1];
                    float brx = obj[2];
                    float bry = obj[3];

                    // Corner coordinates are truncated to int. A box reaching past the frame edge
                    // makes the Mat constructor throw, and the outer catch drops the rest of the
                    // frame.
                    Rect rect = new Rect((int)(tlx), (int)(tly), (int)(brx - tlx), (int)(bry - tly));

                    // This submat shares pixel data with frameMat; the bitmap copy below is what
                    // ZXing reads.
                    Mat croppedMat = new Mat(frameMat, rect);
                    Bitmap croppedBitmap = matToBitmap(croppedMat);

                    int width = croppedBitmap.getWidth();
                    int height = croppedBitmap.getHeight();
                    int[] pixels = new int[width * height];

                    croppedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                    BinaryBitmap zBinaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                    // With no hints, MultiFormatReader tries all supported formats on the
                    // binarized crop.
                    Reader reader = new MultiFormatReader();
                    try {
                        Result zResult = reader.decode(zBinaryBitmap);

                        System.out.println(zResult);

                        if (zResult != null && !zResult.getText().equals("")) {
                            String recognized_code;
                            // For types 1 and 2 only decrypted text of exactly six digits is kept.
                            // "012345" passes, while "12345", "12a456" or a failed decryption skip
                            // to the next box.
                            if (qrType == 2 || qrType == 1) {
                                // check number of text, should be 6 digits
                                recognized_code = decryptCode(zResult.getText());
                                if (recognized_code != null && recognized_code.length() == 6 && recognized_code.matches("\\d+")) {

                                } else {
                                    continue;
                                }
                            } else {
                                recognized_code = zResult.getText();
                            }

                            if (recognized_code == null || recognized_code.equals("")) {
                                continue;
                            }

                            Rect box = new Rect((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height);
                            Imgproc.rectangle(frameMat, box.tl(), box.br(), new Scalar(0, 255, 0), 2);

                            // Get the text size
                            Size textSize = Imgproc.getTextSize(recognized_code, Imgproc.FONT_HERSHEY_SIMPLEX, 2, 2, null);

                            // Calculate the center position relative to the rectangle
                            int centerX = (int) rect.x + ((int) width - (int) textSize.width) / 2;
                            int centerY = (int) rect.y - (int) textSize.height;

                            // Lists every distinct code seen in this frame, known ones included,
                            // so the stored key covers the whole frame.
                            if(currCodes.contains(recognized_code) == false) {
                                currCodes.add(recognized_code);
                            }
                            // The frame is RGBA, so the Scalar holds R, G, B: known codes are
                            // drawn green, and a first sighting is drawn red and recorded.
                            if (recognizedCodes.contains(recognized_code)) {
                                Imgproc.putText(frameMat, recognized_code, new Point(centerX, centerY), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(0, 255, 0), 2);
                            } else {
                                Imgproc.putText(frameMat, recognized_code, new Point(centerX, centerY), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(255, 0, 0), 2);
                                recognizedCodes.add(recognized_code);

                                // Views must be touched on the main thread, so the count label
                                // update is posted through handler.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        countText.setText("已识别二维码：" + recognizedCodes.size() + "个");
                                    }
                                });

                                // Types 2 and 4 finish on the first new code; break leaves the box
                                // loop for this frame.
                                if ((qrType == 2 || qrType == 4)) {
                                    if (firstScan) {
                                        firstScan = false;
                                        String finalRecognized_code = recognized_code;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Map<String, Bitmap> singleMap = new HashMap<>();
                                                // The bitmap is taken when the Runnable runs on the
                                                // main looper, from the mat captured in this frame.
                                                singleMap.put(finalRecognized_code, matToBitmap(frameMat));
                                                resultImages.add(singleMap);

                                                if (qrType == 1 || qrType == 2) {
                                                    saveImagesAndReturn();
                                                } else {
                                                    returnReissueResult();
                                                }
                                            }
                                        });

                                        break;
                                    }
                                }
                            }


                        }
                    } catch (NotFoundException | ChecksumException | FormatException e) {
                        e.printStackTrace();
                    }

                }

                // deal with qrType 2
                if (qrType == 2) {
                    return frameMat;
                }

                // A frame is stored only if it added new codes. Sorting makes the key depend only
                // on the set of codes, so "B" and "A" give "A,B".
                if (recCntBeforeFrame != recognizedCodes.size()) {
                    // Store the frame for the codes recognized in it
                    Map<String, Bitmap> singleMap = new HashMap<>();
                    Collections.sort(currCodes);
                    singleMap.put(String.join(",", currCodes), matToBitmap(frameMat));
                    resultImages.add(singleMap);
                }
            }
        } catch (OrtException e) {
            // Inference errors are rethrown out of the camera callback, while any other exception
            // skips the rest of the frame and it is shown as drawn so far.
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Frames that fail to process are skipped
        }

        return frameMat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_number_photo);


        flashView = findViewById(R.id.iv_code);
        flashView.setOnClickListener(flashToggleListener);

        submitButton = findViewById(R.id.bt_nb);

        countText = findViewById(R.id.tv_qc_code);
        countText.setText("已识别二维码：" + recognizedCodes.size() + "个");

        // Two intent shapes are accepted: a photograph whose QR type string is parsed as an int,
        // or an Integer type extra plus a code extra. The Integer is unboxed, so it must be
        // present when no photograph is passed.
        if(getIntent() != null) {
            photograph = (VMWebCGWLPhotograph)getIntent().getSerializableExtra("IntentResultReissueQR");
            if (photograph != null) {
                qrType = Integer.parseInt(photograph.getQRType());
            }else {
                qrType = (Integer)getIntent().getSerializableExtra("IntentCGWLUploadImageQRCode");
                code = getIntent().getSerializableExtra("IntentCGWLUploadImageCode") + "";
            }
            // Types 2 and 4 finish by themselves, so the submit button is hidden.
            if (qrType == 2 || qrType == 4) {
                submitButton.setVisibility(View.GONE);
            }
        }

        try {
            // Copies the model asset to storage if it is not there yet and opens it. IOException
            // leaves detector null, and OrtException aborts the activity's creation.
            detector = new OnnxDetector(AssetCopier.copyAssetIfAbsent(this, "best1.onnx"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OrtException e) {
            throw new RuntimeException(e);
        }

        cameraView = findViewById(R.id.fd_activity_surface_view);
        cameraView.setVisibility(View.VISIBLE);
        cameraView.setCvCameraViewListener(this);

        // Request 100 asks for camera and storage together; onRequestPermissionsResult enables the
        // view only for that request. Below API 23 permissions come with install, so the view
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                System.out.println();
            } else {
                cameraView.enableView();
                cameraView.setCameraPermissionGranted();
            }
        }else {
            cameraView.enableView();
            cameraView.setCameraPermissionGranted();
        }

        // These storage requests use code 1025, which onRequestPermissionsResult does not act on.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1025);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1025);
            }
        }
        else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1025);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort the list by key length, longest first
                resultImages.sort(new Comparator<Map<String, Bitmap>>() {
                    @Override
                    public int compare(Map<String, Bitmap> map1, Map<String, Bitmap> map2) {
                        // Extract the keys from the maps
                        String key1 = map1.keySet().iterator().next();
                        String key2 = map2.keySet().iterator().next();

                        // Compare the lengths of the keys
                        return Integer.compare(key2.length(), key1.length());
                    }
                });
                // For each entry i, removes from every other entry the codes already in i's key.
                // Empty entries are removed, and j-- revisits the index that shifted down.
                // Example: keys "A,B,C" and "A,D" leave "A,B,C" and "D", while a lone "A,B" entry
                // would be removed.
                for (int i = 0; i < resultImages.size(); i++) {
                    List<String> common = new ArrayList<>(Arrays.asList(resultImages.get(i).keySet().iterator().next().split(",")));

                    for (int j = 0; j < resultImages.size(); j++) {
                        if (i == j) {
                            continue;
                        }
                        // Extract the current key and list of common elements from the map at index j
                        String ckey = resultImages.get(j).keySet().iterator().next();
                        List<String> common1 = new ArrayList<>(Arrays.asList(resultImages.get(j).keySet().iterator().next().split(",")));

                        // Remove any elements that are already present in the list of common elements for the entry at index i
                        Iterator<String> iterator = common1.iterator();
                        while (iterator.hasNext()) {
                            String codeStr = iterator.next();
                            if (common.contains(codeStr)) {
                                iterator.remove();
                            }
                        }
                        if (common1.isEmpty()) {
                            // Remove the entry when no codes are left
                            resultImages.remove(j);
                            j--;
                        } else {
                            // Replace the list of common elements for the map at this index
                            if (!ckey.equals(String.join(",", common1))) {
                                // The bitmap moves to the new key and the old key is removed, so
                                // each map keeps a single entry.
                                resultImages.get(j).put(String.join(",", common1), resultImages.get(j).get(ckey));
                                // Delete the current entry from the map
                                resultImages.get(j).remove(ckey);
                            }
                        }
                    }
                }

                // Types 1 and 2 save the trimmed images; the others return codes joined from
                // recognizedCodes, not from resultImages.
                if (qrType == 1 || qrType == 2) {
                    saveImagesAndReturn();
                } else {
                    returnReissueResult();
                }
            }
        });
    }


    /**
     * flashOn decides whether the click turns the torch off or on, and the icon is swapped to
     * match.
     */
    public View.OnClickListener flashToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_code) {
                if (flashOn) {
                    flashView.setImageResource(R.mipmap.camera_close_flash);
                    // Turn off the flashlight
                    cameraView.turnOffTheFlash();
                    flashOn = false;
                } else {
                    flashView.setImageResource(R.mipmap.camera_open_flash);
                    // Turn on the flashlight
                    cameraView.turnOnTheFlash();
                    flashOn = true;
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // The camera stops while paused; onResume enables it again through the loader callback.
        if (cameraView != null)
            cameraView.disableView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (openCvLoaderCallback != null) {
            // Load OpenCV
            if (!OpenCVLoader.initDebug()) {
                OpenCVLoader.initAsync("4.8.0", this, openCvLoaderCallback);
            } else {
                openCvLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
            }
        } else {
            Log.e("OpenCV", "mLoaderCallback is not initialized");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cameraView != null)
            cameraView.disableView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled, and only its first result, which is the camera
        // permission, is checked.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraView.enableView();
                cameraView.setCameraPermissionGranted();
            } else {
                Toast.makeText(this, "Camera permission is required to use this feature.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
