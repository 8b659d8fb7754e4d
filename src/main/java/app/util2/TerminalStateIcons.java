/*
 * Maps a service terminal state code from -1 to 6 to its status icon resource. Any other code
 * returns 0, which is never a valid Android resource id, so callers get no icon for unknown
 * states.
 */
package app.util2;

import lgwl.tms.R;

/**
 * 服务终端状态标识
 */
public class TerminalStateIcons {

    public static int terminalStateIcon(int state) {
        switch (state) {
            case -1:
                return R.mipmap.terminal_state_no_install;//未安装
            case 0:
                return R.mipmap.terminal_state_in_service;//服务终端状态:在运营
            case 1:
                return R.mipmap.terminal_state_stop;//服务终端状态:停运
            case 2:
                return R.mipmap.terminal_state_product_owner;//服务终端状态:库存
            case 3:
                return R.mipmap.terminal_state_uninstall;//服务终端状态:拆回
            case 4:
                return R.mipmap.terminal_state_idle;//服务终端状态:闲置
            case 5:
                return R.mipmap.terminal_state_wait_install;//服务终端状态:待装
            case 6:
                return R.mipmap.terminal_stater_recycled;//服务终端状态:可回收
        }
        return 0;
    }
}
