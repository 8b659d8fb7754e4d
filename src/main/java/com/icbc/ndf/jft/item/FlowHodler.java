/*
 * Keeps the tv_tab1 TextView of an inflated tag view so getView can skip lookups.
 */
package com.icbc.ndf.jft.item;

import android.view.View;
import android.widget.TextView;

import com.icbc.ndf.jft.R;

public class FlowHodler {

    public TextView textView;

    public FlowHodler(View view) {
        textView = (TextView) view.findViewById(R.id.tv_tab1);
    }
}
