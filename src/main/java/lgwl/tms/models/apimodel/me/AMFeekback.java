/*
 * Carries a feedback submission: text content plus a list of strings in atts, whose reference is
 * stored as passed and may be null.
 */
package lgwl.tms.models.apimodel.me;

import java.io.Serializable;
import java.util.List;

public class AMFeekback implements Serializable {

    private List<String> atts;
    private String content;

    public List<String> getAtts() {
        return atts;
    }

    public String getContent() {
        return content;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
