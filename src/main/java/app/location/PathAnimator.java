/*
 * Shared singleton that draws a route on an AMap map and slides a rotating marker along a list of
 * LatLng points on a background thread. Callers bind a MapView first, then set the points and a
 * positive speed, then call start2; drawPath and zoomToBounds draw the full route separately from
 * the animation. The worker thread walks the route one segment at a time, steps in small
 * increments along each straight segment, and posts marker moves and rotations to a main-thread
 * handler. Progress is held in index (current segment) and offset (current coordinate), so pause
 * keeps it and start2 resumes from it. stopAnimation resets the progress, and destroy tears down
 * the marker, polyline, map and MapView.
 */
package app.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;

import java.util.List;

import lgwl.tms.models.viewmodel.path.VMPathMarker;
import lgwl.tms.models.viewmodel.path.VMPathPoint;

public class PathAnimator {

    private AnimationCallback listener;
    private List<LatLng> points;
    private CameraPosition cameraPosition = null;
    private Marker marker = null;
    MapView mapView = null;
    AMap map = null;
    private LatLng lastPoint = null;
    private Polyline polyline = null;
    /**
     * Marker updates made by the worker thread are posted through this main-looper handler; start2
     * replaces it with a fresh one each time it runs.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private Thread thread;
    int mode;

    /**
     * One process-wide instance, so every caller shares the same map, points, marker and progress
     * state.
     */
    public static PathAnimator instance = new PathAnimator();

    public static PathAnimator getInstance() {
        return instance;
    }

    /**
     * Segment the worker is on; kept across pause so start2 resumes at this segment, reset to 0 by
     * stopAnimation.
     */
    int index = 0;
    /**
     * Divides 60 to give the per-step sleep in whole milliseconds, e.g. 20 gives 3 ms and anything
     * above 60 gives 0 ms; it must be non-zero or the division throws ArithmeticException on the
     * worker thread.
     */
    public int speed;
    /**
     * Latitude (or longitude for an east-west segment) the marker last reached inside the current
     * segment; start2 reuses it only when isPause is set.
     */
    double offset = 0.0;
    private boolean isRunning = false;
    private boolean isPause = false;


    /**
     * Must run before start2, addMarker, drawPath or zoomToBounds, since they all use map without
     * a null check.
     */
    public void bindMapView(MapView mapView) {
        this.mapView = mapView;
        this.map = this.mapView.getMap();
    }


    /**
     * Requires setPoints with at least one point; with a single point no segment runs and the
     * finish callback fires at once.
     */
    public void start2() {
        isRunning = true;
        handler = new Handler(Looper.getMainLooper());
        // A paused run keeps its marker, so resuming does not add a second one.
        if (marker == null) {//首次开始
            marker = addMarker(points.get(0), LocationUtils.markerIcon, null);
        }

        thread = new Thread() {
            @Override
            public void run() {

                // The loop stops one short of the end because each pass animates the segment from
                // point i to point i+1.
                for (int i = index; i < points.size() - 1; i++) {//整个轨迹的线段,整个循环线段步进完成后通知UI整个过程结束
                    if (!isRunning) return;//被停止或暂停

                    // Recorded before moving, so a pause during this segment resumes at the same
                    // segment.
                    index = i;

                    final LatLng start = points.get(i);
                    final LatLng end = points.get(i + 1);

                    if (marker == null) return;
                    // Snaps to the segment start so each segment begins exactly at its vertex even
                    // if the previous loop stopped one step short or overshot.
                    marker.setPosition(start);//marker到达起点,循环线段
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null == mapView || marker == null) {
                                return;
                            }
                            marker.setRotateAngle((float) getAngle(start, end));
                        }
                    });

                    double slope = getSlope(start, end);

                    // True when the segment heads south; for a flat segment the next line uses
                    // westward instead. This flag picks the sign of the step and the loop exit
                    // test.
                    boolean isVertical = start.latitude > end.latitude;

                    //水平线按经度判断方向
                    if (slope == 0.0)
                        isVertical = start.longitude > end.longitude;

                    double intercept = intercept(slope, start);
                    // The step is subtracted each pass, so it is positive for a decreasing
                    // coordinate and negative for an increasing one.
                    double step = isVertical ? getStep(slope) : -1 * getStep(slope);

                    // A flat segment is walked by longitude; every other segment, including due
                    // north or south, is walked by latitude.
                    if (!isPause)
                        offset = (slope == 0.0 ? start.longitude : start.latitude);//非暂停恢复时从线段起点开始

                    // Cleared here so only the first segment after a resume reuses the saved
                    // offset.
                    isPause = false;

                    double lng = offset;
                    //对整条线段的坐标进行分隔,按步长逐点移动
                    while (((slope == 0.0 ? lng > end.longitude : lng > end.latitude)) == isVertical) {

                        // pause and stop interrupt the sleep below, which only logs the exception,
                        // so this flag check is what actually ends the thread.
                        if (!isRunning) return;//再次暂停判断

                        offset = lng;

                        // Latitude is the walked value except on flat segments; for sloped
                        // segments the longitude comes from the line equation, (lat - intercept) /
                        // slope.
                        LatLng point = slope == Double.MAX_VALUE ? new LatLng(lng, start.longitude) : (
                                slope == 0.0 ?
                                        new LatLng(start.latitude, lng) :
                                        new LatLng(lng, (lng - intercept) / slope));//根据偏移值移动marker

                        final LatLng finalPoint = point;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null == mapView) {
                                    return;
                                }
                                if (marker != null) {
                                    marker.setPosition(finalPoint);
                                }
                            }
                        });
                        try {
                            Thread.sleep(60 / speed);//线程休眠,控制移动速度
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        lng = lng - step;
                    }
                }
                // After the last segment the listener is told on the main thread, then the state
                // is reset while the marker stays on the map.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onFinish(PathAnimator.this);
                        stopAnimation(false);
                    }
                });
            }
        };
        thread.start();
    }

    public void stop() {
        stopAnimation(true);
    }

    /**
     * Passing true also removes the marker, so the next start2 adds a fresh one at the first
     * point.
     */
    public void stopAnimation(boolean isRemoveMaker) {

        if (marker != null && isRemoveMaker) {
            marker.remove();
            marker = null;//这里将对象置位null
        }

        isRunning = false;
        isPause = false;
        index = 0;

        // The thread exits at its next isRunning check rather than immediately, so a frame already
        // posted may still move the marker.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public void setListener(AnimationCallback listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    //添加暂停功能
    public void pause() {
        // Only acts while a thread exists; the marker, index and offset are kept so start2
        // continues from the same spot.
        if (thread != null) {
            isRunning = false;
            isPause = true;
            thread.interrupt();
            thread = null;
        }
    }


    /**
     * 添加Marker覆盖物
     */
    public Marker addMarker(LatLng target, BitmapDescriptor icon, Bundle object) {
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().anchor(0.5f, 0.5f)
                .position(target).icon(icon)
                .zIndex(9).draggable(true);
        // The centred anchor means rotation and positioning refer to the icon's middle; a Bundle
        // is attached only when one is given.
        Marker marker = map.addMarker(option);
        // 在地图上添加Marker，并显示
        if (object != null) {
            marker.setObject(object);
        }
        return marker;
    }

    /**
     * 根据给定的经纬度构造LatLngBounds，并使地图中心出于要显示的区域中心点
     */
    public void zoomToBounds(List<LatLng> paths) {
        // A null or empty list leaves the camera where it is; otherwise the camera animates to fit
        // every point with 10 pixels of padding.
        if (paths == null || paths.isEmpty())
            return;

        // 根据给定的经纬度构造LatLngBounds
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : paths) {
            builder.include(latLng);
        }
        // 移动地图，所有marker自适应显示。LatLngBounds与地图边缘10像素的填充区域
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
        map.animateCamera(cameraUpdate);
    }

    /**
     * Posted frames check mapView for null before touching the marker, so clearing it here turns
     * any pending frames into no-ops.
     */
    public void destroy() {
        lastPoint = null;

        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

        if (marker != null) {
            marker.remove();
            marker = null;
        }

        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }

        if (map != null) {
            map.clear();
            map = null;
        }

        cameraPosition = null;

        if (mapView != null) {
            mapView.onDestroy(); // 销毁地图实例，会带着所有图层也一起被销毁。销毁后MapView和AMap不能再被使用。
            mapView = null;
        }
    }


    public interface AnimationCallback {
        void onFinish(PathAnimator pathAnimator);
    }

    /**
     * 根据loc获取对应的经纬度
     */
    public static LatLng toLatLng(Context ctx, VMPathMarker lowCoordTransform) {
        // Parses the string coordinates, which throws NumberFormatException on non-numeric text,
        // and then passes the point through CoordTransform.toAmapCoord.
        return CoordTransform.toAmapCoord(ctx, new LatLng(Double.parseDouble(lowCoordTransform.getLat()), Double
                .parseDouble
                        (lowCoordTransform.getLng())));
    }

    public static LatLng toLatLng(VMPathPoint vmPathPoint) {
        // Same parse as above but returns the coordinates unchanged.
        return new LatLng(Double.parseDouble(vmPathPoint.getLat()), Double
                .parseDouble
                        (vmPathPoint.getLng()));
    }


    /**
     * 绘制轨迹
     *
     * @param paths 所有点
     */
    public void drawPath(Context context, List<LatLng> paths, List<VMPathMarker> markers) {

        // Clearing the map removes everything on it, including an animation marker, before the
        // markers and line are drawn again.
        map.clear();

        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }

        if (paths == null || paths.size() == 0) return;


        // 添加图标
        if (markers != null) {
            for (VMPathMarker marker : markers) {
                int resId;
                // Modes 1, 2 and 5 use the mode icon set for each marker type; every other mode
                // uses the default set.
                if (mode == 1 || mode == 2 || mode == 5) {
                    resId = MarkerDrawableUtils.getModeMarkerIcon(marker.getMarkerType());
                } else {
                    resId = MarkerDrawableUtils.getDefaultMarkerIcon(marker.getMarkerType());
                }
                MarkerOptions markerOption = new MarkerOptions().position(toLatLng(context, marker))
                        .icon(BitmapDescriptorFactory.fromResource(resId)).zIndex(9).draggable(true);
                map.addMarker(markerOption);
            }
        }

        // 添加线
        PolylineOptions polylineOption = new PolylineOptions().addAll(paths).width(10).color(0xff0000ff);
        // The line is 10 pixels wide, opaque blue in ARGB, drawn through every path point in list
        // order.
        map.addPolyline(polylineOption);

        zoomToBounds(paths);
    }


    /**
     * 计算已两点之间组成的线段的角度,进行旋转
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        // Gives the marker rotation in degrees; a due-north segment gives 0 and a due-south one
        // 180.
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // Adds 180 when latitude change and slope have opposite signs, separating directions that
        // share a slope; e.g. slope 1 heading north-east gives 45 - 90 = -45, while heading
        // south-west gives 45 + 180 - 90 = 135.
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 根据点对的经纬度,计算得到两点组成的线段的斜率
     */
    private double getSlope(LatLng p1, LatLng p2) {
        // Equal longitudes give a vertical segment, marked by Double.MAX_VALUE instead of dividing
        // by zero; callers test for this exact value.
        if (p2.longitude == p1.longitude) {
            return Double.MAX_VALUE;
        }
        return (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);
    }


    //根据点1+斜率计算截距
    public static double intercept(double slope, LatLng p1) {
        // Latitude where the line y = slope * x + b crosses longitude 0, used to recover longitude
        // from latitude.
        return p1.latitude - slope * p1.longitude;
    }

    /**
     * 计算移动步数
     */
    private double getStep(double slope) {
        // Axis-aligned segments move 0.0001 degrees per frame along their walked coordinate.
        if (slope == Double.MAX_VALUE || slope == 0.0) {
            return 0.0001;
        } else {
            // Latitude change for a move of 0.0001 along a sloped line, 0.0001 * |sin|; e.g. slope
            // 1 gives about 0.0000707.
            return Math.abs((0.0001 * slope) / Math.sqrt(1 + slope * slope));
        }
    }
}
