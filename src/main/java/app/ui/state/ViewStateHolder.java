/*
 * Keeps two lazily created shared holders, primary and secondary, each with its own optional
 * listener. select and deselect forward to that listener and do nothing without one.
 */
package app.ui.state;

public class ViewStateHolder {
    public static ViewStateHolder primary;
    public static ViewStateHolder secondary;
    public StateListener listener;

    public static ViewStateHolder getPrimary() {
        if (primary == null) {
            primary = new ViewStateHolder();
        }
        return primary;
    }

    public static ViewStateHolder getSecondary() {
        if (secondary == null) {
            secondary = new ViewStateHolder();
        }
        return secondary;
    }

    /**
     * After this, select and deselect on this holder do nothing until a new listener is set.
     */
    public void clearListener() {
        listener = null;
    }

    public void deselect() {
        if (listener != null) {
            listener.onDeselected(this);
        }
    }

    public void select() {
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onSelected(ViewStateHolder holder);
        void onDeselected(ViewStateHolder holder);
    }
}
