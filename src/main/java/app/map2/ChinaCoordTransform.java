/*
 * Converts coordinates for Chinese map services: gpsToBaidu delegates to the Baidu converter,
 * while gcjToWgs inverts an offset model built from the polynomial and sine series in transformLat
 * and transformLng. The offset applies only inside a latitude and longitude box, so outside it the
 * offset is zero and points pass through unchanged.
 */
package app.map2;

import com.amap.api.location.DPoint;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class ChinaCoordTransform {
    private static final double PI = 3.1415926535897932384626d;
    private static final double trans_a = 6378245.0d;
    private static final double trans_ee = 0.006693421622965943d;

    public static LatLng gpsToBaidu(LatLng point) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        return converter.convert();
    }

    // Offset of the given point; zero outside China.
    public static DPoint wgsOffset(double gcj_lat, double gcj_lon) {
        if (outOfChina(gcj_lat, gcj_lon)) {
            return new DPoint(0.0d, 0.0d);
        }
        // Both series take the position relative to longitude 105 and latitude 35, so a point at
        // 39 N 116 E is evaluated at x = 11, y = 4.
        double dLat = transformLat(gcj_lon - 105.0d, gcj_lat - 35.0d);
        double dLon = transformLng(gcj_lon - 105.0d, gcj_lat - 35.0d);
        // The denominators below turn the series values into degrees, using factors built from
        // trans_a, trans_ee and the sine of the latitude, with the longitude factor also scaled by
        // the cosine of the latitude.
        double radLat = (gcj_lat / 180.0d) * PI;
        double magic = Math.sin(radLat);
        double magic2 = 1.0d - trans_ee * magic * magic;
        double sqrtmagic = Math.sqrt(magic2);
        return new DPoint((dLat * 180.0d) / ((trans_a * (1.0d - trans_ee)) / (magic2 * sqrtmagic) * PI), (dLon * 180.0d) / ((trans_a / sqrtmagic) * Math.cos(radLat) * PI));
    }

    public static DPoint gcjToWgs(double gcj_lat, double gcj_lon) {
        // The offset is computed again at the first estimate and subtracted from the input, which
        // brings the result closer to the inverse than one pass measured at the shifted point.
        DPoint offset = wgsOffset(gcj_lat, gcj_lon);
        DPoint offset1 = wgsOffset(gcj_lat - offset.getLatitude(), gcj_lon - offset.getLongitude());
        return new DPoint(gcj_lat - offset1.getLatitude(), gcj_lon - offset1.getLongitude());
    }

    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004d || lon > 137.8347d || lat < 0.8293d || lat > 55.8271d;
    }

    public static double transformLat(double x, double y) {
        return (-100.0d) + (2.0d * x) + (3.0d * y) + (0.2d * y * y) + (0.1d * x * y) + (0.2d * Math.sqrt(Math.abs(x))) + ((((20.0d * Math.sin((6.0d * x) * PI)) + (20.0d * Math.sin((2.0d * x) * PI))) * 2.0d) / 3.0d) + ((((20.0d * Math.sin(PI * y)) + (40.0d * Math.sin((y / 3.0d) * PI))) * 2.0d) / 3.0d) + ((((160.0d * Math.sin((y / 12.0d) * PI)) + (320.0d * Math.sin((PI * y) / 30.0d))) * 2.0d) / 3.0d);
    }

    public static double transformLng(double x, double y) {
        return x + 300.0d + (2.0d * y) + (0.1d * x * x) + (0.1d * x * y) + (0.1d * Math.sqrt(Math.abs(x))) + ((((20.0d * Math.sin((6.0d * x) * PI)) + (20.0d * Math.sin((2.0d * x) * PI))) * 2.0d) / 3.0d) + ((((20.0d * Math.sin(PI * x)) + (40.0d * Math.sin((x / 3.0d) * PI))) * 2.0d) / 3.0d) + ((((150.0d * Math.sin((x / 12.0d) * PI)) + (300.0d * Math.sin((x / 30.0d) * PI))) * 2.0d) / 3.0d);
    }
}
