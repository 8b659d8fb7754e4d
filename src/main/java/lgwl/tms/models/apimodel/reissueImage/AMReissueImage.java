/*
 * Serializable bean pairing a markerId string with the atts list of strings. The getter returns
 * the stored list itself, so changes a caller makes to that list show through the bean.
 */
package lgwl.tms.models.apimodel.reissueImage;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 图片补装上传参数
 */

public class AMReissueImage implements Serializable {
    private List<String> atts;
    private String markerId;

    public List<String> getAtts() {
        return atts;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }
}
