/*
 * Resource ids for map marker icons. Every method resolves to one of four sources: getCarDrawable,
 * getShipDrawable, getDefaultDrawable, or TerminalStateIcons.terminalStateIcon for states. The
 * remaining methods only forward to those, so changing an icon at its source changes every caller.
 * getDefaultDrawable and getCarDrawable return the same mipmap.
 */
package app.util2;

import lgwl.tms.R;

/**
 * 标记(运单状态、路径点、终端状态)对应的图标资源
 */
public class MarkerDrawableUtils {

    // 汽运单状态图标
    public static int getCarDrawable(int state) {
        return R.mipmap.car_green;
    }

    // 船运单状态图标
    public static int getShipDrawable(int state) {
        return R.mipmap.ship_green;
    }

    // 其他类型的默认图标
    public static int getDefaultDrawable() {
        return R.mipmap.car_green;
    }

    public static int carMarkerDrawable(int markerState) {
        return getCarDrawable(markerState);
    }

    public static int shipMarkerDrawable(int markerState) {
        return getShipDrawable(markerState);
    }

    public static int defaultMarkerDrawable() {
        return getDefaultDrawable();
    }

    // 路径回放: 车辆(模式 1、2、5)的标记点图标
    public static int getModeMarkerIcon(int markerType) {
        return getCarDrawable(markerType);
    }

    // 路径回放: 船舶的标记点图标
    public static int getDefaultMarkerIcon(int markerType) {
        return getShipDrawable(markerType);
    }

    // 终端/登记单状态图标
    public static int getStateDrawable(int state) {
        return TerminalStateIcons.terminalStateIcon(state);
    }

    public static int setMarkerIcon(int state) {
        return getStateDrawable(state);
    }
}
