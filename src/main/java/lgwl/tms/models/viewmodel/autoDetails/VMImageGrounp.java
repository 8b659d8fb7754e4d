/*
 * Groups a list of VMImageFile images under one code string; items must be an ArrayList, the same
 * image type that VMAutoDetails keeps as attachments.
 */
package lgwl.tms.models.viewmodel.autoDetails;

import java.io.Serializable;
import java.util.ArrayList;

import lgwl.tms.models.viewmodel.home.VMImageFile;

/**
 * CODE : string
 * 分组节点code码
 * ITEMS : 图片
 * 图片列表
 */
public class VMImageGrounp implements Serializable {
    private String code;

    private ArrayList<VMImageFile> items;

    public String getCode() {
        return code;
    }

    public ArrayList<VMImageFile> getItems() {
        return items;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItems(ArrayList<VMImageFile> items) {
        this.items = items;
    }
}
