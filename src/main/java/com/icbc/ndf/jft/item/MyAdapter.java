/*
 * Builds the rows of a payment-method list from PayItemBean entries, using a ViewHolder kept in
 * each row's tag. Each row shows the method text, a checkbox state and an icon chosen by
 * payMethodDict. A row with code "01" also shows a description link that opens a dialog with the
 * HTML help text. It may also show discount tags from the DisplayBean; clicking them opens the
 * same dialog with the decoded coupon detail. initDialog reuses one AlertDialog for both texts.
 */
package com.icbc.ndf.jft.item;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icbc.ndf.jft.R;
import com.icbc.ndf.jft.widget.FlowTagLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
    public Context context;
    public AlertDialog dialog;
    /**
     * Replaced by the constructor argument, so the list passed in is the one read by getCount and
     * getView.
     */
    public ArrayList<PayItemBean> list = new ArrayList<PayItemBean>();
    public LayoutInflater inflater = null;
    public String isDiscount;//支付方式项是否展示优惠标识
    /**
     * Taken from the DisplayBean; each entry is a URL-encoded string that FlowTagAdapter decodes
     * for display.
     */
    public ArrayList<String> couponList;//支付方式项的优惠文案
    public String couponDetail = "";


    public MyAdapter(ArrayList<PayItemBean> list, DisplayBean displayBean, Context context) {
        this.context = context;
        this.list = list;
        this.isDiscount = displayBean.isDiscount;
        this.couponList=displayBean.couponList;
        couponDetail = displayBean.couponDetail;
        // A null detail stays null, and if decoding fails the encoded text is kept. Example:
        // "a%20b+c" decodes to "a b c".
        if (couponDetail != null) {
            try {
                couponDetail = URLDecoder.decode(couponDetail, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the child views looked up once when a row is inflated; getView reuses it through the
     * row's tag.
     */
    public static class ViewHolder {
        public TextView tv;
        public TextView tv_tab1;
        public TextView tv_tab2;
        public TextView tv_tab3;
        public TextView tv_tab4;
        public TextView tv_tab_desc;
        public TextView tv_pay_desc;
        public ImageView icon;
        public CheckBox cb;
        public RelativeLayout rl_preferential;
        public FlowTagLayout fl_tv_container;
    }

    /**
     * The same dialog is reused across clicks. show() runs before setContentView so the dialog
     * window exists when the layout is set. The message is rendered as HTML.
     */
    private void initDialog(final String message, final String title) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Dialog).setIcon(R.mipmap.ic_launcher)
                    .create();
        }
        dialog.show();
        // A fresh layout is inflated on every call, so each title and message replaces the
        // previous content of the reused dialog.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_layout, null);
        TextView tv_message = (TextView) layout.findViewById(R.id.message);
        final TextView tv_title = (TextView) layout.findViewById(R.id.title);
        tv_title.setText(title);
        tv_message.setText(Html.fromHtml(message));
        // Width matches the dialog window and height wraps the message.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_close = (TextView) layout.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field, so it dismisses whichever dialog instance the
                // adapter currently holds.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * HTML help text for payment method code "01", shown by the description link; font tags colour
     * the headings and step numbers.
     */
    public String textmessage = "<font color='#999999'>一,若您要使用银行卡支付,请选择\"银行卡支付\",点击\"去支付\"进行支付,如果您是新用户," +
            "系统将引导您按如下操作开通并完成支付:</font><br/><font color='#FE7E7F'>1</font>.输入手机号、短信验证码,点击\"确定\"<br/><font color='#FE7E7F'>2</font>.点击\"添加支付卡付款\"<br/><font color='#FE7E7F'>3</font>.输入银行卡号,点击\"下一步\"" +
            "<br/><font color='#FE7E7F'>4</font>.输入姓名、选择证件类型、输入证件号码,点击\"确认付款\"<br/><font color='#FE7E7F'>5</font>.输入取款密码及短信验证码,点击\"确认开通\"后设置支付密码<br/><font color='#FE7E7F'>6</font>.成功付款及成功开通银行卡支付<br/><font color='#999999'>二,目前银行卡支付主要支持的银行有:</font><br/><font color='#FE7E7F'>国有银行6家包括：</font>工商银行、建设银行、农业银行、中国银行、交通银行、邮政储蓄银行;<br/><font color='#FE7E7F'>股份制银行12家包括:</font>中信银行、华夏银行、招商银行、平安银行、光大银行、民生银行、浦发银行、渤海银行、广发银行、兴业银行、恒丰银行、浙商银行;<br/><font color='#FE7E7F'>区域性银行(几十家):</font>如上海银行、北京银行、贵州银行、成都银行、河北银行等等。<br/><font color='#999999'>后续工商银行会根据银联在线支付业务发展的情况增加可支持的银行,请以当前系统反馈的信息为准.<br/>三,目前支持的银行卡限额<br/>工商银行卡支付限额,根据您的支付的认证方式不同而有所差异,具体如下:</font><br/><font color='#FE7E7F'>短信支付和静态密码</font>的单笔最高支付限额为2万元,日累计最高支付限额为2万元,月累计最高支付限额为5万元.具体支付限额会根据商户的不同而有所差异(例如茅台云商单笔短信支付限额为10万).<br/><font color='#FE7E7F'>密码器</font>的单笔最高支付限额为20万,日累计最高支付限额为100万元.<br/><font color='#FE7E7F'>U盾</font>的单笔最高支付限额为100万,日累计最高支付限额为500万元;您可根据自己需求到网点及手机银行自助调高或调低.<br/><font color='#FE7E7F'>其他银行支付限额:</font><font color='#999999'>具体情况会根据商户不同、用户侧的设置不同而有所差异,以银行卡的开户行实际限额为准.如需了解详请,请拨打支付卡的发卡行客服热线进行咨询.</font>";

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the inflater does not apply the root layout
            // attributes from the XML to the row.
            convertView = inflater.inflate(R.layout.item_pay_method, null);

            holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
            holder.cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_pay_desc = (TextView) convertView.findViewById(R.id.tv_pay_desc);
            holder.rl_preferential = (RelativeLayout) convertView.findViewById(R.id.rl_preferential);
            // The discount area is set up only when a row is first inflated. It needs isDiscount
            // equal to "01" and a non-empty coupon list, and every discount area shows the same
            // couponList through its own FlowTagAdapter.
            if ("01".equals(this.isDiscount) && couponList!=null && couponList.size()>0) {
                holder.rl_preferential.setVisibility(View.VISIBLE);
                holder.fl_tv_container= (FlowTagLayout) holder.rl_preferential.findViewById(R.id.fl_tv_container);
                FlowTagAdapter<String> payMethodCouponAdapter = new FlowTagAdapter<>(context);
                holder.fl_tv_container.setAdapter(payMethodCouponAdapter);
                payMethodCouponAdapter.setmDataList(couponList);
                holder.rl_preferential.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View v) {
                                                                  // couponDetail was decoded in the constructor, so
                                                                  // the dialog renders the decoded text as HTML.
                                                                  initDialog(couponDetail, "优惠说明");
                                                              }
                                                          });
            } else {
                holder.rl_preferential.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text and checked state are set on every call because a recycled row may have belonged to
        // another position.
        holder.tv.setText(list.get(position).payMethodText);
        holder.cb.setChecked(list.get(position).isChecked);
         // Code "01" gets the description link and the epay icon; other codes hide both the link
         // and the discount area.
         if ("01".equals(list.get(position).payMethodDict)){
             holder.tv_pay_desc.setVisibility(View.VISIBLE);
             // A new listener is attached on each bind, replacing the one from the row's previous
             // position.
             holder.tv_pay_desc.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     initDialog(textmessage, "支付说明");
                 }
             });
             holder.icon.setBackgroundResource(R.drawable.epay);
         } else {
             holder.tv_pay_desc.setVisibility(View.GONE);
             holder.rl_preferential.setVisibility(View.GONE);
            // Codes "02" and "09" share the wx icon. A code outside 01 to 04 and 09 leaves the
            // icon background unchanged, so a recycled row keeps its previous icon.
            if ("02".equals(list.get(position).payMethodDict) || "09".equals(list.get(position).payMethodDict)){
                holder.icon.setBackgroundResource(R.drawable.wx);
            } else if ("03".equals(list.get(position).payMethodDict)){
                holder.icon.setBackgroundResource(R.drawable.zfb);
            } else if ("04".equals(list.get(position).payMethodDict)){
                holder.icon.setBackgroundResource(R.drawable.wallet);
            }
         }
        return convertView;
    }
}
