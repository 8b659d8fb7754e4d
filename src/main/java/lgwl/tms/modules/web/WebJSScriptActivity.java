/*
 * Turns the WebActivity page into a hybrid screen: a JsBridge registered as "android" lets page
 * JavaScript call native features such as the camera, gallery, scanning, phone calls, payment, a
 * key/value cache, location and toolbar buttons. Results go back to the page through callJs, which
 * evaluates "name(param)" in the WebView. Screens opened for a result use request codes 1 to 7,
 * and onActivityResult maps them to JavaScript callbacks. Bridge methods run on the WebView's
 * JavaScript thread, so view work is posted with runOnUiThread. The location provider is created
 * on first use and stopped in onDestroy.
 */
package lgwl.tms.modules.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.skateboard.zxinglib.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;

import app.location.LocationProvider;
import app.util2.CompanyCache;
import app.util2.LocationUtils;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import toast.ToastUtils2;
import app.util.PrefsCache;
import scan.BarcodeFormat;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.GalleryEngine;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.image.AMImageVerification;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.models.viewmodel.me.VMCompanyNode;
import lgwl.tms.models.viewmodel.otherUploadImage.VMOtherUploadImage;
import lgwl.tms.models.viewmodel.web.VMJSCache;
import lgwl.tms.models.viewmodel.web.VMWebCGWLPhotograph;
import lgwl.tms.models.viewmodel.web.VMWebMiniWXAPI;
import lgwl.tms.models.viewmodel.web.VMWebNav;
import lgwl.tms.models.viewmodel.web.VMWebNavItem;
import lgwl.tms.models.viewmodel.web.VMWebOpenPhoto;
import lgwl.tms.models.viewmodel.web.VMWebOpenPhotoBrowser;
import lgwl.tms.models.viewmodel.web.VMWebPLSPhotograph;
import lgwl.tms.models.viewmodel.web.VMWeiXiApiReq;
import lgwl.tms.modules.localAlbum.AlbumBrowseActivity;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.FacePhotoActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.modules.localAlbum.NumberActivity;
import lgwl.tms.modules.otherUploadImage.CGWLUploadImageActivity;
import lgwl.tms.modules.otherUploadImage.OtherUploadImageActivity;
import lgwl.tms.modules.otherUploadImage.PLSUploadImageActivity;

import com.google.gson.Gson;

import app.notice3.NoticeManager;

import com.google.gson.reflect.TypeToken;

/**
 * wvLoadHtml, toolbar, networkSetView, networkState and the loading and login helpers used below
 * are inherited from WebActivity.
 */
public class WebJSScriptActivity extends WebActivity {
    /**
     * Stays null until the page first asks for a location; requestLocation creates it through
     * initLocationManager, and onDestroy stops it only if it exists.
     */
    public LocationProvider locationManager;

    public class JsBridge {
        /**
         * 页面结束 关闭活动
         *
         */
        @JavascriptInterface
        public void close(String json) {
            // The argument is ignored; the activity finishes with no callback to the page.
            WebJSScriptActivity.this.finish();
        }

        @JavascriptInterface
        public void hideLoad(String json) {
            // Posted to the UI thread because networkSetView is a view and the bridge call arrives
            // on the WebView's background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    networkSetView.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void NetLoadTypeLoadFail(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sets networkSetView to load type 3 on the UI thread; showLoading below uses
                    // type 2 the same way.
                    networkSetView.setLoadType(3);
                }
            });
        }

        @JavascriptInterface
        public void showLoading(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    networkSetView.setLoadType(2);
                }
            });
        }

        /**
         * 获取当前登入者所属组织
         *
         */
        @JavascriptInterface
        public void getOrganizeInfo(String json) {
            // Returns nothing directly; the answer reaches the page later as jsOrganizeInfo with
            // the company id and name.
            sendOrganizeInfo();
        }

        /**
         * 获取当前位置
         *
         */
        @JavascriptInterface
        public void getJSLocation(String json) {
            // The answer comes back asynchronously through onLocation as jsLocationSuccess, after
            // permissions are granted.
            requestLocation();
        }

        /**
         * 登入失效
         *
         */
        @JavascriptInterface
        public void loginInvalid(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onLoginInvalid and onRepeatLogin are inherited and run on the UI thread
                    // because they may touch views.
                    onLoginInvalid();
                }
            });
        }

        @JavascriptInterface
        public void loginRepeat(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRepeatLogin();
                }
            });
        }

        @JavascriptInterface
        public void setJSOpenPhoto(String json) {
            // Gson returns null when json is null, and the null check below turns that into a
            // toast instead of a crash.
            VMWebOpenPhoto item = new Gson().fromJson(json, VMWebOpenPhoto.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }

            // The type picks the capture path: 1 opens the camera picker, 2 opens CameraActivity
            // behind a location-permission check, 3 opens the gallery picker, and 4 opens the
            // local album list, both limited to maxCount. Any other type shows the same toast as a
            // missing payload.
            if (item.getType() == 1) {
                openCameraPicker();
            } else if (item.getType() == 2) {
                openScanCamera();
            }
            else if (item.getType() == 3) {
                openGalleryPicker(item.getMaxCount());
            } else if (item.getType() == 4) {
                openLocalAlbum(item.getMaxCount());
            } else {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
            }
        }

        @JavascriptInterface
        public void setJSAuthority(String json) {
        }

        @JavascriptInterface
        public void setupNavItems(String json) {
            // A null argument clears the right-hand toolbar buttons. Otherwise the JSON array is
            // parsed into a list of VMWebNav, and the TypeToken is needed because erasure would
            // hide the ArrayList<VMWebNav> element type from Gson.
            if (json != null) {
                TypeToken<ArrayList<VMWebNav>> test = new TypeToken<ArrayList<VMWebNav>>() {
                };
                Gson parse = new Gson();
                ArrayList<VMWebNav> list = (ArrayList<VMWebNav>) parse.fromJson(json, test.getType());
                setRightNavItems(list);
            } else {
                setRightNavItems(null);
            }

        }

        /**
         * 打开相册
         *
         */
        @JavascriptInterface
        public void setJSOpenPhotoBrowser(String json) {
            // Opens AlbumBrowseActivity with the page's attachment list and the index to show
            // first; nothing is reported back to the page.
            VMWebOpenPhotoBrowser item = new Gson().fromJson(json, VMWebOpenPhotoBrowser.class);
            Intent intent = new Intent(WebJSScriptActivity.this, AlbumBrowseActivity.class);
            intent.putExtra("IntentLocalAlbumBrowseFiles", item.getAtts());
            intent.putExtra("IntentLocalAlbumBrowseSelectPage", item.getCurrentIndex());
            startActivity(intent);
        }

        @JavascriptInterface
        public void setJSOpenSacn_V2(String json) {
            // Asks for camera permission first and opens CaptureActivity only when every requested
            // permission is granted; a denial does nothing. Request code 5 routes the scan text
            // back as jsSacnSuccess in onActivityResult.
            XXPermissions.with(WebJSScriptActivity.this)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(WebJSScriptActivity.this, CaptureActivity.class);

                                // The "type" extra limits CaptureActivity to Code 128 barcodes;
                                // getValue's boxed Integer is unboxed to the int the extra
                                // carries.
                                intent.putExtra("type", ((Integer) BarcodeFormat.OnlyCode128.getValue()).intValue());
                                startActivityForResult(intent, 5);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }
                    });
        }

        @JavascriptInterface
        public void setupCallPhone(String json) {
            // The argument is parsed as a JSON string literal, so the page must send quoted text:
            // "\"123\"" becomes 123 and is dialled as tel:123.
            Gson parse = new Gson();
            String phone = parse.fromJson(json, String.class);
            callPhone(phone);
        }

        @JavascriptInterface
        public void pay(String json) {
            // Write-storage permission must be fully granted before PayActivity opens; a denial
            // does nothing. The payment string is decoded from a JSON string literal, and outcomes
            // return as jsPaySuccess or jsPayError with the PayResultVO serialised by fastjson.
            XXPermissions.with(WebJSScriptActivity.this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Gson parse = new Gson();
                                String payString = parse.fromJson(json, String.class);
                                PayActivity.openPayActivity(WebJSScriptActivity.this, payString, new OrderResultCallBack() {
                                    @Override
                                    public void onError(PayResultVO payResultVO) {
                                        // Only errors whose payMethod is null are forwarded;
                                        // errors with a payMethod set never reach the page.
                                        if (payResultVO.payMethod == null) {
                                            callJs("jsPayError", JSON.toJSONString(payResultVO), null);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(PayResultVO payResultVO) {
                                        callJs("jsPaySuccess", JSON.toJSONString(payResultVO), null);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }
                    });
        }

        /**
         * 读取kv数据
         */
        @JavascriptInterface
        public void getKeyValueCache(String json) {
            // Reads the value stored under the page's key (null if absent), puts it into the same
            // VMJSCache object and sends the key and value back as jsGetKeyValueCache. It pairs
            // with setKeyValueCache, which writes the same PrefsCache entries.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson parse = new Gson();
                    VMJSCache cache = parse.fromJson(json,VMJSCache.class);
                    String value= PrefsCache.getString(WebJSScriptActivity.this, cache.getKey(), null);
                    cache.setValue(value);
                    callJs("jsGetKeyValueCache",new Gson().toJson(cache),null);
                }
            });

        }

        /**
         * 其它上传图片
         *
         */

        @JavascriptInterface
        public void otherUploadImage(String json) {
            // Opens OtherUploadImageActivity with request code 1; if it finishes with result code
            // 6, onActivityResult reloads the page instead of calling back into JavaScript.
            Intent intent = new Intent(WebJSScriptActivity.this, OtherUploadImageActivity.class);
            VMOtherUploadImage item = new Gson().fromJson(json, VMOtherUploadImage.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }

            // maxCount is a string, so a null value skips this check, while a value that parses to
            // 0 stops the upload with a "maximum reached" toast before any screen opens.
            if (item.getMaxCount() != null && Integer.parseInt(item.getMaxCount()) == 0) {
                ToastUtils2.show(R.string.toast_other_waybill_number_max);
                return;
            }
            intent.putExtra("IntentOtherUploadImage", item);
            intent.putExtra("IntentTitle", getString(R.string.title_other_image_upload));
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void cgwlUploadImage(String json) {
            // Same checks as otherUploadImage, but the page supplies the title. Request code 4
            // with result code 7 sends the IntentResultReissueImage path to
            // jsCGWLOperationSuccess.
            VMWebCGWLPhotograph item = new Gson().fromJson(json, VMWebCGWLPhotograph.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }

            if (item.getMaxCount() != null && Integer.parseInt(item.getMaxCount()) == 0) {
                ToastUtils2.show(R.string.toast_other_waybill_number_max);
                return;
            }
            Intent intent = new Intent(WebJSScriptActivity.this, CGWLUploadImageActivity.class);
            intent.putExtra("IntentCGWLUploadImage", item);
            intent.putExtra("IntentTitle", item.getTitle());
            startActivityForResult(intent, 4);
        }

        @JavascriptInterface
        public void PLS_Photograph(String json) {
            // Request code 2; when PLSUploadImageActivity returns result code 6 the page gets
            // jsOperationSuccess with no argument.
            Intent intent = new Intent(WebJSScriptActivity.this, PLSUploadImageActivity.class);
            VMWebPLSPhotograph item = new Gson().fromJson(json, VMWebPLSPhotograph.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }
            intent.putExtra("IntentPLSUploadImage", item);
            intent.putExtra("IntentTitle", getString(R.string.title_other_image_upload));
            startActivityForResult(intent, 2);
        }


        /**
         * 调用摄像来获取用户人脸正面照数据
         **/

        @JavascriptInterface
        public void PLS_PhotoFace(String json) {
            // Request code 6; when FacePhotoActivity returns result code 6, the
            // IntentResultReissueFaceImage path goes to jsFaceOperationSuccess.
            Intent intent = new Intent(WebJSScriptActivity.this, FacePhotoActivity.class);
            VMWebCGWLPhotograph item = new Gson().fromJson(json, VMWebCGWLPhotograph.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }
            intent.putExtra("IntentResultReissueFaceImage", item);
            startActivityForResult(intent, 6);
        }

        @JavascriptInterface
        public void PLS_PhotoQR(String json) {
            // Request code 7; when NumberActivity returns result code 7, the
            // IntentResultReissueQRImage path goes to jsQcOperationSuccess.
            Intent intent = new Intent(WebJSScriptActivity.this, NumberActivity.class);
            VMWebCGWLPhotograph item = new Gson().fromJson(json, VMWebCGWLPhotograph.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }
            intent.putExtra("IntentResultReissueQR", item);
            startActivityForResult(intent, 7);
        }

        @JavascriptInterface
        public void setKeyValueCache(String json) {
            // Writes straight from the bridge thread with no reply; a later getKeyValueCache with
            // the same key reads this value back.
            VMJSCache cache = new Gson().fromJson(json,VMJSCache.class);
            PrefsCache.saveString(WebJSScriptActivity.this, cache.getKey(), cache.getValue());
        }

        @JavascriptInterface
        public void jumpMiniAPI(String json) {
            // Builds an IWXAPI for the page's app id and sends a mini-program launch request with
            // the page's user name, path and program type. If sendReq returns false, the
            // page-supplied error text is shown.
            VMWebMiniWXAPI item = new Gson().fromJson(json, VMWebMiniWXAPI.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(WebJSScriptActivity.this, item.getAppId());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = item.getUserName(); // 填小程序原始id path
            req.path = item.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = item.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            if (!api.sendReq(req)) {
                ToastUtils2.showMessage(item.getErrorStr());
            }

        }

        @JavascriptInterface
        public void payWXAPI(String json) {
            // Same launch request as jumpMiniAPI but with a fixed failure toast. The pay listener
            // is registered even when sendReq fails, so a later NoticeManager notice is still
            // forwarded to the page as jsPaySuccess or jsPayError.
            VMWebMiniWXAPI item = new Gson().fromJson(json, VMWebMiniWXAPI.class);
            if (item == null) {
                ToastUtils2.show(R.string.toast_other_waybill_number_null_text);
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(WebJSScriptActivity.this, item.getAppId());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = item.getUserName(); // 填小程序原始id path
            req.path = item.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = item.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            if (!api.sendReq(req)) {
                ToastUtils2.show(R.string.toast_open_wx_pay_fail);
            }
            NoticeManager.getInstance().setListener(payResultListener);
        }

    }



    /**
     * With WebView history, the page decides: jsBack() is evaluated, and the activity closes only
     * when the result is the text "null", which evaluateJavascript reports when the function
     * returns null or nothing. Any other return means the page handled back itself. Without
     * history the base close runs directly.
     */
    @Override
    public void closeActivity() {
        if (wvLoadHtml.canGoBack()) {
            callJs("jsBack", null, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (value.equals("null")) {
                        WebJSScriptActivity.super.closeActivity();
                    }
                }
            });
        } else {
            super.closeActivity();
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Routes the hardware back key through closeActivity so the page gets the same chance to
        // intercept it.
        closeActivity();
    }

    @Override
    public void onPageLoaded() {
    }

    @SuppressLint("setJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript and DOM storage are enabled and the bridge is exposed as window.android only
        // after super.onCreate has run, since wvLoadHtml is used here.
        wvLoadHtml.getSettings().setJavaScriptEnabled(true);
        wvLoadHtml.getSettings().setDomStorageEnabled(true);
        wvLoadHtml.addJavascriptInterface(new JsBridge(), "android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider exists only if the page asked for a location, so it is stopped only when
        // non-null.
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    /**
     * param is pasted in unquoted, so callers pass JSON text or null; null concatenates as text,
     * e.g. callJs("jsBack", null, cb) evaluates "jsBack(null)". Below KitKat nothing is evaluated
     * and the callback never runs.
     */
    public void callJs(String methodName, String param, ValueCallback<String> callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvLoadHtml.evaluateJavascript(methodName + "(" + param + ")", callBack);
        }
    }

    /**
     * 启动定位服务
     */
    public final void initLocationManager() {
        // Binds a new provider to this activity and starts it with onLocation, which turns each
        // fix into a jsLocationSuccess call.
        locationManager = new LocationProvider(this);
        locationManager.start(onLocation);
    }


    public void sendOrganizeInfo() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the current company id and name from the CompanyCache singleton, wraps
                // them in a VMCompanyNode and sends Gson's JSON to jsOrganizeInfo on the UI
                // thread.
                VMCompanyNode node = new VMCompanyNode();
                node.setId(CompanyCache.getInstance().getCompanyId());
                node.setName(CompanyCache.getInstance().getCompanyName());

                callJs("jsOrganizeInfo", new Gson().toJson(node), null);
            }
        });

    }

    /**
     * 设置标题右侧按钮
     *
     */
    public void setRightNavItems(ArrayList<VMWebNav> navs) {

        // A null list clears the right side of the toolbar on the UI thread and returns without
        // building items.
        if (navs == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.clearRight();
                }
            });

            return;
        }
        final ArrayList<WLNavToolbarItem> navItems = new ArrayList<>();
        // Only navs with style 1 contribute. Item style 1 becomes an add icon, 2 a search icon
        // with padding, 3 a text button with the item's title; other styles are skipped. Each item
        // goes in at index 0, so the order is reversed: items A, B, C end up as C, B, A.
        for (VMWebNav nav : navs) {
            if (nav.getStyle() != 1) {
                continue;
            }
            for (VMWebNavItem navItem : nav.getItems()) {

                if (navItem.getStyle() == 1) {
                    WLNavToolbarItem toolbarItem = new WLNavToolbarItem(this, R.mipmap.nav_item_add);
                    // The tag holds the VMWebNavItem, so navItemClickListener can find the
                    // JavaScript method to call when the button is tapped.
                    toolbarItem.setTag(navItem);
                    toolbarItem.setOnClickListener(navItemClickListener);
                    navItems.add(0, toolbarItem);
                } else if (navItem.getStyle() == 2) {
                    WLNavToolbarItem toolbarItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
                    toolbarItem.setTag(navItem);
                    int padding = (int) getResources().getDimension(R.dimen.view_pidding);
                    // Left, top and bottom padding come from the view_pidding dimension, and the
                    // right padding is a fixed 22 pixels.
                    toolbarItem.setPadding(padding, padding, 22, padding);
                    toolbarItem.setOnClickListener(navItemClickListener);
                    navItems.add(0, toolbarItem);
                } else if (navItem.getStyle() == 3) {
                    WLNavToolbarItem toolbarItem = new WLNavToolbarItem(this, navItem.getTitle());
                    toolbarItem.setTag(navItem);
                    int padding = (int) getResources().getDimension(R.dimen.view_pidding);
                    toolbarItem.setPadding(padding, padding, 22, padding);
                    toolbarItem.setOnClickListener(navItemClickListener);
                    navItems.add(0, toolbarItem);
                }
            }
        }
        // The finished list replaces the toolbar's right items in one step on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.setRightNavToolbarItems(navItems);
            }
        });
    }

    /**
     * Shared by all toolbar buttons: it reads the VMWebNavItem from the tapped view's tag and
     * calls the page function named by its method with no argument, ignoring the result.
     */
    public View.OnClickListener navItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VMWebNavItem item = (VMWebNavItem) v.getTag();
            callJs(item.getMethod(), null, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    };


    /**
     * Works only on Lollipop and later; older systems get a toast. Photos are compressed with
     * Luban: each source maps to the compressed file's absolute path on success, or to null on
     * error, and a null callback is skipped. Results go to saveSelectedMedia, and a cancel does
     * nothing.
     */
    public void openCameraPicker() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            Luban.with(context)
                                    .load(source)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            if (call != null) {
                                                call.onCallback(source, compressFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            if (call != null) {
                                                call.onCallback(source, null);
                                            }
                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    })
                                    .launch();
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> localResult) {
                            saveSelectedMedia(localResult);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils2.show(R.string.toast_sdk_build_too_low);
        }

    }

    /**
     * An empty result does nothing. Each item is copied through PhotoCacheUtils.saveImageFile from
     * its media path, then inserted into the media store, and the resulting Uri is logged. Nothing
     * is returned to the page.
     */
    public void saveSelectedMedia(ArrayList<LocalMedia> result) {
        if (result.size() > 0) {
            ArrayList<Uri> uriList = new ArrayList();
            for (LocalMedia media : result) {
                VMSaveFileResult fileResult = PhotoCacheUtils.saveImageFile(WebJSScriptActivity.this, MediaPathUtils.getMediaPath(media), true);
                uriList.add(PhotoCacheUtils.insertImageToMedia(WebJSScriptActivity.this,fileResult.getFilePath()));
                Log.e("",String.valueOf(uriList.get(uriList.size() - 1)));
            }
        }
    }

    /**
     * Needs CALL_PHONE fully granted, then dials at once with ACTION_CALL rather than opening the
     * dialer. A SecurityException from startActivity is caught and printed, and a denial does
     * nothing.
     */
    public void callPhone(final String phone) {
        XXPermissions.with(this)
                .permission(Permission.CALL_PHONE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            try {
                                startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }


    /**
     * Same compression and Lollipop guard as openCameraPicker, but picks from the gallery with the
     * page's selectionCount as the maximum number of images.
     */
    public void openGalleryPicker(int selectionCount) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GalleryEngine.createEngine())
                    .setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    Luban.with(context)
                            .load(source)
                            .ignoreBy(100)
                            .setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null) {
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        call.onCallback(source, null);
                                    }
                                }

                                @Override
                                public void onStart() {

                                }
                            })
                            .launch();
                }
            })
                    .setMaxSelectNum(selectionCount)
                    .setSelectionMode(2)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> localResult) {
                            saveSelectedMedia(localResult);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils2.show(R.string.toast_sdk_build_too_low);
        }

    }

    /**
     * Uses request code 3; a result code of 3 is handled in onActivityResult's album branch.
     */
    public void openLocalAlbum(int selectionCount) {

        Intent intent = new Intent(this, LocalAlbumListActivity.class);
        intent.putExtra("IntentLocalAlbumListSelectFileCount", selectionCount);
        startActivityForResult(intent, 3);

    }
    /**
     * Location permission comes first through LocationUtils, then CameraActivity opens with an
     * AMImageVerification of image type 4. It shares request code 3 with the local album; a result
     * code of 1 adds the photo to the media store.
     */
    public void openScanCamera(){
        LocationUtils.requestLocation(WebJSScriptActivity.this, networkState, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(WebJSScriptActivity.this, CameraActivity.class);
                    AMImageVerification imageVerification = buildImageVerification(null);
                    imageVerification.setImageType(4L);
                    intent.putExtra("IntentImageVerification", imageVerification);
                    startActivityForResult(intent, 3);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    /**
     * The provider is created before permissions are asked. Fine and coarse location are requested
     * together: all granted locates, a partial grant shows a toast, and a denial shows a message.
     */
    public void requestLocation() {
        if (locationManager == null) {
            initLocationManager();
        }
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                           checkLocationAndLocate();
                        } else {
                            ToastUtils2.show(R.string.toast_open_all_jurisdiction);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils2.showMessage("请授予GPS定位权限");
                    }
                });
    }

    public final void checkLocationAndLocate() {
        // Locating stops only when both fine and coarse location are denied, so coarse access
        // alone is enough.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED){
            ToastUtils2.showMessage("请授予GPS定位权限");
            return;
        }
        // The loading dialog shown here is dismissed in onLocation once a fix arrives, and
        // requestOnce asks for a single update.
        showLoading(getString(R.string.dialog_locationing));
        locationManager.requestOnce();

    }

    /**
     * The fix may arrive on a non-UI thread, so the thread name is logged before and after
     * posting. The location goes to the page as Gson JSON through jsLocationSuccess, and the
     * loading dialog is closed.
     */
    public LocationProvider.LocationCallback onLocation = new LocationProvider.LocationCallback() {
        @Override
        public void onLocation(WLLocation location) {
            Log.e("Thread.currentThread()", Thread.currentThread().getName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Thread.currentThread()", Thread.currentThread().getName());
                    callJs("jsLocationSuccess", new Gson().toJson(location), null);
                    dismissLoading();
                }
            });
        }
    };

    /**
     * Registered by payWXAPI. The notice value is parsed as VMWeiXiApiReq: success calls
     * jsPaySuccess(null), and failure passes the raw notice text straight into jsPayError as its
     * argument.
     */
    public NoticeManager.NoticeListener payResultListener = new NoticeManager.NoticeListener() {
        @Override
        public void onNotice(NoticeManager manager, String value) {
            Gson parse = new Gson();
            VMWeiXiApiReq api = parse.fromJson(value, VMWeiXiApiReq.class);
            if (api.isSucceed()) {
                callJs("jsPaySuccess", null, null);
            } else {
                callJs("jsPayError", value, null);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is matched to its expected result code: 1 with 6 reloads the page, 2
        // with 6 calls jsOperationSuccess, 4 with 7, 6 with 6 and 7 with 7 pass the returned path
        // to the page, and 5 with RESULT_OK sends the scan text as a fastjson string.
        super.onActivityResult(requestCode, resultCode, data);

        if (1 == requestCode && resultCode == 6) {
            wvLoadHtml.reload();
        } else if (2 == requestCode && resultCode == 6) {
            callJs("jsOperationSuccess", null, null);
        } else if (4 == requestCode && resultCode == 7) {
            String relativePath = data.getStringExtra("IntentResultReissueImage");
            callJs("jsCGWLOperationSuccess", relativePath, null);
        } else if (6 == requestCode && resultCode == 6) {
            String relativePath = data.getStringExtra("IntentResultReissueFaceImage");
            callJs("jsFaceOperationSuccess", relativePath, null);
        } else if (7 == requestCode && resultCode == 7) {
            String relativePath = data.getStringExtra("IntentResultReissueQRImage");
            callJs("jsQcOperationSuccess", relativePath, null);
        } else if (requestCode == 5 && resultCode == this.RESULT_OK) {
            callJs("jsSacnSuccess", JSON.toJSONString(data.getStringExtra(CaptureActivity.SCAN_RESULT)), null);
        }
        if (data == null) {
            return;
        }

        //相机
        if (requestCode == 3 && resultCode == 1) {
            // A camera result code of 1 on request code 3 adds the image at the returned path to
            // the media store; nothing is sent to the page.
            String imagePath = data.getStringExtra("IntentCameraImagePtah");
            PhotoCacheUtils.insertImageToMedia(WebJSScriptActivity.this,imagePath);
        }//选择相册回来
        else if(resultCode == 3)
        {
            ArrayList selectFiles = (ArrayList) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
        }
    }
}
