/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and applies a title and
 * color to the toolbar in that layout. onCreateView calls getLayoutId and then initViews, so
 * subclasses set up their views there. onStart looks up the toolbar only when a title or color is
 * set and the toolbar is not hidden. Activity launches share a one-second debounce.
 */
package lgwl.tms;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.Calendar;

import lgwl.library.ui.navToolbar.WLNavToolbar;

/**
 * The abstract class for the fragment which contains
 * the toolbar.
 */
public abstract class ToolBarFragment extends Fragment {
    public CharSequence title;
    public WLNavToolbar toolbar;
    public int toolbarColor;
    public boolean toolbarHidden = false;
    public long lastClickTime;
    public View rootView;
    /**
     * Returns false within 1000 ms of the previous call; the timestamp updates on every call,
     * allowed or not.
     */
    public boolean isClickAllowed() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean isAllowed = (currentTime - lastClickTime) < 1000;
        lastClickTime = currentTime;
        if (isAllowed) {
            return false;
        }
        return true;
    }


    /**
     * set the toolbar color
     */
    public void setToolbarColor(int color) {
        // Stored for onStart, which applies it once the toolbar is looked up; it is applied now
        // only if the toolbar is already known.
        this.toolbarColor = color;
        if (this.toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the view; rootView is kept
        // for the toolbar lookups in onStart.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this,rootView);
        initViews(rootView);
        return rootView;
    }

    public abstract void initViews(View v) ;

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();

        if (this.title != null && !toolbarHidden) {
            this.toolbar = rootView.findViewById(R.id.toolbar);
            this.toolbar.setTitle(this.title);
        }

        // A color of 0 means none was set, so the toolbar keeps its layout background.
        if(this.toolbarColor != 0 && !toolbarHidden) {
            if (this.toolbar == null) {
                this.toolbar = rootView.findViewById(R.id.toolbar);
            }
            this.toolbar.setBackgroundColor(toolbarColor);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (isClickAllowed()) {
            super.startActivity(intent);
        }
    }

    /**
     * Uses the same debounce and lastClickTime as startActivity, so a plain launch and a result
     * launch within a second block each other.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isClickAllowed()) {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
