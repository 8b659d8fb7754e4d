// Stand-in for OpenCV's Android part (org.opencv.android, Android AAR only): the default loader
// callback. On success it does nothing; on a failure it logs and closes the calling Activity, as
// OpenCV's does after its error dialog.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS) {
            return;
        }
        Log.e("OpenCVLoader/BaseLoaderCallback", "OpenCV loading failed, status " + status);
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
