/*
 * Serializable bean holding one string, sentCarSgleImgId, which is set and read through a single
 * setter and getter.
 */
package lgwl.tms.models.apimodel.web;

import java.io.Serializable;

public class AMCGWLDelectImage implements Serializable {
    private String sentCarSgleImgId;

    public String getSentCarSgleImgId() {
        return sentCarSgleImgId;
    }

    public void setSentCarSgleImgId(String sentCarSgleImgId) {
        this.sentCarSgleImgId = sentCarSgleImgId;
    }
}
