/*
 * Static helpers: a dash placeholder for null or empty text, and a role check over the role list
 * stored as JSON in the key-value store.
 */
package app.common;

import android.content.Context;

import app.db.helper.KeyValueHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lgwl.tms.models.viewmodel.login.VMRole;

public class AppUtils {
    public static String orDash(String value) {
        return (value != null && value.length() > 0) ? value : "-";
    }

    public static boolean hasCarrierRole(Context context) {
        String roles = KeyValueHelper.getKeyValue(context, "4");
        List<VMRole> roleList = new Gson().fromJson(roles, new TypeToken<List<VMRole>>(){}.getType());
        // Returns true at the first role whose code exactly matches one of the five listed codes,
        // so an empty list gives false.
        for (VMRole r : roleList) {
            if (r.getCode().contentEquals("trucksCarrier") || r.getCode().contentEquals("shippingCarrier")
                    || r.getCode().contentEquals("driver") || r.getCode().contentEquals("caption")
                    || r.getCode().contentEquals("ower")) {
                return true;
            }
        }
        return false;
    }
}
