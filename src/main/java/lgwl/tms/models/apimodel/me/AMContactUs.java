/*
 * A serializable record of a name string, a phone string and a selected flag. The flag is a
 * primitive boolean, so it reads false until setSelected(true) is called.
 */
package lgwl.tms.models.apimodel.me;

import java.io.Serializable;

public class AMContactUs implements Serializable {
    private String name;
    private String phone;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
