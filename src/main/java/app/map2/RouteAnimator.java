/*
 * Draws a route with stop markers on a Baidu map, then plays it back by moving a vehicle marker
 * along the points on a background thread. Callers bind a MapView, set the points, mode and speed,
 * draw the route and call start. pause followed by start resumes, stop rewinds and removes the
 * marker, and release tears the map down. The worker posts rotations and intermediate moves to the
 * main looper, and running, stopped, index and currentCoord carry state between the worker and the
 * caller.
 */
package app.map2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import app.common.LocationUtils;
import app.common.MarkerIcons;

import java.util.List;

import lgwl.tms.models.viewmodel.path.VMPathMarker;
import lgwl.tms.models.viewmodel.path.VMPathPoint;

public class RouteAnimator {
    public static RouteAnimator instance = new RouteAnimator();
    public int mode;
    public Marker vehicleMarker = null;
    public MapView mapView = null;
    public BaiduMap baiduMap = null;
    public Overlay routeLine = null;
    /**
     * Index of the segment being walked, kept so that a later start resumes at that segment.
     */
    public int index = 0;
    public Thread thread;
    /**
     * Latitude last reached inside the current segment, or longitude on a horizontal one, kept
     * across a pause so the walk resumes mid-segment.
     */
    public double currentCoord = 0.0d;
    public PlaybackListener finishListener;
    public Handler handler;
    public List<LatLng> points;
    public boolean running = false;
    /**
     * Divides 60 with integer division to give the sleep per step in milliseconds: 4 gives 15 ms,
     * anything above 60 gives 0, and 0 throws ArithmeticException.
     */
    public int speed;
    public boolean stopped = false;

    public interface PlaybackListener {
        void onFinished(RouteAnimator routeAnimator);
    }

    public static RouteAnimator getInstance() {
        return instance;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public static LatLng pointToLatLng(VMPathPoint gps) {
        return new LatLng(Double.parseDouble(gps.getLat()), Double.parseDouble(gps.getLng()));
    }

    public static LatLng markerToLatLng(VMPathMarker gps) {
        // Stop markers go through the GPS-to-Baidu conversion, whereas pointToLatLng uses the
        // coordinates as given.
        return ChinaCoordTransform.gpsToBaidu(new LatLng(Double.parseDouble(gps.getLat()), Double.parseDouble(gps.getLng())));
    }

    public Marker addMarker(LatLng point, BitmapDescriptor icon, Bundle b) {
        Marker marker = (Marker) this.baiduMap.addOverlay(new MarkerOptions().anchor(0.5f, 0.5f).position(point).icon(icon).zIndex(9).draggable(true));
        if (b != null) {
            marker.setExtraInfo(b);
        }
        return marker;
    }

    public void drawRoute(List<LatLng> allPoints, List<VMPathMarker> markers) {
        this.baiduMap.clear();
        if (this.routeLine != null) {
            this.routeLine.remove();
            this.routeLine = null;
        }
        if (allPoints != null && allPoints.size() != 0) {
            if (markers != null) {
                for (VMPathMarker ma : markers) {
                    // Modes 1, 2 and 5 use the alternate icon for each marker type, and every
                    // other mode uses the default icon.
                    int icon = this.mode != 1 && this.mode != 2 && this.mode != 5
                            ? MarkerIcons.defaultIcon(ma.getMarkerType())
                            : MarkerIcons.alternateIcon(ma.getMarkerType());
                    MarkerOptions option = new MarkerOptions().position(markerToLatLng(ma)).icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(9).draggable(true);
                    this.baiduMap.addOverlay(option);
                }
            }
            this.routeLine = this.baiduMap.addOverlay(new PolylineOptions().width(10).color(Color.BLUE).points(allPoints));
            // The camera fits the route points only, so stop markers are not part of the bounds.
            zoomToFit(allPoints);
        }
    }

    public void zoomToFit(List<LatLng> list) {
        if (list != null && !list.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : list) {
                builder.include(point);
            }
            this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    public void reset(boolean destroyMarker) {
        if (this.vehicleMarker != null && destroyMarker) {
            this.vehicleMarker.remove();
            this.vehicleMarker = null;
        }
        this.running = false;
        this.stopped = false;
        this.index = 0;
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    public void release() {
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
        if (this.vehicleMarker != null) {
            this.vehicleMarker.remove();
            this.vehicleMarker = null;
        }
        if (this.routeLine != null) {
            this.routeLine.remove();
            this.routeLine = null;
        }
        if (this.baiduMap != null) {
            this.baiduMap.clear();
            this.baiduMap = null;
        }
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }
    }

    /**
     * Slope as latitude change per longitude change. A vertical segment returns Double.MAX_VALUE
     * as a marker value that the callers test for.
     */
    public final double slope(LatLng p1, LatLng p2) {
        double dx = p2.longitude - p1.longitude;
        if (dx == 0.0d) {
            return Double.MAX_VALUE;
        }
        return (p2.latitude - p1.latitude) / dx;
    }

    /**
     * Intercept b of lat = m * lon + b, used later to recover the longitude as (lat - b) / m.
     */
    public static double yIntercept(double m, LatLng point) {
        return point.latitude - (point.longitude * m);
    }

    /**
     * Latitude step that moves 0.0001 degrees along the line: since dLon = dLat / m, dLat = 0.0001
     * * |m| / sqrt(m^2 + 1). For m = 1 this is about 0.0000707, and vertical or horizontal
     * segments step 0.0001 directly.
     */
    public final double stepFor(double m) {
        if (m == Double.MAX_VALUE || m == 0.0d) {
            return 1.0E-4d;
        }
        return Math.abs((0.0001d * m) / Math.sqrt((m * m) + 1.0d));
    }

    /**
     * atan of the slope in degrees, minus 90, plus 180 when the longitude decreases, which is when
     * latitude change times slope is negative. North-east with slope 1 gives -45, south-west gives
     * 135, and a vertical segment gives 0 northward and 180 southward.
     */
    public final double computeAngle(LatLng from, LatLng to) {
        double v = slope(from, to);
        if (v == Double.MAX_VALUE) {
            return to.latitude > from.latitude ? 0.0d : 180.0d;
        }
        float offset = (to.latitude - from.latitude) * v < 0.0d ? 180.0f : 0.0f;
        return (Math.atan(v) / 3.141592653589793d) * 180.0d + offset - 90.0d;
    }

    public void setFinishListener(PlaybackListener listener) {
        this.finishListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void start() {
        this.running = true;
        this.handler = new Handler(Looper.getMainLooper());
        if (this.vehicleMarker == null) {
            // points must be set and non-empty before start. After a pause the existing marker is
            // kept.
            this.vehicleMarker = addMarker(this.points.get(0), LocationUtils.markerIcon, null);
        }
        this.thread = new Thread() {
            @Override
            public void run() {
                int i = RouteAnimator.this.index;
                while (i < RouteAnimator.this.points.size() - 1) {
                    // running is the only exit signal, and the interrupt that pause or reset sends
                    // just cuts the current sleep short so this check is reached sooner.
                    if (!RouteAnimator.this.running) {
                        return;
                    }
                    RouteAnimator.this.index = i;
                    final LatLng p1 = RouteAnimator.this.points.get(i);
                    i++;
                    final LatLng p2 = RouteAnimator.this.points.get(i);
                    if (RouteAnimator.this.vehicleMarker == null) {
                        return;
                    }
                    RouteAnimator.this.vehicleMarker.setPosition(p1);
                    // The null checks drop a posted update if release or stop ran before it
                    // executed.
                    RouteAnimator.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (RouteAnimator.this.mapView != null && RouteAnimator.this.vehicleMarker != null) {
                                RouteAnimator.this.vehicleMarker.setRotate((float) RouteAnimator.this.computeAngle(p1, p2));
                            }
                        }
                    });
                    double m = RouteAnimator.this.slope(p1, p2);
                    // a horizontal segment is walked along the longitude, any other along the latitude
                    boolean descending = p1.latitude > p2.latitude;
                    // Positive steps are subtracted, so a descending segment counts down toward
                    // its end and an ascending one counts up.
                    double b = RouteAnimator.yIntercept(m, p1);
                    if (m == 0.0d) {
                        descending = p1.longitude > p2.longitude;
                    }
                    double step = descending ? RouteAnimator.this.stepFor(m) : -1.0d * RouteAnimator.this.stepFor(m);
                    // after a pause the segment continues from the saved coordinate
                    if (!RouteAnimator.this.stopped) {
                        RouteAnimator.this.currentCoord = m == 0.0d ? p1.longitude : p1.latitude;
                    }
                    RouteAnimator.this.stopped = false;
                    // The loop continues while current is still on the start side of the end. For
                    // example, a vertical segment from lat 30.0000 to 30.0003 steps -0.0001 and
                    // visits 30.0000, 30.0001, 30.0002 and about 30.0003.
                    for (double current = RouteAnimator.this.currentCoord;
                            (m == 0.0d ? current > p2.longitude : current > p2.latitude) == descending;
                            current -= step) {
                        if (!RouteAnimator.this.running) {
                            return;
                        }
                        RouteAnimator.this.currentCoord = current;
                        final LatLng position;
                        // A vertical segment keeps the start longitude, a horizontal one keeps the
                        // start latitude, and any other takes its longitude from the line
                        // equation.
                        if (m == Double.MAX_VALUE) {
                            position = new LatLng(current, p1.longitude);
                        } else if (m == 0.0d) {
                            position = new LatLng(p1.latitude, current);
                        } else {
                            position = new LatLng(current, (current - b) / m);
                        }
                        RouteAnimator.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (RouteAnimator.this.mapView != null && RouteAnimator.this.vehicleMarker != null) {
                                    RouteAnimator.this.vehicleMarker.setPosition(position);
                                }
                            }
                        });
                        try {
                            Thread.sleep(60 / RouteAnimator.this.speed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after the last segment. reset(false) rewinds index and the flags
                // but leaves the vehicle marker at the route's end.
                RouteAnimator.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RouteAnimator.this.finishListener != null) {
                            RouteAnimator.this.finishListener.onFinished(RouteAnimator.this);
                        }
                        RouteAnimator.this.reset(false);
                    }
                });
            }
        };
        this.thread.start();
    }

    public void stop() {
        // Unlike the end of playback, stop also removes the vehicle marker, so the next start
        // places a new one at the first point.
        reset(true);
    }

    public void pause() {
        // Acts only while a worker exists. index and currentCoord stay as they are, and stopped
        // makes the next start continue from them.
        if (this.thread != null) {
            this.running = false;
            this.stopped = true;
            this.thread.interrupt();
            this.thread = null;
        }
    }

    /**
     * Must run before drawing or starting, because addMarker, drawRoute and zoomToFit use the map
     * taken here.
     */
    public void bindMap(MapView mapView) {
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        this.mapView.showZoomControls(false);
    }
}
