/*
 * Shows an app-update prompt and reports the user's choice through AppUpdateVersionListener.
 * setAppVersion fills in the description and, for a forced update, hides the decline button. It
 * must run before any click, since the update branch of onClick reads appVersion. Taps on the
 * close icon, the update button and the decline button all go to the one onClick, which notifies
 * the listener if one is set and hides the whole view. The exception is choosing to update under a
 * forced update, which leaves the prompt on screen.
 */
package lgwl.tms.views.System;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMAppVersion;

import app.settings.ThemeManager;

import app.util.ViewBackground;

public class AppUpdateVersionView extends RelativeLayout implements View.OnClickListener {
    /**
     * Callbacks for the prompt: onClose follows the close icon, and onUpdateChoice gets true for
     * the update button and false for the decline button.
     */
    public interface AppUpdateVersionListener {
        void onClose ();
        void onUpdateChoice (boolean isUpdate);
    }

    @BindView(R.id.versionTextView)
    public TextView versionTextView;
    @BindView(R.id.updateVersionTextView)
    public TextView updateVersionTextView;
    @BindView(R.id.noUpdateVersionTextView)
    public TextView noUpdateVersionTextView;
    @BindView(R.id.verionCloseView)
    public ImageView verionCloseView;


    public Context context;
    public VMAppVersion appVersion;
    public AppUpdateVersionListener listener;


    public AppUpdateVersionView(Context context) {
        super(context);
        initView(context);
    }

    public AppUpdateVersionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppUpdateVersionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout into this view before ButterKnife.bind, because binding looks the child
     * views up by id and fails if they are not there yet.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_app_update_version, this);
        ButterKnife.bind(this);
        this.context = context;
        versionTextView.setTextColor(Color.BLACK);
        verionCloseView.setOnClickListener(this);
        updateVersionTextView.setOnClickListener(this);
        noUpdateVersionTextView.setOnClickListener(this);

        // Making the root clickable lets it consume taps on its empty area. Such a click reaches
        // onClick but matches no case unless the root carries one of the three ids.
        this.setOnClickListener(this);

        ViewBackground.setStrokedBackground(noUpdateVersionTextView, 0.0F, 1, ThemeManager.getInstance().getSecondaryBackground());

    }

    public TextView getNoUpdateVersionTextView() {
        return noUpdateVersionTextView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateVersionTextView:
                if (null != listener) listener.onUpdateChoice(true);
                // Under a forced update the prompt stays visible after the update choice, so the
                // user cannot get past it.
                if (!appVersion.isForcedToUpdate()) {
                    this.setVisibility(GONE);
                }
                break;
            case R.id.verionCloseView:
                this.setVisibility(GONE);
                if (null != listener) listener.onClose();
                break;
            case R.id.noUpdateVersionTextView:
                if (null != listener) listener.onUpdateChoice(false);
                this.setVisibility(GONE);
                break;
        }
    }

    public void setAppUpdateVersionViewListener(AppUpdateVersionListener listener) {
        this.listener = listener;
    }

    public void setAppVersion(VMAppVersion appVersion) {
        this.appVersion = appVersion;
        versionTextView.setText(appVersion.getDescription());
        if (appVersion.isForcedToUpdate()) {
            noUpdateVersionTextView.setVisibility(GONE);
        }
    }
}
