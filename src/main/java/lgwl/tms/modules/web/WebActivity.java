/*
 * Base screen that shows a page in a Tencent X5 WebView. It reads the page address, toolbar and
 * full-screen flags, and an optional menu list from the intent. The WebViewClient sets the
 * inherited initialized flag when a page starts and clears it on an SSL error. onPageFinished uses
 * that flag to either hide the network view or show its failure state, and a reload either reloads
 * or loads from scratch. The back key and closeActivity move back through web history before
 * closing; the close icon skips history.
 */
package lgwl.tms.modules.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.tms.api.HomeApi;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.segmentedControl.SegmentedControl;

import util.ScreenMetrics;

public abstract class WebActivity extends NetFragmentActivity {
    @BindView(R.id.wvLoadHtml)
    WebView wvLoadHtml;
    @BindView(R.id.vProgress)
    View vProgress;
    @BindView(R.id.networkSetView)
    NetworkSetView networkSetView;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.webControl)
    SegmentedControl webControl;
    /**
     * Filled in the same order as menus, so a segment's position also indexes into menus.
     */
    private List<String> menuTitles = new ArrayList<>();
    private List<VMMenu> menus;

    private boolean isFullScreen;
    private SegmentedControl.OnSegmentSelectedListener segmentedListener = new SegmentedControl.OnSegmentSelectedListener() {
        @Override
        public void onSegmentSelected(SegmentedControl control, int position) {
            wvLoadHtml.loadUrl(HomeApi.buildPageUrl(WebActivity.this, menus.get(position).getMenuUrl(), menus.get(position).getMenuCode()));
        }
    };

    /**
     * While the page has history, closing only goes one page back, and the activity closes once no
     * history is left.
     */
    @Override
    public void closeActivity() {
        if (wvLoadHtml.canGoBack()) wvLoadHtml.goBack();
        else super.closeActivity();
    }

    protected void onBackKeyPressed(){
        this.closeActivity();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events are always consumed, both press and release. Only the first press (repeat
        // count 0) acts, so holding the key does not skip back several pages.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                onBackKeyPressed();
            }
            return true;
        }else return super.dispatchKeyEvent(event);
    }

    private void initTbsSettings() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    private void loadMenuTabs(){
        this.menus = (ArrayList<VMMenu>) this.getIntent().getSerializableExtra("IntentCodeMenus");
        // With no menus or only one, the tab control is hidden, so no segment listener is ever
        // registered in that case.
        if (this.menus == null || this.menus.size() <= 1){
            webControl.setVisibility(View.GONE);
        }else {
            for (VMMenu menu : menus) {
                menuTitles.add(menu.getMenuName());
            }
            webControl.setTitles(menuTitles);
            webControl.setSegmentedControlInterface(segmentedListener);
        }
    }

    protected abstract void onPageLoaded();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initTbsSettings();
        ButterKnife.bind(this);
        this.loadMenuTabs();
        // The same address is kept for the reload listener, which loads it again when the first
        // load never started properly.
        final String html = this.getIntent().getStringExtra("IntentWebHTML");
        this.toolbarHidden = this.getIntent().getBooleanExtra("IntentToolbarHidden", false);
        this.isFullScreen = this.getIntent().getBooleanExtra("IntentIsFullScreen", false);
        // When the toolbar is hidden, the close icon takes its place. Outside full screen, content
        // is pushed below the status bar; in full screen, only the icon is moved down by the
        // status bar height.
        if (this.toolbarHidden) {
            this.imgClose.setVisibility(View.VISIBLE);
            if(!this.isFullScreen) {
                this.setStatusBarColor(Color.parseColor("#000000"));
                this.flContent.setPadding(0, ScreenMetrics.getStatusBarHeight(this), 0, 0);
            }else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.imgClose.getLayoutParams();
                layoutParams.topMargin = ScreenMetrics.getStatusBarHeight(this);
                this.imgClose.setLayoutParams(layoutParams);
            }
        }

        this.wvLoadHtml.setWebViewClient(this.webViewClient);
        this.wvLoadHtml.setWebChromeClient(this.webChromeClient);
        this.wvLoadHtml.getSettings().setTextZoom(100);
        this.wvLoadHtml.getSettings().setCacheMode(2);
        this.wvLoadHtml.loadUrl(html);
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int eventModel) {
                networkSetView.setLoadType(2);
                // If a page had started and there was no SSL error, the current page is reloaded;
                // otherwise the original address is loaded again.
                if (initialized){
                    wvLoadHtml.reload();
                } else wvLoadHtml.loadUrl(html);
            }
        });
        this.imgClose.setOnClickListener(this.closeClickListener);
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Goes through a helper because inside the anonymous listener, super would refer to
            // View.OnClickListener and not to the activity.
            superCloseActivity();
        }
    };

    private void superCloseActivity(){
        super.closeActivity();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setTitle(null);
            // Any page start marks the view as loaded, and the close icon is hidden when the page
            // finishes; an SSL error after this turns that outcome into a failure.
            initialized = true;
            vProgress.setVisibility(View.VISIBLE);
            networkSetView.setLoadType(2);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            vProgress.setVisibility(View.GONE);
            onPageLoaded();
            // onPageLoaded runs on every finish, even after a failure, so subclasses cannot use it
            // alone to detect success.
            if (initialized) {
                networkSetView.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
            } else networkSetView.setLoadType(3);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The super call has already handled the SSL error; clearing the flag makes
            // onPageFinished show the failure state and makes a reload load the original address
            // again.
            initialized = false;
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vProgress.getLayoutParams();
            // The bar grows in proportion to the WebView's measured width; for example, width 1080
            // at 45% progress gives 486 pixels.
            layoutParams.width = (int) (wvLoadHtml.getMeasuredWidth() * newProgress / 100.0);
            vProgress.setLayoutParams(layoutParams);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles of 15 characters or more are not shown, and the toolbar keeps whatever title
            // it had before.
            if(title.length() < 15) toolbar.setTitle(view.getTitle());
        }
    };

    @Override
    public boolean isNetworkSetViewEnabled(){
        return true;
    }
}
