/*
 * Two int constants, each set once in a static initializer.
 */
package res.ids;

public final class ResourceIdSetB {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131427710;
        secondId = 2131427711;
    }

}
