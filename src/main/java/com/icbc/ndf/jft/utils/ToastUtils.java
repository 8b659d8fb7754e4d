/*
 * Shows messages on one shared Toast, so a new message replaces the text on screen instead of
 * stacking. Each message is also passed to ForceLog.
 */
package com.icbc.ndf.jft.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static Toast mToast = null;
	public static void showToast(Context context, String content){
		JFTConsoleLog.ForceLog(content);
        // The Toast is built from the context of the first call only. Later calls reuse it
        // whatever context they pass in.
        if(mToast == null){
        	mToast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        	mToast.setText(content);
        	mToast.show();
        }else{
        	mToast.setText(content);
        	mToast.show();
        }
	}
}
