/*
 * Extends VMStateButton with a single int, markerState, which reads 0 until setMarkerState is
 * called.
 */
package lgwl.tms.models.viewmodel.otherUploadImage;

import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 带游标位置的StateButton按钮
 */
public class VMPLSStateButton extends VMStateButton {
    private int markerState;//游标位置

    public int getMarkerState() {
        return markerState;
    }

    public void setMarkerState(int markerState) {
        this.markerState = markerState;
    }
}
