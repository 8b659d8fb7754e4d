/*
 * Two int constants, each set once in a static initializer.
 */
package res.ids;

public final class ResourceIdSetC {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131755684;
        secondId = 2131755687;
    }

}
