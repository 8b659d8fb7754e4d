/*
 * Hosts a web page in a WebView, lets that page call native code through a JavaScript bridge, and
 * sends a picked gallery image back to it. onCreate sets up the WebView, registers the bridge as
 * "androidjftinterface", and either POSTs the "params" extra as a form body to the "url" extra or
 * just loads that URL. When permission request 1 is granted, a content picker starts with request
 * code 121. onActivityResult turns the returned Uri into a file path, reads the file,
 * Base64-encodes it and passes it to the page's setImageBase64Str as {"userPhoto": ...}. The exit
 * button reports "99" and unparsable params report "98" through PayUtils.abmResultCallBack.
 */
package com.icbc.ndf.jft;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.icbc.ndf.jft.sanbox.CustomWebChromeClient;
import com.icbc.ndf.jft.sanbox.ICBCWebChromeClient;
import com.icbc.ndf.jft.sanbox.NativeWebViewCommonProxy;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.PayUtils;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.icbc.paysdk.webview.CustomWebView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumWebActivity extends Activity {
    public CustomWebView wv;
    public TextView tv_title;
    /**
     * Parsed form of the "params" extra; it stays null when no params were passed.
     */
    public JSONObject jsonObject;
    private CustomWebChromeClient mClient;

    /**
     * 显示图片
     */
    private void displayImage(String imagePath) {
        // A null path and a file that cannot be read both end in the same "not found" toast, so
        // the page is not called in either case.
        LogUtil.i("displayImage imagePath:" + imagePath);
        if (imagePath != null) {

            byte[] fileBytes = image2Bytes(imagePath);
            if (fileBytes == null) {
                Toast.makeText(AlbumWebActivity.this, "没有找到图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // NO_WRAP keeps the Base64 text on one line, so it can sit inside the javascript: URL
            // below without line breaks.
            String base64 = Base64.encodeToString(fileBytes, Base64.NO_WRAP);
            LogUtil.i("base4图片字符串:" + base64);

            JSONObject jsonObjet = new JSONObject();
            try {
                jsonObjet.put("userPhoto", base64);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (wv != null) {
                // JSONObject's string form quotes and escapes the value, so the page receives an
                // object literal such as setImageBase64Str({"userPhoto":"iVBOR..."}).
                wv.loadUrl("javascript:setImageBase64Str(" + jsonObjet + ")");
            }
            LogUtil.i("javascript:setImageBase64Str(" + jsonObjet + ")");
        } else {
            Toast.makeText(AlbumWebActivity.this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 通过Uri和selection来获取真实的图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Passing a null projection returns every column; only the DATA column of the first row is
        // read. A null cursor or an empty result leaves the path null.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        LogUtil.i("getImagePath cursor:" + cursor);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handImage(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document Uris are mapped to a queryable Uri by provider authority; content and file Uris
        // are handled directly in the branches below.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                //解析出数字格式的id
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                LogUtil.i("获取图片路径1 path:" + imagePath);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // The downloads document id is parsed as a number. A non-numeric id throws
                    // NumberFormatException, which is caught, so imagePath stays null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                LogUtil.i("获取图片路径2 path:" + imagePath);
            } else {
                // For other authorities imagePath stays null, so displayImage then shows its own
                // "not found" toast after this one.
                Toast.makeText(this, "该系统暂不支持01", Toast.LENGTH_SHORT).show();
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri
            imagePath = getImagePath(uri, null);
            LogUtil.i("获取图片路径3 path:" + imagePath);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri，直接获取图片对应的路径
            imagePath = uri.getPath();
            LogUtil.i("获取图片路径4 path:" + imagePath);
        }

        // Every branch ends here, including Uris with any other scheme; a null path becomes the
        // "not found" toast.
        displayImage(imagePath);
    }

    /**
     * Used below API 19, where the picker's Uri is queried directly without document-id handling.
     */
    private void handImageLow(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * The buffer is sized from available() and filled with one read. If the file cannot be opened,
     * the exception is caught and null is returned.
     */
    public static byte[] image2Bytes(String path) {
        byte[] data = null;
        try {
            FileInputStream input = new FileInputStream(new File(path));
            data = new byte[input.available()];
            input.read(data);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 门户入参拼接为格式为 k1=v1&k2=v2&k3=v3 这种格式
     */
    public String makeParamsStringForPortal(JSONObject params) {
        // Values are URL-encoded as UTF-8 but keys are not. For example {"a":"x y","b":"1"} gives
        // "a=x+y&b=1". Pairs follow the JSONObject's key iteration order.
        Iterator<String> iterator = params.keys();
        String str = "";
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                str = str + key + "=" + URLEncoder.encode(params.optString(key), "UTF-8");
            } catch (Exception e) {
                // If encoding throws, the raw value is appended instead, so the pair is never
                // dropped.
                str = str + key + "=" + params.optString(key);
            }
            str = str + "&";
        }
        // Removes the trailing "&". An empty object yields "", so the substring step is skipped.
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 121 is the request code used when the picker is started in onRequestPermissionsResult. A
        // cancelled pick or null data is only logged.
        if (requestCode == 121) {
            LogUtil.i("onActivityResult start");
            if (resultCode == RESULT_OK && data != null) {
                // On API 19 and above the result may be a document Uri, which needs the
                // provider-specific resolution in handImage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //4.4以上的系统使用这个方法处理图片
                    LogUtil.i("读取图片1");
                    handImage(data);
                } else {
                    //4.4以下的系统使用这个方法处理图片
                    LogUtil.i("读取图片2");
                    handImageLow(data);
                }
            }
            LogUtil.i("onActivityResult else (data)");
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abm_web);

        wv = (CustomWebView) findViewById(R.id.wv);
        View tv = findViewById(R.id.tv);

        tv_title = (TextView) findViewById(R.id.tv_title);
        // One proxy instance serves both the page's JavaScript, exposed as
        // window.androidjftinterface, and the chrome client created below.
        NativeWebViewCommonProxy api = new NativeWebViewCommonProxy(this, wv, null);
        wv.addJavascriptInterface(api, "androidjftinterface");
        final WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSavePassword(false);
        ws.setSaveFormData(false);

        String userAgent = ws.getUserAgentString();
        // The suffix is appended to the default user agent string, not substituted for it.
        userAgent += "; Android";
        ws.setUserAgentString(userAgent);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //开启 database storage API 功能
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);

        //setAllowFileAccess enable access of Android file via file:/// in WebView
        ws.setAllowFileAccess(true);
        //setCacheMode
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAppCacheMaxSize(8 * 1024 *1024);
        mClient = new ICBCWebChromeClient(this, api);
        wv.setWebChromeClient(mClient);
        //设置wv的ua
        wv.setWebViewUserAgent("android_jft_001");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view,url);
                // The header title is refreshed after every finished page; an untitled page clears
                // it to "".
                if(view!=null) {
                    tv_title.setText(
                            view.getTitle() != null
                                    ? view.getTitle()
                                    : "");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load waits until the user taps a button: proceed continues this load and
                // cancel stops it.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("SSL认证失败，是否继续访问？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }
        });


        String urlParams = getIntent().getStringExtra("params");
        String url = getIntent().getStringExtra("url");

        if (urlParams != null) {
            try {
                jsonObject = new JSONObject(urlParams);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "入参json格式有误");
                // Parse failure reports "98" and finishes. The return stops the rest of onCreate,
                // including the URL load and the exit listener.
                PayUtils.abmResultCallBack.onSuccess("98");
                finish();
                return;
            }
            // The params are sent as a POST body of already URL-encoded pairs. With no params the
            // URL is loaded with a plain GET.
            wv.postUrl(url, makeParamsStringForPortal(jsonObject).getBytes());

        } else {
            wv.loadUrl(url);
        }


        //退出
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button reports "99" before closing the activity.
                PayUtils.abmResultCallBack.onSuccess("99");
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int repeatCount = event.getRepeatCount();
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 chains two checks: after the first grant, write storage is checked, and
        // if it is missing it is requested again with the same code, so this method runs again.
        // Once it is held, the image picker starts with request code 121. A denial only shows a
        // toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 121);
                    }
                } else {
                    Toast.makeText(this, "应用无法访问相册图库,需在设置中打开应用权限后方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }
}
