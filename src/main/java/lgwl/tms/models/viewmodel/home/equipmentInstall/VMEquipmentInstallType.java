/*
 * Serializable tag and title pair for an equipment install type; plain storage whose fields stay
 * null until their setters are called.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.io.Serializable;

public class VMEquipmentInstallType implements Serializable {
    private String tag;
    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
