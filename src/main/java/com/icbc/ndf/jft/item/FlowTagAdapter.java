/*
 * Supplies tag views for a list of items, inflating one ac_tv_adapter_item view per entry and
 * storing its holder in the view tag. Only String items get text, URL-decoded as UTF-8.
 */
package com.icbc.ndf.jft.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.icbc.ndf.jft.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 流布局的Adapter
 */
public class FlowTagAdapter<T> extends BaseAdapter {
    public final Context mContext;
    public final LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getCount returns 0 before data arrives; setmDataList replaces
     * the reference rather than copying.
     */
    public List<T> mDataList;

    public FlowTagAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowHodler resultHodler = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.ac_tv_adapter_item, null);
            resultHodler = new FlowHodler(convertView);
            convertView.setTag(resultHodler);
        } else {
            resultHodler = (FlowHodler) convertView.getTag();
        }
        T mTag = mDataList.get(position);
        // Items of any other type are not bound, so a recycled view keeps its earlier text.
        if (mTag instanceof String) {
            String encodedCoupon = (String) mTag;
            try {
                // URLDecoder also turns '+' into a space, so "10%25+off" shows as "10% off".
                resultHodler.textView.setText(URLDecoder.decode(encodedCoupon,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    public void setmDataList(List<T> mDataList) {
        this.mDataList = mDataList;
        // Notifies the attached view so it rebuilds its tags from the new list.
        notifyDataSetChanged();
    }
}
