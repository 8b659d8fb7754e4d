/*
 * Lets a web page's file input in a Tencent X5 WebView get an image from the gallery or the
 * camera. When the page asks for a file, the chooser client keeps the page's callback and asks for
 * camera permission through XXPermissions. If permission is granted, a system chooser opens that
 * combines gallery picking with a camera capture into a timestamped file under the public Pictures
 * folder. The result returns through onActivityResult to handleChooserResult, which hands a Uri
 * array or null back to the page and clears the callback. Progress and title events are also
 * forwarded to the inherited webChromeClient. onCreate enables JavaScript and DOM storage and
 * installs this client.
 */
package lgwl.tms.modules.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WebInputFileActivity extends WebJSScriptActivity {

    //-------------------------------------------------------------------------------
    // start -- Web 文件 上传
    //-------------------------------------------------------------------------------
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set each time the chooser opens. It is the result returned when the camera path comes back
     * without data, and it is the file that scanMediaFile announces.
     */
    public Uri cameraImageUri;
    /**
     * The same value is passed to startActivityForResult and compared in onActivityResult, so only
     * this activity's chooser result is handled here.
     */
    public int requestCode = 1;

    /**
     * WebChrome Client 文件上传
     */
    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Forwards to the inherited webChromeClient so the parent's progress handling keeps
            // working while this client handles file choosing.
            webChromeClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            webChromeClient.onReceivedTitle(view, title);
        }

        /**
         * 网页请求选择文件
         * @param webView
         * @param valueCallback
         * @param fileChooserParams
         * @return
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Returning true commits the app to calling onReceiveValue exactly once. Every later
            // path ends by delivering a value or null. fileChooserParams is not read, so the
            // page's accept types and multiple flag have no effect.
            filePathCallback = valueCallback;
            requestCameraPermission();
            return true;
        }

    };

    /**
     * 打开图片选择器
     */
    public final void openImageChooser() {
        String cameraImageFileDirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;

        // The name is IMG_ followed by the date and time, so each capture gets its own file in
        // that folder.
        String name = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraImageUri = Uri.fromFile(new File(cameraImageFileDirPath + name));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent intentChooser = Intent.createChooser(intentPick, "Image Chooser");
        // EXTRA_INITIAL_INTENTS adds the camera capture as an extra entry next to the gallery pick
        // in the same chooser.
        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        startActivityForResult(intentChooser, requestCode);
    }

    /**
     * 请求摄像头权限
     */
    public final void requestCameraPermission() {
        XXPermissions.with(WebInputFileActivity.this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Runs only after the camera permission is granted, so the camera entry can be
                // used.
                openImageChooser();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (filePathCallback != null) {
                    // Answering null releases the page's pending file input; otherwise it would
                    // keep waiting and never open another chooser.
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
    }

    /**
     * 通知系统媒体库更新(在媒体选择后执行)
     */
    public final void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(cameraImageUri);
        // Asks the media scanner to index cameraImageUri, so a captured photo shows up in the
        // gallery.
        sendBroadcast(scanIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach super. A matching code with no stored callback means no
        // page request is pending, so an error toast is shown instead.
        if (requestCode == this.requestCode) {
            if (filePathCallback != null) {
                // 回调处理 返回值结果
                handleChooserResult(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    /**
     * Web 文件上传时, 选择Chooser 的回调方法 (当用户选择了系统图片库的文件时, data不为空, 否则为空)
     */
    public final void handleChooserResult(int resultCode, Intent data) {
        Log.e("WebUpload", "返回调用方法--chooseAbove");
        // 用户选择了文件
        // Callback根据 Uri[] 上传文件
        if (Activity.RESULT_OK == resultCode) {
            // 编写Image 信息到相册
            this.scanMediaFile();

            // The gallery pick returns its Uri in data. The camera, given EXTRA_OUTPUT, writes to
            // cameraImageUri and usually returns no data, so the else branch reports that file.
            if (data != null) {

                Uri uri = data.getData();
                if (null != uri) {
                    Uri[] uris = new Uri[1];
                    uris[0] = uri;
                    for (int i = 0; i < uris.length; i++) {
                        Log.e("WebUpload", "系统返回URI：" + uris[i].toString());
                    }
                    filePathCallback.onReceiveValue(uris);
                } else {
                    // The result was OK but no Uri came back, so the page gets null, the same as a
                    // cancel.
                    filePathCallback.onReceiveValue(null);
                }

            } else { // 自定义选项
                Log.e("WebUpload", "自定义结果：" + cameraImageUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }

        } else {
            filePathCallback.onReceiveValue(null);
        }

        // Cleared after every outcome so a later onActivityResult cannot answer a request that was
        // already answered.
        filePathCallback = null;
    }
    //-------------------------------------------------------------------------------
    // END -- Web 文件 上传
    //-------------------------------------------------------------------------------


    /**
     * 页面加载完成事件
     */
    @Override
    public void onPageLoaded() {

    }

    @SuppressLint("setJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置启用或者关闭 js执行  默认关闭
        wvLoadHtml.getSettings().setJavaScriptEnabled(true);
        //开启本地DOM存储  解决加载某些网页出现白板
        wvLoadHtml.getSettings().setDomStorageEnabled(true);
        //添加客户端支撑
        wvLoadHtml.setWebChromeClient(chromeClient);
    }
}
