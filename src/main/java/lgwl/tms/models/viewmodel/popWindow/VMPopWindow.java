/*
 * Describes one popup-window item: an image resource id, a title and an int tag. All three are set
 * in the constructor and can be replaced later through the setters.
 */
package lgwl.tms.models.viewmodel.popWindow;

public class VMPopWindow {
    /**
     * An int resource id, stored as passed; the class does not resolve or check it.
     */
    private int imageResource;
    private String title;
    private int wl_tag;

    public VMPopWindow(int imageResource, String title, int wl_tag) {
        this.imageResource = imageResource;
        this.title = title;
        this.wl_tag = wl_tag;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public int getWl_tag() {
        return wl_tag;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWl_tag(int wl_tag) {
        this.wl_tag = wl_tag;
    }
}
