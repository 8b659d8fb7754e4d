/*
 * Maps a cluster item's type string to one of the four marker constants by exact content match;
 * unknown strings give 0, and a null string throws NullPointerException.
 */
package app.common;

public class MarkerTypes {
    public static final int MARKER_TRUCKS = 1;
    public static final int MARKER_CHILD_TRUCKS = 2;
    public static final int MARKER_SHIPPING = 3;
    public static final int MARKER_CHILD_SHIPPING = 4;

    public static int getMarkerType(String clusterItemType) {
        if (clusterItemType.contentEquals("TrucksMarker")) {
            return MARKER_TRUCKS;
        } else if (clusterItemType.contentEquals("TrucksChildMarker")) {
            return MARKER_CHILD_TRUCKS;
        } else if (clusterItemType.contentEquals("ShippingMarker")) {
            return MARKER_SHIPPING;
        } else if (clusterItemType.contentEquals("ShippingChildMarker")) {
            return MARKER_CHILD_SHIPPING;
        }
        return 0;
    }
}
