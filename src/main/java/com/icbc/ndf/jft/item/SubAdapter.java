/*
 * Lists sub-orders, one item_sublist row per SubOrderDetail showing the sub-merchant name and its
 * amount, with the child views cached in a ViewHolder stored in the row tag.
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

public class SubAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<SubOrderDetail> subOrderDetails = new ArrayList<SubOrderDetail>();
    public LayoutInflater inflater = null;

    public SubAdapter(ArrayList<SubOrderDetail> list, Context context) {
        this.context = context;
       // The caller's list is kept, not copied; getCount and getView read it directly, so it must
       // not be null.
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
            convertView = inflater.inflate(R.layout.item_sublist, null);
            holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
            // No cast is needed here because findViewById infers the TextView type from the
            // assignment.
            holder.item_amount = convertView.findViewById(R.id.item_amount);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Name and amount are reset on every bind because recycled rows carry the previous
        // position's values.
        holder.tv.setText(subOrderDetails.get(position).subMerName);
        // The amount is shown as given, with no currency sign, unlike in SubProAdapter.
        holder.item_amount.setText(subOrderDetails.get(position).amount);
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv;
        public TextView item_amount;
    }


}
