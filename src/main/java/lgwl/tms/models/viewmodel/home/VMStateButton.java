/*
 * Serializable state button: a code, a name, an int type, a list of VMWaybillInfoNumber entries
 * and a flag saying an image upload is required. The class only stores these values. The list is
 * kept by reference, so a caller's later changes to it show through getData, and it is null until
 * setData is called.
 */
package lgwl.tms.models.viewmodel.home;

import java.io.Serializable;
import java.util.List;

public class VMStateButton implements Serializable {
    private String code;
    private String name;
    private int type;
    private List<VMWaybillInfoNumber> data;
    private boolean mustUploadImg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VMWaybillInfoNumber> getData() {
        return data;
    }

    public void setData(List<VMWaybillInfoNumber> data) {
        this.data = data;
    }

    public boolean isMustUploadImg() {
        return mustUploadImg;
    }

    public void setMustUploadImg(boolean mustUploadImg) {
        this.mustUploadImg = mustUploadImg;
    }
}
