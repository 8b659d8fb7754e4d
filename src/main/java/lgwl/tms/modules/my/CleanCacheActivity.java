/*
 * Shows four cache rows and clears one kind of cache per tap. The rows cover the photo cache root,
 * the network cache held by CacheManager, the snapshot icon directory and the original-photo
 * directory. Sizes are measured when the screen opens and re-measured after each clear. Only
 * "clear all" asks for confirmation: it deletes the cache root and then starts the network clear.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import app.dialog2.OptionsDialog;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util2.CacheManager;
import app.util2.FileUtils;
import app.util2.LocationUtils;
import app.util2.NightModeManager;
import app.util2.PhotoCacheUtils;

import java.io.File;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;

/**
 * 清除缓存
 */
public class CleanCacheActivity extends NetFragmentActivity implements View.OnClickListener{

    @BindView(R.id.tvCleanCaCheAll)
    public SuperTextView tvCleanCaCheAll;
    @BindView(R.id.tvCleanCaCheNet)
    public SuperTextView tvCleanCaCheNet;
    @BindView(R.id.tvCleanCaCheShot)
    public SuperTextView tvCleanCaCheShot;
    @BindView(R.id.tvCleanCaCheOther)
    public SuperTextView tvCleanCaCheOther;
    @BindView(R.id.settSV)
    public ScrollView settSV;

    /**
     * 清除全部缓存：文件缓存和网络缓存。
     */
    public void clearAllCache() {
        // The root is deleted and re-measured before the network clear starts. The network clear
        // finishes asynchronously and refreshes its own row.
        FileUtils.deleteDirectory(PhotoCacheUtils.getCacheRoot(this));
        // 刷新文件缓存大小
        refreshAllCacheSize();
        clearNetCache();
    }

    //网络缓存
    public void clearNetCache(){
        showLoading(null);
        // The completion is posted to the UI thread, so dismissLoading and the size text run on
        // the main thread whichever thread calls the listener.
        CacheManager.getInstance().clearCache(this, new CacheManager.OnCacheClearedListener() {
            @Override
            public void onCleared() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // 刷新网络缓存大小
                        refreshNetCacheSize();
                    }
                });
            }
        });
    }

    //快照缓存
    public void clearShotCache(){
        // Deletes the snapshot icon directory and then re-measures it, so the row shows the size
        // after the delete.
        FileUtils.deleteDirectory(LocationUtils.getTmsIconDir(this));
        // 刷新快照缓存大小
        refreshShotCacheSize();
    }

    //其他缓存
    public void clearOtherCache(){
        FileUtils.deleteDirectory(PhotoCacheUtils.getOriginalDir(this));
        // 刷新其他文件缓存大小
        refreshOtherCacheSize();
    }

    // 设置按钮样式
    public void styleButtons() {
        adjustButtonText(tvCleanCaCheNet);

        adjustButtonText(tvCleanCaCheShot);

        adjustButtonText(tvCleanCaCheOther);

        adjustButtonText(tvCleanCaCheAll);
    }

    //相关的颜色需要改变
    public final void applyTheme(boolean dark){
        // All colors are read from ThemeManager each time this runs.
        settSV.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());

        applyButtonTheme(tvCleanCaCheNet);

        applyButtonTheme(tvCleanCaCheShot);

        applyButtonTheme(tvCleanCaCheOther);

        applyButtonTheme(tvCleanCaCheAll);

    }

    //相关的颜色需要改变
    public final void applyButtonTheme(SuperTextView button){
        button.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        button.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        button.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
    }

    //计算所有文件缓存的大小
    public void refreshAllCacheSize(){
        // The directory size in bytes is formatted into a readable size string for the row's
        // right-hand text.
        float clearSize = FileUtils.getDirectorySize(new File(PhotoCacheUtils.getCacheRoot(this)));

        //把Bytes转换为MB... 格式,并且设置展示
        String size = FileUtils.formatFileSize(clearSize);
        tvCleanCaCheAll.setRightString(size);
    }

    //计算网络缓存的大小
    public void refreshNetCacheSize(){
        String size = CacheManager.getInstance().getCacheSize(this);
        tvCleanCaCheNet.setRightString(size);
    }

    //其他缓存的大小
    public void refreshOtherCacheSize(){
        float clearSize = FileUtils.getDirectorySize(new File(PhotoCacheUtils.getOriginalDir(this)));

        //把Bytes转换为MB... 格式,并且设置展示
        String size = FileUtils.formatFileSize(clearSize);
        tvCleanCaCheOther.setRightString(size);
    }

    //快照缓存的大小
    public void refreshShotCacheSize(){
        float clearSize = FileUtils.getDirectorySize(new File(LocationUtils.getTmsIconDir(this)));

        //把Bytes转换为MB... 格式,并且设置展示
        String size = FileUtils.formatFileSize(clearSize);
        tvCleanCaCheShot.setRightString(size);
    }

    public final void adjustButtonText(SuperTextView button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // Each row takes the bottom bar's height, and both of its text views get the adjusted
        // common title size.
        params.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        button.setLayoutParams(params);
        button.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        button.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only this row asks for confirmation. The clear runs only from the dialog's
            // right-hand option.
            case R.id.tvCleanCaCheAll: {
                OptionsDialog optionsDialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setMessage(getString(R.string.dialog_clean_all_photo_cache));
                optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog dialog, int which) {
                        clearAllCache();
                    }
                });
                optionsDialog.show();
                break;
            }
            case R.id.tvCleanCaCheNet:
                clearNetCache();
                break;
            case R.id.tvCleanCaCheShot:
                clearShotCache();
                break;
            case R.id.tvCleanCaCheOther:
                clearOtherCache();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before listeners, styling and size reads, since all of these use the
        // bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);

        ButterKnife.bind(this);

        //设置标题
        title = getResources().getString(R.string.set_clean_cache);

        // 单击事件
        tvCleanCaCheAll.setOnClickListener(this);
        tvCleanCaCheNet.setOnClickListener(this);
        tvCleanCaCheShot.setOnClickListener(this);
        tvCleanCaCheOther.setOnClickListener(this);

        // 设置按钮样式
        styleButtons();

        // 刷新所有文件缓存大小
        refreshAllCacheSize();
        // 刷新网络缓存大小
        refreshNetCacheSize();

        refreshShotCacheSize();

        refreshOtherCacheSize();

        //相关的颜色需要改变
        applyTheme(NightModeManager.getInstance().isEnabled());

    }
}
