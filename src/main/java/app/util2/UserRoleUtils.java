package app.util2;

import android.content.Context;

import java.util.List;

import app.store.KeyValueService;
import lgwl.tms.models.viewmodel.login.VMRole;

public class UserRoleUtils {

    public static String nullToDash(String input) {
        return (input == null || input.length() <= 0) ? "-" : input;
    }

    public static boolean hasCarrierRole(Context context) {
        String json = KeyValueService.getKeyValue(context, "");
        List<VMRole> roleList = new n1.e_2().h(json, new r1.a_2<List<VMRole>>() {
        }.e());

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
