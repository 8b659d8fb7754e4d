/*
 * Three int constants, each set once in a static initializer when the class loads.
 */
package res.ids;

public final class ResourceIdSetA {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131231504;
        secondId = 2131231730;
        thirdId = 2131231949;
    }

}
