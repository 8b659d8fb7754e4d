/*
 * Serializable holder for one entry in the installation queue: an id, an integer state and a list
 * of info items, read and written through plain accessors.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;

/**
 * 功能描述：设备安装单列表-安装队列
 */
public class VMEquipmentInstallList implements Serializable{

    /**
     * Java serialization of this object succeeds only if the list and its items are serializable
     * as well.
     */
    private List<VMAutoInfo> items;

    private String id;
    /**
     * A primitive int, so an unset state reads as 0 rather than null.
     */
    private int state;

    public String getId() {
        return id;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public int getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setState(int state) {
        this.state = state;
    }
}
