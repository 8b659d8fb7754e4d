/*
 * Maps a marker type name to one of the MARKER_TO_* integer codes; names are compared exactly, and
 * any name not listed, including an empty one, maps to MARKER_TO_POSITION.
 */
package app.util2;

public class MarkerTypeParser {
    public static final int MARKER_TO_POSITION = 0;
    public static final int MARKER_TO_LOCATION = 1;
    public static final int MARKER_TO_LOCATION_CHILD = 2;
    public static final int MARKER_TO_SHIPS = 3;
    public static final int MARKER_TO_SHIPS_CHILD = 4;

    public static int parseMarkerType(String markerType) {

        // contentEquals on a null markerType throws NullPointerException.
        if (markerType.contentEquals("TrucksMarker")) {
            return MARKER_TO_LOCATION;
        } else if (markerType.contentEquals("TrucksChildMarker")) {
            return MARKER_TO_LOCATION_CHILD;
        } else if (markerType.contentEquals("ShippingMarker")) {
            return MARKER_TO_SHIPS;
        } else if (markerType.contentEquals("ShippingChildMarker")) {
            return MARKER_TO_SHIPS_CHILD;
        } else {
            return MARKER_TO_POSITION;
        }
    }
}
