/*
 * The snackbar is anchored to the android.R.id.content view, so the activity's content must
 * already be set up.
 */
package ui;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short Material snackbar with a string resource over an activity's content.
 */
public class SnackbarHelper {

    public static void showSnackbar(Activity activity, int resId) {
        Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_SHORT).show();
    }
}
