/*
 * Converts between GCJ-02 and WGS-84 coordinates. gcj02Offset evaluates the series transformLat
 * and transformLng around the reference point (35, 105) and scales them to degree offsets.
 * gcj02ToWgs84 subtracts that offset in two passes, and outOfChina makes both passes return zero
 * offsets outside a latitude/longitude box. toAmapCoord goes the other way through the AMap
 * converter, treating its input as GPS.
 */
package app.location;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import lgwl.tms.models.viewmodel.WLLocation;

public class CoordTransform {
    /**
     * Offset between WGS-84 and GCJ-02 at the given point; zero outside China.
     */
    public static WLLocation gcj02Offset(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new WLLocation(0.0, 0.0);
        }
        // Both series take the point relative to latitude 35 and longitude 105, so for (35, 105) x
        // and y are both 0.
        double latDelta = transformLat(lng - 105.0, lat - 35.0);
        double lngDelta = transformLng(lng - 105.0, lat - 35.0);
        // radLat is the latitude in radians. The longitude divisor contains cos(radLat), so the
        // same series output gives a larger longitude step at higher latitudes.
        double radLat = lat / 180.0 * 3.141592653589793;
        double magic = Math.sin(radLat);
        double eJ2 = 1.0 - 0.006693421622965943 * magic * magic;
        double sqrtMagic = Math.sqrt(eJ2);
        double dLng = (lngDelta * 180.0) / ((6378245.0 / sqrtMagic) * Math.cos(radLat) * 3.141592653589793);
        double dLat = (latDelta * 180.0) / ((6335552.717000426d / (eJ2 * sqrtMagic)) * 3.141592653589793);
        return new WLLocation(dLat, dLng);
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + x * 2.0 + y * 3.0 + y * 0.2 * y + 0.1 * x * y + Math.sqrt(Math.abs(x)) * 0.2
                + (Math.sin(6.0 * x * 3.141592653589793) * 20.0 + Math.sin(x * 2.0 * 3.141592653589793) * 20.0) * 2.0 / 3.0;
        return ret + (Math.sin(y * 3.141592653589793) * 20.0 + Math.sin(y / 3.0 * 3.141592653589793) * 40.0) * 2.0 / 3.0
                + (Math.sin(y / 12.0 * 3.141592653589793) * 160.0 + Math.sin(y * 3.141592653589793 / 30.0) * 320.0) * 2.0 / 3.0;
    }

    public static double transformLng(double x, double y) {
        double ret = x + 300.0 + y * 2.0 + x * 0.1 * x + x * 0.1 * y + Math.sqrt(Math.abs(x)) * 0.1;
        return ret + (Math.sin(6.0 * x * 3.141592653589793) * 20.0 + Math.sin(x * 2.0 * 3.141592653589793) * 20.0) * 2.0 / 3.0
                + (Math.sin(x * 3.141592653589793) * 20.0 + Math.sin(x / 3.0 * 3.141592653589793) * 40.0) * 2.0 / 3.0
                + (Math.sin(x / 12.0 * 3.141592653589793) * 150.0 + Math.sin(x / 30.0 * 3.141592653589793) * 300.0) * 2.0 / 3.0;
    }

    public static WLLocation gcj02ToWgs84(double lat, double lng) {
        WLLocation loc = gcj02Offset(lat, lng);
        // The first offset is measured at the GCJ-02 point itself. The second is measured at the
        // estimated WGS-84 point and subtracted from the original input, which refines the
        // estimate. Outside the box, for example at (40, 10), both offsets are 0 and the input
        // comes back unchanged.
        WLLocation loc1 = gcj02Offset(lat - loc.getLatitude(), lng - loc.getLongitude());
        return new WLLocation(lat - loc1.getLatitude(), lng - loc1.getLongitude());
    }

    public static LatLng toAmapCoord(Context context, LatLng srcLatLng) {
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(srcLatLng);
        return converter.convert();
    }

    public static boolean outOfChina(double lat, double lng) {
        // The box edges count as inside: a latitude of exactly 0.8293 or a longitude of exactly
        // 137.8347 returns false.
        if (lng < 72.004d || lng > 137.8347d || lat < 0.8293d || lat > 55.8271d) {
            return true;
        }
        return false;
    }
}
