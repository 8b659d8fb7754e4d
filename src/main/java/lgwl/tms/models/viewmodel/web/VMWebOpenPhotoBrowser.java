/*
 * Asks a photo viewer to show a list of VMImageFile attachments starting at currentIndex. A new
 * object has index 0 and a null list, and no accessor checks that the index lies within the list.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;
import java.util.ArrayList;

import lgwl.tms.models.viewmodel.home.VMImageFile;

public class VMWebOpenPhotoBrowser implements Serializable {
    private ArrayList<VMImageFile> atts;
    private int currentIndex;

    public ArrayList<VMImageFile> getAtts() {
        return atts;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setAtts(ArrayList<VMImageFile> atts) {
        this.atts = atts;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
