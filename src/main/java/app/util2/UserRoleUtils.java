/*
 * Two role helpers. One replaces a null or empty string with a dash; the other reads the stored
 * role list and tells whether any role has one of five listed codes.
 */
package app.util2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.store.KeyValueService;
import lgwl.tms.models.viewmodel.login.VMRole;

public class UserRoleUtils {

    public static String nullToDash(String input) {
        return (input == null || input.length() <= 0) ? "-" : input;
    }

    public static boolean hasCarrierRole(Context context) {
        // Reads the JSON role list stored under key "4" and parses it with Gson into VMRole
        // objects. One matching code in any role is enough to return true.
        String json = KeyValueService.getKeyValue(context, "4");
        List<VMRole> roleList = new Gson().fromJson(json, new TypeToken<List<VMRole>>() {
        }.getType());

        for (VMRole role : roleList) {
            if (role.getCode().contentEquals("trucksCarrier")||
                role.getCode().contentEquals("shippingCarrier") ||
                role.getCode().contentEquals("driver") ||
                role.getCode().contentEquals("caption") ||
                role.getCode().contentEquals("ower")) return true;
        }

        return false;
    }

}
