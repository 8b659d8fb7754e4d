// Stand-in for XXPermissions (JitPack only, not served): the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the granted permissions; all is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; never is true when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
