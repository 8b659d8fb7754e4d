/*
 * Maps a terminal state code from -1 to 6 to its mipmap icon resource. Any other code leaves icon
 * at 0, which is never a valid Android resource id, so callers get no drawable for it.
 */
package app.common;

import lgwl.tms.R;

public class TerminalStateIcons {
    public static int getTerminalStateIcon(int millState) {
        int icon = 0;
        switch (millState) {
            case -1:
                icon = R.mipmap.terminal_state_no_install;
                break;
            case 0:
                icon = R.mipmap.terminal_state_in_service;
                break;
            case 1:
                icon = R.mipmap.terminal_state_stop;
                break;
            case 2:
                icon = R.mipmap.terminal_state_product_owner;
                break;
            case 3:
                icon = R.mipmap.terminal_state_uninstall;
                break;
            case 4:
                icon = R.mipmap.terminal_state_idle;
                break;
            case 5:
                icon = R.mipmap.terminal_state_wait_install;
                break;
            case 6:
                icon = R.mipmap.terminal_stater_recycled; //设备回收
                break;
        }
        return icon;
    }
}
