/*
 * Integer view identifiers for a payment choice screen: navigation buttons, a shop panel with
 * icon, name and amount, three text lines, and a block for each of three payment options. Each
 * option has a row identifier plus checked and unchecked image identifiers, and only the second
 * and third also have a logo. The values are compile-time constants, so code that uses them
 * inlines them and must be recompiled after any change.
 */
package app.payment.res;

public final class PaymentViewIds {
// ============================
//      支付选择界面视图ID
// ============================
    // 顶部导航
    public static final int btn_back = 2131230847;               // 返回键
    public static final int btn_next = 2131230850;               // 下一步
    public static final int custom_title_layout = 2131230912;

    public static final int rl_shopinfo = 2131231428;         // 商家信息面板
    public static final int iv_shopicon = 2131231127;         // 商家图标
    public static final int tv_shopname = 2131231756;         // 商家名称
    public static final int tv_orderamount = 2131231751;   // 定单价格
    public static final int rl_orderdetial = 2131231424;

    public static final int menu_title = 2131231218;      // 顶部导航

    // 支付选择
    public static final int tv_firstline = 2131231740;
    public static final int tv_secondline = 2131231755;
    public static final int tv_thirdline = 2131231763;

    // 微信支付
    public static final int iv_wxpay_checked = 2131231129;       // [选中]微信支付
    public static final int iv_wxpay_unchecked = 2131231130;   // [未选]微信支付
    public static final int rl_wxpay = 2131231430;                       // 微信支付

    // 支付宝
    public static final int iv_alilogo = 2131231112;               // 支付宝logo
    public static final int iv_alipay_checked = 2131231113; // [选中]支付宝
    public static final int iv_alipay_unchecked = 2131231114; // [未选]支付宝
    public static final int rl_alipay = 2131231420;                 // 支付宝支付

    // 工行
    public static final int iv_icbclogo = 2131231118;             // 工行logo
    public static final int iv_icbcpay_checked = 2131231119;       // [选中]工行支付
    public static final int iv_icbcpay_unchecked = 2131231120;   // [未选]工行支付
    public static final int rl_icbcpay = 2131231423;               // 工行支付

    /**
     * Bottom text line, kept separate from the three numbered lines above.
     */
    public static final int tv_bottomline = 2131231734;
}
