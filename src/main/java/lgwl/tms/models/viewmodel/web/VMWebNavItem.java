/*
 * Holds one navigation bar entry: a title to show, an integer style and a method name string. All
 * values are stored and returned exactly as given.
 */
package lgwl.tms.models.viewmodel.web;

public class VMWebNavItem {
    private String method;
    private int style;
    private String title;

    public String getMethod() {
        return method;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
