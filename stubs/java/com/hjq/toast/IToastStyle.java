// Stand-in for getActivity's ToastUtils (com.hjq.toast, JitPack only, not served): the toast style,
// thirteen int values (the app's implementation returns ints for all of them).
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();

    int getZ();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    int getTextSize();

    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
