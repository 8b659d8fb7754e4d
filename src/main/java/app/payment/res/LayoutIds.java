/*
 * Fixed integer identifiers for two layouts, kept as compile-time constants that referencing code
 * inlines.
 */
package app.payment.res;

public final class LayoutIds {
// ============================
//         支付选择布局ID
// ============================
    public static final int dialog_loading = 2131427450; // 加载对话框
    public static final int activity_submit_order_layout = 2131427417;
}
