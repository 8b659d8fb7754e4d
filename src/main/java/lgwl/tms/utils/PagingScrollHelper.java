/*
 * Turns a RecyclerView into a pager that snaps to whole pages, each one view width or height long,
 * with optional auto-advance. The scroll listener adds every dx and dy to offsetX and offsetY, and
 * the touch listener records the offsets where a gesture starts. When scrolling goes idle, or the
 * RecyclerView flings, the fling listener picks the start page, one before it or one after it, and
 * moves there with a ValueAnimator. The animator scrolls by the gap between its animated value and
 * the tracked offset. attachToRecyclerView must be called before any other method, because the
 * others use recyclerView without a null check.
 */
package lgwl.tms.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollHelper {

    public RecyclerView recyclerView = null;

    public enum Orientation {
        HORIZONTAL, VERTICAL, NULL
    }

    public MyOnScrollListener scrollListener = new MyOnScrollListener();
    public MyOnFlingListener flingListener = new MyOnFlingListener();
    /**
     * The running scroll position in pixels, summed from onScrolled deltas. It is only correct if
     * the list starts at offset 0, and updateLayoutState resets it to 0.
     */
    public int offsetY = 0;
    public int offsetX = 0;
    public OnPageChangeListener onPageChangeListener;
    /**
     * The delay in milliseconds between auto-scroll steps.
     */
    public int autoScrollDelay = 5000;

    /**
     * The offset where the current gesture or animation started. Snapping measures distance from
     * this value and computes the target page from it.
     */
    public int startOffsetY = 0;
    public int startOffsetX = 0;

    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    public Orientation orientation = Orientation.HORIZONTAL;

    public ValueAnimator animator = null;

    public PagingTouchListener touchListener = new PagingTouchListener();

    /**
     * True until the first touch event of a gesture captures the start offsets. It is set back to
     * true on UP or CANCEL, so each gesture captures its start once.
     */
    public boolean pendingTouchDown = true;

    /**
     * Integer division rounds down to the page the left or top edge is on. For example, offsetX
     * 2300 with width 1080 gives page 2. A view that is not yet laid out, with zero size, reports
     * page 0.
     */
    public final int computeCurrentPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        if (orientation == Orientation.VERTICAL) {
            return offsetY / recyclerView.getHeight();
        } else {
            return offsetX / recyclerView.getWidth();
        }
    }

    public final int computeStartPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        if (orientation == Orientation.VERTICAL) {
            return startOffsetY / recyclerView.getHeight();
        } else {
            return startOffsetX / recyclerView.getWidth();
        }
    }

    public void smoothScrollToPage(int page) {
        scrollToPage(page, true);
    }

    public void scrollToPage(int page, boolean smoothScroll) {
        // onFling(0, 0) is used to build the animator. It snaps toward the start page, then is
        // retargeted below. If the orientation is NULL, onFling returns false, the animator stays
        // null, and nothing scrolls.
        if (animator == null) {
            flingListener.onFling(0, 0);
        }
        if (animator != null) {
            int from, to;
            if (orientation == Orientation.VERTICAL) {
                from = offsetY;
                to = recyclerView.getHeight() * page;
            } else {
                from = offsetX;
                to = recyclerView.getWidth() * page;
            }
            if (from != to) {


                // A duration of 0 makes the animator jump straight to the target. The duration
                // stays on the shared animator, so later flings use it too.
                if (!smoothScroll) {
                    animator.setDuration(0L);
                } else {
                    animator.setDuration(300L);
                }

                animator.setIntValues(from, to);
                animator.start();
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {

        if (recyclerView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }
        this.recyclerView = recyclerView;
        // Installing the custom fling listener replaces RecyclerView's own fling, so a swipe moves
        // at most one page.
        this.recyclerView.setOnFlingListener(flingListener);
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.setOnTouchListener(touchListener);
        updateLayoutState();
    }

    public void startAutoScroll() {
        // Removing first stops the runnable from being queued twice. post runs it right away, so
        // with no touches yet the first page advance happens at once.
        stopAutoScroll();
        recyclerView.post(autoScrollRunnable);
    }

    public void stopAutoScroll() {
        recyclerView.removeCallbacks(autoScrollRunnable);
    }

    public void updateLayoutState() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Vertical is checked first, so a layout manager that scrolls both ways is treated as
            // vertical. One that scrolls neither way gets NULL, which turns off snapping.
            if (layoutManager.canScrollVertically()) {
                orientation = Orientation.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                orientation = Orientation.HORIZONTAL;
            } else {
                orientation = Orientation.NULL;
            }

            if (animator != null) {
                animator.cancel();
            }

            // The offsets go back to 0 on the assumption that the list is at its start after a
            // layout change. Any other real position would make page math wrong.
            startOffsetX = 0;
            startOffsetY = 0;
            offsetX = 0;
            offsetY = 0;
        }

    }

    public class PagingTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (pendingTouchDown) {
                pendingTouchDown = false;
                startOffsetY = PagingScrollHelper.this.offsetY;
                startOffsetX = PagingScrollHelper.this.offsetX;
            }

            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                pendingTouchDown = true;
            }
            // Every touch event counts as activity, so the next auto-scroll tick skips one advance
            // while the user interacts.
            idleCount++;

            // Returning false lets RecyclerView still handle the touch and scroll normally.
            return false;
        }
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (orientation == Orientation.NULL) {
                    return;
                }
                int velocityX = 0, velocityY = 0;
                if (orientation == Orientation.VERTICAL) {
                    // A drag counts as a page change only when it moves more than half a page from
                    // the start offset. For example, with height 1000, a move of 600 gives
                    // velocity 1000 and the next page, while a move of 400 gives velocity 0 and
                    // snaps back. Only the sign of the velocity matters in onFling.
                    boolean canScroll = Math.abs(offsetY - startOffsetY) > recyclerView.getHeight() / 2;
                    if (canScroll) {
                        velocityY = 1000;
                        if (offsetY - startOffsetY < 0) {
                            velocityY = -1000;
                        }
                    }
                } else {
                    boolean canScroll = Math.abs(offsetX - startOffsetX) > recyclerView.getWidth() / 2;
                    if (canScroll) {
                        velocityX = 1000;
                        if (offsetX - startOffsetX < 0) {
                            velocityX = -1000;
                        }
                    }
                }

                // This runs even with zero velocity, so a short drag still snaps back to the start
                // page.
                flingListener.onFling(velocityX, velocityY);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Both axes are summed for every scroll, including scrolls caused by the animator's
            // scrollBy, so the offsets track the animation too.
            offsetY += dy;
            offsetX += dx;

        }
    }

    /**
     * 必须重写 且像飞了一般滑动，这个我们不希望有
     */
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Returning false leaves the fling to RecyclerView when paging cannot apply.
            if (orientation == Orientation.NULL) {
                return false;
            }

            // The target is based on the start page, not the current position, so one gesture
            // moves at most one page. For example, with width 1080, startOffsetX 2160 and offsetX
            // 3900, a positive velocity targets page 3, which is 3240, not page 4.
            int current = computeStartPage();
            int from, to;
            if (orientation == Orientation.VERTICAL) {
                from = offsetY;
                if (velocityY < 0) {
                    current--;
                } else if (velocityY > 0) {
                    current++;
                }
                to = recyclerView.getHeight() * current;
            } else {
                from = offsetX;
                if (velocityX < 0) {
                    current--;
                } else if (velocityX > 0) {
                    current++;
                }
                to = recyclerView.getWidth() * current;
            }

            // Only the lower bound is clamped. Going before page 0 stays on page 0, and there is
            // no check against the last page here.
            if (to < 0) to = 0;

            if (animator == null) {
                animator = new ValueAnimator();
                animator.setIntValues(from, to);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        int dx = 0, dy = 0;
                        if (orientation == Orientation.VERTICAL) {
                            // Each frame scrolls by the gap between the animated value and the
                            // tracked offset. onScrolled then updates the offset, so the next
                            // frame's gap shrinks to match.
                            dy = value - offsetY;
                            recyclerView.scrollBy(0, dy);
                        } else {
                            dx = value - offsetX;
                            recyclerView.scrollBy(dx, 0);
                        }
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onPageChangeListener != null) {
                            // Reports the page reached. It then stops any leftover scroll and
                            // moves the start offsets to where the animation ended, so the next
                            // gesture is measured from there.
                            onPageChangeListener.onPageSelected(computeCurrentPage());
                        }
                        recyclerView.stopScroll();
                        startOffsetY = PagingScrollHelper.this.offsetY;
                        startOffsetX = PagingScrollHelper.this.offsetX;
                    }
                });
            } else {
                // cancel stops an animation that is still running before the same animator is
                // retargeted, so two animations never drive scrollBy at once.
                animator.cancel();
                animator.setIntValues(from, to);
            }

            animator.start();
            // Returning true tells RecyclerView the fling was handled, so its own fling does not
            // run.
            return true;
        }
    }

    /**
     * The number of touch events since the last auto-scroll tick. The runnable reads it and then
     * resets it to 0.
     */
    public int idleCount = 0;

    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing itself first keeps only one pending copy queued, even if it was also posted
            // from somewhere else.
            recyclerView.removeCallbacks(this);
            if (idleCount == 0) {
                // The page advances only if no touch happened during the last interval. The value
                // is reset to 0 either way, and the runnable schedules itself again after
                // autoScrollDelay.
                smoothScrollToPage(computeCurrentPage() + 1);
            }
            idleCount = 0;
            recyclerView.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
    };
}
