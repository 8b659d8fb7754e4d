/*
 * Lists sub-orders with their amounts, one item_jftsublist row per SubOrderDetail: merchant name,
 * amount, real amount and discount amount, each amount prefixed with a currency sign. The child
 * views are cached in a ViewHolder kept in the row tag.
 */
package com.icbc.ndf.jft.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.icbc.ndf.jft.R;

import java.util.ArrayList;

public class SubProAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<SubOrderDetail> subOrderDetails = new ArrayList<SubOrderDetail>();
    public LayoutInflater inflater = null;

    public SubProAdapter(ArrayList<SubOrderDetail> list, Context context) {
        this.context = context;
        // The caller's list is used directly, not copied.
        this.subOrderDetails = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return subOrderDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return subOrderDetails.get(position);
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
            convertView = inflater.inflate(R.layout.item_jftsublist, null);
            holder.tv_mername = (TextView) convertView.findViewById(R.id.tv_mername);
            holder.realAmount = (TextView) convertView.findViewById(R.id.realAmount);
            // Assigned without a cast because findViewById infers the TextView type from the
            // field.
            holder.payAmount = convertView.findViewById(R.id.pay_amount);
            holder.discontAmount = convertView.findViewById(R.id.discount_amount);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // All four texts are set on every bind so recycled rows show this position's values.
        holder.tv_mername.setText(subOrderDetails.get(position).subMerName);
        holder.payAmount.setText("\uffe5"+subOrderDetails.get(position).amount);
        // Real amount and discount amount get the same prefix, each read from its own field.
        holder.realAmount.setText("\uffe5"+subOrderDetails.get(position).realAmount);
        holder.discontAmount.setText("\uffe5"+subOrderDetails.get(position).disCountAmount);
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_mername;
        public TextView realAmount;
        public TextView payAmount;
        public TextView discontAmount;
    }


}
