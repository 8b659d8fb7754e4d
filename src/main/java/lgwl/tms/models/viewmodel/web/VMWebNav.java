/*
 * Describes a web page's navigation bar as a style number and a list of VMWebNavItem entries. The
 * list is null until setItems is called.
 */
package lgwl.tms.models.viewmodel.web;

import java.util.ArrayList;

public class VMWebNav {
    private ArrayList<VMWebNavItem> items;
    private int style;

    public ArrayList<VMWebNavItem> getItems() {
        return items;
    }

    public int getStyle() {
        return style;
    }

    public void setItems(ArrayList<VMWebNavItem> items) {
        this.items = items;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
