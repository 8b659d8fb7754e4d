/*
 * Runs a live camera screen that finds QR codes with an ONNX detector, decodes them with ZXing and
 * hands the results back to the calling activity. In portrait, each camera frame is rotated and
 * resized; every frame is then letterboxed to 640x640 for the detector. Each detected box is
 * scaled back to frame coordinates, cropped and decoded, and in modes 1 and 2 the text must
 * decrypt with AES to a six-digit number. Decoded codes accumulate in recognizedCodes and
 * per-frame snapshots in resultImages, shared between the camera callback and the main thread.
 * Results go back on the first new code (modes 2 and 4) or on the scan button, either as saved
 * JPEG paths (modes 1 and 2) or as a comma-joined code list.
 */
package lgwl.tms.modules.localAlbum;

import ai.onnxruntime.OrtException;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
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

import app.util2.OnnxDetector;
import app.util2.BitmapUtils;
import app.util2.AssetCopier;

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

import com.google.zxing.qrcode.QRCodeReader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.Reader;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

public class JavaCameraActivity extends AppCompatActivity implements CameraBridgeViewBase.CvCameraViewListener2 {

    public JavaCameraView cameraView;
    public boolean flashOn = false;
    public ImageView flashImageView;
    /**
     * The key string is turned into bytes as ASCII, and AES accepts only 16, 24 or 32 byte keys,
     * so a key of any other length makes decryptAes return null.
     */
    public static String aesKey = "AES_KEY_PLACEHOLDER"; // 替换为实际的密钥
    /**
     * Used as the CBC initialisation vector, which AES requires to be exactly 16 bytes.
     */
    public static String aesIv = "1234567890123456";

    /**
     * Cleared on the first new code in modes 2 and 4, so the early return is posted only once even
     * though later frames keep arriving.
     */
    public boolean firstCapture = true;
    public Button scanButton;

    /**
     * Read from the launching intent in onCreate and defaults to 0. Modes 1 and 2 require
     * decryption and return saved images, while modes 2 and 4 return on the first new code.
     */
    public int mode;
    public final int fixedMode = 2;


    /**
     * Camera frames arrive off the UI thread, so all view updates and the early return are posted
     * through this handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public OnnxDetector detector;

    public Mat frameMat;


    /**
     * Holds every distinct decoded code across all frames, in first-seen order. Its size drives
     * the status text, and returnQrCodes joins it.
     */
    public List<String> recognizedCodes = new ArrayList<>();
    public TextView statusTextView;

    /**
     * Each map holds exactly one entry: the sorted, comma-joined codes of one frame mapped to a
     * bitmap of that frame. The scan button later rewrites these keys to drop codes repeated
     * across frames.
     */
    public List<Map<String, Bitmap>> resultImages = new ArrayList<>();
    public String code;

    public int unusedCount = 0;

    /**
     * Camera preview starts only after OpenCV reports SUCCESS, whether the call comes from
     * onResume directly or from asynchronous loading.
     */
    public BaseLoaderCallback loaderCallback =
            new BaseLoaderCallback(this) {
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

    public View.OnClickListener flashClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the flash icon's id is handled; flashOn and the icon are switched
                    // together with the view call, so they stay in step.
                    if (view.getId() == R.id.iv_code) {
                        if (flashOn) {
                            // 关闭闪光灯
                            flashImageView.setImageResource(R.mipmap.camera_close_flash);
                            cameraView.turnOffTheFlash();
                            flashOn = false;
                        } else {
                            // 打开闪光灯
                            flashImageView.setImageResource(R.mipmap.camera_open_flash);
                            cameraView.turnOnTheFlash();
                            flashOn = true;
                        }
                    }
                }
            };

    /**
     * Base64-decodes the input, then decrypts it with AES/CBC/PKCS5Padding. Any failure, including
     * bad Base64, wrong key size or bad padding, is caught and yields null, which onCameraFrame
     * treats as a rejected code.
     */
    public static String decryptAes(String encryptedBase64) {
        try {
            byte[] keyBytes = aesKey.getBytes("ASCII");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(aesIv.getBytes()));
            byte[] encryptedData = Base64.decode(encryptedBase64, Base64.DEFAULT);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap matToBitmap(Mat mat) {
        // The bitmap takes the mat's size because Utils.matToBitmap needs both to match.
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * Scales while keeping the aspect ratio so the image fits inside newWidth x newHeight, and
     * fills the rest with gray. Example: 1080x1440 into 640x640 gives scale min(0.593, 0.444) =
     * 0.444, so a 480x640 image followed by a 160-pixel gray strip on the right.
     */
    public static Bitmap letterboxBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // 计算缩放比例
        float scaleX = (float) newWidth / originalWidth;
        float scaleY = (float) newHeight / originalHeight;

        float scale = Math.min(scaleX, scaleY);

        // 创建一个 Matrix 对象进行缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 缩放 Bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // 创建一个新的 Bitmap，并以灰色填充
        Bitmap paddedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawColor(Color.GRAY);

        // 在左上角绘制缩放后的 Bitmap
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));

        return paddedBitmap;
    }

    /**
     * Writes each resultImages bitmap as a JPEG into the public DCIM folder and returns a JSON
     * array of {qcCode, code, imagePath}, one per file written, with result code 5. An entry whose
     * write throws IOException is skipped and leaves no record.
     */
    public final void saveImagesAndReturn() {
        // 保存图片到相册
        List<Map<String, String>> mapList = new ArrayList<>();
        for (int i = 0; i < resultImages.size(); i++) {
            Map<String, Bitmap> map = resultImages.get(i);
            String key = map.keySet().iterator().next();
            Bitmap value = map.get(key);
            System.out.println();

            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            // The loop index keeps names distinct when several images are saved within the same
            // second.
            String fileName = timestamp + "_" + i + "_qcCodeImg.jpg";
            File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                value.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            // Registers the new file with the media scanner so it appears in gallery apps.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, null);
            String path = imageFile.getAbsolutePath(); // 获取图片路径
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("qcCode", key);
            stringMap.put("code", code);
            stringMap.put("imagePath", path);
            mapList.add(stringMap);
        }


        // 返回图片路径
        Intent resultIntent = new Intent();
        resultIntent.putExtra("IntentCGWLQRImage", JSON.toJSONString(mapList));
        setResult(5, resultIntent);
        // The camera is stopped before finishing so no more frames reach onCameraFrame.
        cameraView.disableView();
        finish();
    }

    /**
     * Returns every code in recognizedCodes, not the deduplicated resultImages, as one
     * comma-joined string under "qrCode", with result code 7.
     */
    public final void returnQrCodes() {
        // 返回二维码列表
        Intent resultIntent = new Intent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qrCode", String.join(",", recognizedCodes));
        resultIntent.putExtra("IntentResultReissueQRImage", JSON.toJSONString(jsonObject));
        setResult(7, resultIntent);
        cameraView.disableView();
        finish();
    }

    //转换box
    public float[][] xywhToXyxy(float[][] xywh) {
        // Converts center, width and height rows into corner rows. Example: (100, 50, 40, 20)
        // becomes (80, 40, 120, 60).
        float[][] xyxy = new float[xywh.length][4];
        for (int i = 0; i < xywh.length; i++) {
            xyxy[i][0] = xywh[i][0] - xywh[i][2] / 2.0f;
            xyxy[i][1] = xywh[i][1] - xywh[i][3] / 2.0f;
            xyxy[i][2] = xywh[i][0] + xywh[i][2] / 2.0f;
            xyxy[i][3] = xywh[i][1] + xywh[i][3] / 2.0f;
        }
        return xyxy;
    }

    //转换box
    public float[][] rescaleBoxes(float[][] boxes, float gain) {
        // Only the first four values of each row are copied. Center and size are scaled by the
        // same gain before conversion, which is valid because the letterbox adds no offset.
        float[][] scaledBoxes = new float[boxes.length][4];
        for (int i = 0; i < boxes.length; i++) {
            System.arraycopy(boxes[i], 0, scaledBoxes[i], 0, 4);
        }
        for (int i = 0; i < scaledBoxes.length; i++) {
            for (int j = 0; j < 4; j++) {
                scaledBoxes[i][j] *= gain;
            }
        }
        return xywhToXyxy(scaledBoxes);
    }

    /**
     * Runs on the camera callback thread for every frame and returns the frame to display, drawn
     * with boxes and text. Boxes are decoded in order, and a mode 1 or 2 code that fails
     * decryption ends the frame at once, skipping the remaining boxes and the snapshot.
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        Mat frame = inputFrame.rgba();

        // 获取设备方向
        int rotation = getResources().getConfiguration().orientation;

        if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            // Rotate rgbaMat for portrait mode
            Core.rotate(frame, frame, Core.ROTATE_90_CLOCKWISE);

            // Resize rgbaMat to fit the view while maintaining aspect ratio
            int viewWidth = cameraView.getWidth();
            int viewHeight = cameraView.getHeight();
            // Example: a 480x640 rotated frame has aspect 0.75; a 1080x1920 view has 0.5625, which
            // is smaller, so the frame is fitted by width to 1080x1440.
            double aspectRatio = (double) frame.width() / frame.height();
            double viewAspectRatio = (double) viewWidth / viewHeight;

            Size newSize;
            if (viewAspectRatio < aspectRatio) {
                // Fit width
                newSize = new Size(viewWidth, viewWidth / aspectRatio);
            } else {
                // Fit height
                newSize = new Size(viewHeight * aspectRatio, viewHeight);
            }

            Imgproc.resize(frame, frame, newSize);
        }
        try {
            // The frame is letterboxed to the detector's 640x640 input and flattened to floats
            // before detection.
            final Bitmap bitmap = letterboxBitmap(matToBitmap(frame), 640, 640);
            float[] floatBuffer = BitmapUtils.toFloatRgbArray(bitmap, 640);
            float[][] boxes = detector.detect(floatBuffer);
            if (boxes != null && boxes.length > 0) {
                List<String> qcCodes=new ArrayList<>();
                // This matches the letterbox scale. For a 1080x1440 frame, gain = min(640/1440,
                // 640/1080) = 0.444, so boxes are multiplied by 2.25.
                float gain = Math.min((float) 640 / frame.height(), (float) 640 / frame.width());
                boxes = rescaleBoxes(boxes, 1f / gain);
                // Comparing against this count after the loop tells whether this frame added any
                // new code.
                int oldSize = recognizedCodes.size();
                for (float[] box : boxes) {
                    System.out.println(box);
                    // 提取框的坐标和宽高
                    int x1 = (int) box[0];
                    int y1 = (int) box[1];
                    int boxWidth = (int) (box[2] - box[0]);
                    int boxHeight = (int) (box[3] - box[1]);

                    Rect rect = new Rect(x1, y1, boxWidth, boxHeight);
                    // A box reaching past the frame edge makes this submatrix throw; the outer
                    // catch then returns the frame unchanged.
                    Mat qrCodeImg = new Mat(frame, rect);
                    String contents = "";
                    try {
                        Bitmap bm = matToBitmap(qrCodeImg);
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        int[] pixels = new int[width * height];
                        bm.getPixels(pixels, 0, width, 0, 0, width, height);
                        com.google.zxing.RGBLuminanceSource rgbLuminanceSource = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
                        Reader reader = new QRCodeReader();
                        Result result = reader.decode(binaryBitmap);
                        System.out.println(result);
                        // An empty decode skips only this box, not the whole frame.
                        if (result == null||result.getText().equals("")) {
                            continue;
                        }
                        if(this.mode==2||this.mode==1){
                            // 解密后须为6位数字，否则直接返回当前帧
                            String decision = decryptAes(result.getText());
                            if (decision != null) {
                                // Only exactly six decimal digits are accepted after decryption;
                                // anything else ends processing of this frame.
                                if (decision.length() == 6 && decision.matches("\\d+")) {
                                    contents = decision;
                                }else {
                                    return frame;
                                }
                            } else {
                                return frame;
                            }

                        }else {
                            contents = result.getText();
                        }



                        if (contents == null || contents.equals(""))
                            return frame;

                        //绘制矩形指示
                        Rect qcCodeRect = new Rect(x1, y1, boxWidth, boxHeight);
                        Imgproc.rectangle(frame, qcCodeRect.tl(),qcCodeRect.br(), new Scalar(0, 255, 0),2);

                        // 得到文本的大小，以便调整文本的位置，使其居中
                        Size size = Imgproc.getTextSize(contents, Imgproc.FONT_HERSHEY_SIMPLEX, 2, 2, null);
                        // Centers the text horizontally over the crop and puts it one text-height
                        // above the box's top edge.
                        int textX = x1 + (width - (int) size.width) / 2;
                        int textY = y1 - (int) size.height;
                        if(!qcCodes.contains(contents))
                            qcCodes.add(contents);
                        // Already-seen codes are labeled green; a first-seen code is labeled red
                        // and added to recognizedCodes, which raises the count shown in the status
                        // text.
                        if (recognizedCodes.contains(contents)) {
                            Imgproc.putText(frame, contents, new Point(textX, textY), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(0, 255, 0), 2);
                        } else {
                            Imgproc.putText(frame, contents, new Point(textX, textY), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(255, 0, 0), 2);
                            recognizedCodes.add(contents);
                            //在UI线程中更新状态文本视图
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    statusTextView.setText("已识别二维码：" + recognizedCodes.size() + "个");
                                }
                            });


                            //第一次识别二维码，如果模式为2或4，立即返回结果
                            if (mode == 2 || mode == 4) {
                                if (firstCapture) {
                                    firstCapture = false;
                                    String finalContents = contents;
                                    // The snapshot and the return run on the main thread because
                                    // they touch resultImages and finish the activity. In mode 2
                                    // this path saves images; in mode 4 it returns the code list.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<String, Bitmap> resultMap = new HashMap<>();
                                            resultMap.put(finalContents, matToBitmap(frame));
                                            resultImages.add(resultMap);

                                            if (mode == 1 || mode == 2) {
                                                saveImagesAndReturn();
                                            } else {
                                                returnQrCodes();
                                            }
                                        }
                                    });
                                    // Stops decoding further boxes once the early return is
                                    // posted.
                                    break;
                                }
                            }
                        }
                    } catch (com.google.zxing.NotFoundException | ChecksumException | FormatException e) {
                        e.printStackTrace();
                    }
                }
                // Mode 2 never keeps per-frame snapshots, so its saved image comes only from the
                // first-capture post.
                if (mode == 2) {
                    return frame;
                }
                // The key lists this frame's codes, deduplicated and sorted. Example: a frame
                // seeing old "B" and new "A" stores the key "A,B".
                if (oldSize != recognizedCodes.size()){
                    //只有在检索到了新的二维码解析结果的时候才生效
                    Map<String, Bitmap> resultMap = new HashMap<>();
                    Collections.sort(qcCodes);
                    resultMap.put(String.join(",",qcCodes), matToBitmap(frame));
                    resultImages.add(resultMap);
                }
                return frame;
            }
        } catch (OrtException e) {
            // An inference error is rethrown unchecked, while any other exception leaves the frame
            // displayed without annotation.
            throw new RuntimeException(e);
        } catch (Exception e) {
        }

        return frame;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Allocated at the preview size and released in onCameraViewStopped.
        frameMat = new Mat(height, width, CvType.CV_8UC4);
    }

    @Override
    public void onCameraViewStopped() {
        frameMat.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_photo);
        // 获取ImageView控件
        flashImageView = findViewById(R.id.iv_code);
        flashImageView.setOnClickListener(flashClickListener);

        // 获取Button控件
        scanButton = findViewById(R.id.bt_nb);

        // 获取TextView控件
        statusTextView = findViewById(R.id.tv_qc_code);
        statusTextView.setText("已识别二维码：" + recognizedCodes.size() + "个");
        Intent intent1 = getIntent();
        // Mode comes from the launching intent; 0 means decoded text is used as-is and the button
        // returns the code list.
        mode = intent1.getIntExtra("IntentCGWLUploadImageQRCode", 0);

        // 初始化ONNX检测器
        try {
            // If the model file cannot be copied, the detector stays null and every frame then
            // falls through the generic catch without detection.
            detector = new OnnxDetector(AssetCopier.copyAssetIfAbsent(this, "best1.onnx"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OrtException e) {
            throw new RuntimeException(e);
        }

        // 初始化相机视图
        cameraView = findViewById(R.id.fd_activity_surface_view);
        cameraView.setVisibility(CameraBridgeViewBase.VISIBLE);
        cameraView.setCvCameraViewListener(this);

        // 检查相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                System.out.println();
            } else {
                cameraView.enableView();
                cameraView.setCameraPermissionGranted(); // Set the permission granted flag
            }
        } else {
            cameraView.enableView();
            cameraView.setCameraPermissionGranted(); // Set the permission granted flag
        }


        // Deduplicates snapshots before returning, so each code stays attached to at most one
        // image and images with nothing new are dropped.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 首先按照二维码的数量字数对二维码进行排序

                resultImages.sort(new Comparator<Map<String, Bitmap>>() {
                    // Orders snapshots by the character length of their key, longest first, so
                    // broader snapshots claim codes before narrower ones.
                    @Override
                    public int compare(Map<String, Bitmap> o1, Map<String, Bitmap> o2) {
                        String x = o1.keySet().iterator().next();
                        return Integer.compare(o2.keySet().iterator().next().length(), x.length());
                    }
                });
                //所有的二维码查重

                for (int i = 0; i < resultImages.size(); i++) {
                    //解析二维码，遍历二维码中包含的所有值
                    String[] qcCodes = resultImages.get(i).keySet().iterator().next().split(",");
                    // Every other snapshot loses the codes held by snapshot i. Example: keys "A,B"
                    // and "B,C" leave "A,B" and "C", while keys "A,B" and "A" leave only "A,B".
                    List<String> codeList = new ArrayList<>(Arrays.asList(qcCodes));
                    for (int j = 0; j < resultImages.size(); j++) {
                        //跳过同一张图
                        if (i == j)
                            continue;
                        //解析二维码，遍历二维码中包含的所有值
                        String key = resultImages.get(j).keySet().iterator().next();
                        String[] qcCodes1 = resultImages.get(j).keySet().iterator().next().split(",");
                        //去掉重复值后剩下的二维码
                        List<String> deleteValues = new ArrayList<>(Arrays.asList(qcCodes1));
                        Iterator<String> iterator = deleteValues.iterator();
                        while (iterator.hasNext()) {
                            String value = iterator.next();
                            if (codeList.contains(value)) {
                                iterator.remove(); // 安全地删除元素
                            }
                        }
                        //如果有删除了值之后已经没有内容了，直接删除整个map和图片。
                        if (deleteValues.isEmpty()) {
                            // Decrementing j re-examines the element that has just shifted into
                            // this index.
                            resultImages.remove(j);
                            j--;
                            continue;
                        }
                        //如果删除数组之后map的key没变，表示没有需要更新的
                        if (key.equals(String.join(",", deleteValues)))
                            continue;
                        //key有变化,所以需要更新
                        resultImages.get(j).put(String.join(",", deleteValues), resultImages.get(j).get(key));
                        resultImages.get(j).remove(key);
                    }
                }

                // 如果需要保存图片并返回结果
                if (mode == 1 || mode == 2) {
                    // Only modes 1 and 2 save images; every other mode, including the default 0,
                    // returns codes.
                    saveImagesAndReturn();
                } else {
                    // 返回qrCodeList
                    returnQrCodes();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null)
            cameraView.disableView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the view on pause releases the camera; onResume starts it again through the
        // loader callback.
        if (cameraView != null)
            cameraView.disableView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaderCallback != null) {
            // When OpenCV is bundled and loads synchronously, SUCCESS is delivered directly;
            // otherwise loading is asynchronous and the callback fires later.
            if (!OpenCVLoader.initDebug()) {
                OpenCVLoader.initAsync("4.8.0", this, loaderCallback);
            } else {
                loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
            }
        } else {
            Log.e("OpenCV", "mLoaderCallback is not initialized");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code used in onCreate; on denial the camera stays off and only a
        // toast is shown.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraView.enableView();
                cameraView.setCameraPermissionGranted(); // Set the permission granted flag
            } else {
                Toast.makeText(this, "Camera permission is required to use this feature.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
