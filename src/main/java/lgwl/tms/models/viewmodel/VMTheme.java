/*
 * Pairs an int color value with a title string, both public and mutable.
 */
package lgwl.tms.models.viewmodel;

public class VMTheme {
    public int colorString;
    public String colorTitle;

    public VMTheme(int colorString, String colorTitle) {
        this.colorString = colorString;
        this.colorTitle = colorTitle;
    }
}
