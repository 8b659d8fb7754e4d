/*
 * A playback control bar with a play/stop toggle and a reset button. The play image's tag carries
 * the running flag, which initView sets to false. Each click flips the flag, then setPathFuncType
 * swaps the icon and the optional PathFuncListener is told play, stop or reset. Starting waits on
 * the listener's answer; stopping and resetting do not.
 */
package lgwl.tms.views.path;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class PathFuncView extends RelativeLayout implements View.OnClickListener {

    public interface PathFuncListener {
        /**
         * The return value matters only for play, where true lets the icon switch to stop. It is
         * ignored for stop and reset.
         */
        boolean onFuncAction(PathFuncView pathFuncView, PathFuncType pathFuncType);
    }

    public enum PathFuncType {
        play, stop, reset
    }

    @BindView(R.id.funcCententLL)
    public LinearLayout funcCententLL;

    @BindView(R.id.playFuncView)
    public ImageView playFuncView;

    @BindView(R.id.resetFuncView)
    public ImageView resetFuncView;

    public PathFuncListener listener;

    public PathFuncView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PathFuncView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PathFuncView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_path_func_view, this);
        ButterKnife.bind(this);
        playFuncView.setOnClickListener(this);
        // This initial value is required: onClick unboxes the tag to a boolean, and a null tag
        // would throw NullPointerException on the first tap.
        playFuncView.setTag(false);
        resetFuncView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playFuncView:
                // the tag holds whether playback is currently running
                playFuncView.setTag(!(boolean) playFuncView.getTag());
                // Example: the first tap flips the flag from false to true. With a listener that
                // returns true, the icon becomes stop; with no listener, it changes
                // unconditionally.
                if ((boolean) playFuncView.getTag()) {
                    if (listener != null) {
                        if (listener.onFuncAction(this, PathFuncType.play)) {
                            setPathFuncType(PathFuncType.stop);
                        }
                    } else {
                        setPathFuncType(PathFuncType.stop);
                    }
                } else {
                    // The tag went from true to false, so the icon goes back to play before the
                    // listener hears stop.
                    setPathFuncType(PathFuncType.play);
                    if (listener != null) {
                        listener.onFuncAction(this, PathFuncType.stop);
                    }
                }
                break;
            case R.id.resetFuncView:
                if (listener != null) {
                    listener.onFuncAction(this, PathFuncType.reset);
                }
                break;
        }
    }

    public void setPathFuncListener(PathFuncListener listener) {
        this.listener = listener;
    }

    /**
     * Only the icon changes here and the tag is untouched. Reset matches neither branch, so it
     * leaves the icon as it is.
     */
    public void setPathFuncType(PathFuncType pathFuncType) {
        if (pathFuncType == PathFuncType.stop) {
            playFuncView.setImageResource(R.mipmap.ic_path_stop);
        } else if (pathFuncType == PathFuncType.play) {
            playFuncView.setImageResource(R.mipmap.ic_path_play);
        }
    }
}
