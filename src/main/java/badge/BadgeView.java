/*
 * Touch listener, installed on target by the constructor, that lets the user drag a badge away. On
 * press it records the raw start point, sizes dragView to its natural size and adds it to the root
 * view's overlay. Each move then keeps dragView centered under the finger. Release or cancel
 * always removes dragView, and only a far enough release hides target and reports the point.
 */
package badge;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Drag-to-dismiss for a count badge: pressing the badge (target) shows dragView under the finger;
 * letting go farther than three badge heights away hides the badge and tells the listener where.
 */
public class BadgeView implements View.OnTouchListener {

    public interface BadgeViewListener {
        void onDismiss(PointF point);
    }

    public Context context;
    public View target;
    public View dragView;
    public int badgeColor;
    public boolean selected;
    public BadgeViewListener listener;
    public float downX, downY;

    public BadgeView(Context context, View target, View dragView) {
        this.context = context;
        this.target = target;
        this.dragView = dragView;
        target.setOnTouchListener(this);
    }

    public BadgeView setBadgeColor(int color) {
        this.badgeColor = color;
        return this;
    }

    public BadgeView setSelectedState(boolean selected) {
        this.selected = selected;
        return this;
    }

    public BadgeView setListener(BadgeViewListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The overlay belongs to the root view, so dragView draws above every other view in the
        // window and is not clipped by target's parents.
        ViewGroupOverlay overlay = ((ViewGroup) target.getRootView()).getOverlay();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // The overlay's host never measures or lays out dragView, so it is done by hand
                // here; without this its width and height would stay 0 and the centering in
                // moveDragView would be off.
                dragView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                dragView.layout(0, 0, dragView.getMeasuredWidth(), dragView.getMeasuredHeight());
                overlay.add(dragView);
                moveDragView(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDragView(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overlay.remove(dragView);
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // The height is taken as at least 1 pixel, so a target not yet laid out still gets
                // a nonzero limit. A 20-pixel badge needs more than 60 pixels of travel. Squared
                // distances are compared to avoid a square root: dx 40 and dy 50 give 4100, which
                // exceeds 3600.
                float limit = Math.max(target.getHeight(), 1) * 3;
                // A cancel removes dragView but never dismisses, whatever the distance.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx * dx + dy * dy > limit * limit) {
                    target.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onDismiss(new PointF(event.getRawX(), event.getRawY()));
                    }
                }
                return true;
        }
        return false;
    }

    public void moveDragView(MotionEvent event) {
        int[] root = new int[2];
        target.getRootView().getLocationOnScreen(root);
        // Raw coordinates are on screen, while translation is relative to the root, so the root's
        // screen offset is subtracted, then half of dragView's size, to put its center under the
        // finger.
        dragView.setTranslationX(event.getRawX() - root[0] - dragView.getWidth() / 2f);
        dragView.setTranslationY(event.getRawY() - root[1] - dragView.getHeight() / 2f);
    }
}
