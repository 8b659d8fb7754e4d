/*
 * Detaches a view from the ViewGroup that holds it; a view with no parent, or whose parent is not
 * a ViewGroup, is left as it is.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {

    /**
     * 从父布局中移除, 以便加入新的父布局
     */
    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
