/*
 * Serializable entry with id, name and an int depth, like VMCompanyNode but without a selected
 * flag; depth defaults to 0 and nothing is checked.
 */
package lgwl.tms.models.viewmodel.me;

import java.io.Serializable;

public class VMGarneVex implements Serializable {
    private String id;
    private String name;
    private int depth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
