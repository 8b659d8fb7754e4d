/*
 * A full-area status panel for network and loading states. setLoadType maps an integer code to an
 * icon, a message, a retry permission and whether the offline photo button row shows. A tap
 * anywhere on the panel reports the current code to AgainLoadListener when retry is allowed. The
 * two text buttons forward to OfflinePhotoListener. Colors and title size come from the theme and
 * font managers once, when the view is built.
 */
package lgwl.tms.views.networksetView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

/**
 * 网络设置
 */
public class NetworkSetView extends FrameLayout {
    public Context context;
    /**
     * 系统类型
     * 1.网络断开
     * 2.加载中
     * 3.加载失败
     * 4.参数错误
     * 5.无数据
     * 6.其他Type
     */
    public int loadType;

    /**
     * 是否允许重新加载
     */
    public boolean retryable;

    @BindView(R.id.netSetIconView)
    public ImageView netSetIconView;
    @BindView(R.id.netSetTitleView)
    public TextView netSetTitleView;
    @BindView(R.id.llButtonBG)
    public LinearLayout llButtonBG;
    @BindView(R.id.netSetOffLinePhoto)
    public TextView netSetOffLinePhoto;
    @BindView(R.id.netSetOffOpenPhoto)
    public TextView netSetOffOpenPhoto;

    public NetworkSetView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // When a root is passed, inflate returns that root, so this background color lands on the
        // panel itself.
        View v = inflate(context, R.layout.layout_network_set_view, this);
        ButterKnife.bind(this);

        v.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        netSetTitleView.setTextColor(ThemeManager.getInstance().getDividerColor());
        float resSize = context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size);
        netSetTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(resSize));

        setupTextItem(netSetOffLinePhoto, "离线拍照");
        setupTextItem(netSetOffOpenPhoto, "本地相册");

        setClickListeners();
    }

    /**
     * Gives a text button divider-colored text, a shape background in the same color built for the
     * current layout mode, and its label.
     */
    public void setupTextItem(TextView v, String text) {
        v.setTextColor(ThemeManager.getInstance().getDividerColor());
        ViewBackground.setShapeBackground(v, 0, 0.0F,
                LayoutUtils.getLayoutMode(), ThemeManager.getInstance().getDividerColor());
        v.setText(text);
    }

    /**
     * 设置网络状态显示内容
     */
    public void setLoadType(int loadType) {
        // Repeating the current code does nothing. The field starts at 0, so setLoadType(0) on a
        // new view is also a no-op. A change to offlinePhotoVisible shows up only at the next call
        // with a different code.
        if (this.loadType == loadType) {
            return;
        }

        this.loadType = loadType;
        if (loadType == 1) {
            netSetIconView.setImageResource(R.mipmap.un_network_set);
            netSetTitleView.setText("网络不给力，请单击屏幕重试");
            // Code 1 is the only code that can show the button row, and only after
            // setShowNetSetOffLinePhotoVisibility(true).
            if (offlinePhotoVisible) {
                llButtonBG.setVisibility(VISIBLE);
            } else {
                llButtonBG.setVisibility(GONE);
            }
            retryable = true;
        } else if (loadType == 2) {
            netSetIconView.setImageResource(R.mipmap.icon_net_loding);
            netSetTitleView.setText("加载中...");
            llButtonBG.setVisibility(GONE);
            retryable = false;
        } else if (loadType == 3) {
            netSetIconView.setImageResource(R.mipmap.icon_net_load_fail);
            netSetTitleView.setText("加载失败，请单击屏幕重试");
            llButtonBG.setVisibility(GONE);
            retryable = true;
        } else if (loadType == 5) {
            netSetIconView.setImageResource(R.mipmap.icon_net_none);
            netSetTitleView.setText("无数据，请单击屏幕重试");
            llButtonBG.setVisibility(GONE);
            retryable = true;
        } else if (loadType == 4) {
            netSetIconView.setImageResource(R.mipmap.icon_net_none);
            netSetTitleView.setText("参数错误，请单击屏幕重试");
            llButtonBG.setVisibility(GONE);
            retryable = true;
        } else {
            // Any other code, 6 included, hides the row and allows retry. It keeps the icon and
            // text from the previous state, and setLoadText can replace the message.
            netSetIconView.clearColorFilter();
            llButtonBG.setVisibility(GONE);
            retryable = true;
        }
    }

    public void setLoadText(String text) {
        netSetTitleView.setText(text);
    }

    public boolean offlinePhotoVisible;

    public void setShowNetSetOffLinePhotoVisibility(boolean offlinePhotoVisible) {
        // Only stores the flag; setLoadType reads it.
        this.offlinePhotoVisible = offlinePhotoVisible;
    }

    public void setClickListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while loading or with no listener set. Otherwise the listener
                // receives the current code.
                if (retryable && againLoadListener != null) {
                    againLoadListener.onReload(loadType);
                }
            }
        });

        netSetOffLinePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons act only through OfflinePhotoListener and do nothing while it is
                // unset.
                if (offlinePhotoListener != null) {
                    offlinePhotoListener.onOfflinePhotoClick();
                }
            }
        });

        netSetOffOpenPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlinePhotoListener != null) {
                    offlinePhotoListener.onLocalAlbumClick();
                }
            }
        });
    }

    public AgainLoadListener againLoadListener;

    public void setAgainLoadListener(AgainLoadListener againLoadListener) {
        this.againLoadListener = againLoadListener;
    }

    public interface AgainLoadListener {
        void onReload(int loadType);
    }

    public OfflinePhotoListener offlinePhotoListener;
    public void setOfflinePhotoListener(OfflinePhotoListener listener) {
        this.offlinePhotoListener = listener;
    }

    /**
     * onOfflinePhotoClick fires from netSetOffLinePhoto and onLocalAlbumClick from
     * netSetOffOpenPhoto.
     */
    public interface OfflinePhotoListener {
        void onOfflinePhotoClick();
        void onLocalAlbumClick();
    }

    public NetworkSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public NetworkSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}
