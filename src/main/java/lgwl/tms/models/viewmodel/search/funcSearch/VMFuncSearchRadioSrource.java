/*
 * Serializable name and value pair for one radio choice of a function search; both strings are
 * stored as given.
 */
package lgwl.tms.models.viewmodel.search.funcSearch;

import java.io.Serializable;

public class VMFuncSearchRadioSrource implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
