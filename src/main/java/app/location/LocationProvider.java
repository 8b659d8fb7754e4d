/*
 * Picks a location backend from the channel stored in UserSession: "gaode" uses AmapLocator,
 * "baidu" uses NoopLocator, and any other value uses TencentLocator. Each locator is created
 * lazily, once, after the matching privacy consent is applied, and its results are relayed through
 * the provider's callback field. start stores the callback and creates the locator, requestOnce
 * triggers a fix, and stop halts or releases it. A static helper also builds vehicle marker icons
 * for the map.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.tencent.map.geolocation.TencentLocationManager;

import app.util.StringUtils;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.views.path.MapBitmapView;

public class LocationProvider {
    public AmapLocator amapLocator;
    public NoopLocator baiduLocator;
    public TencentLocator tencentLocator;
    public Context context;
    /**
     * The relay lambdas read this field when a fix arrives, not when the locator is built. A later
     * start() with a new callback therefore redirects the locators that already exist.
     */
    public LocationCallback callback;

    public LocationProvider(Context context) {
        this.context = context;
    }

    public final AmapLocator getAmapLocator() {
        if (amapLocator == null) {
            // Consent is applied before the locator and its SDK client are constructed.
            applyPrivacyAgreement(context);
            amapLocator = new AmapLocator(context);
            amapLocator.requestLocation(location -> {
                if (callback != null) {
                    callback.onLocation(location);
                }
            });
        }

        return amapLocator;
    }

    public final NoopLocator getBaiduLocator() {
        if (baiduLocator == null) {
            applyPrivacyAgreement(context);
            baiduLocator = new NoopLocator(context);
        }
        return baiduLocator;
    }

    public final TencentLocator getTencentLocator() {
        if (tencentLocator == null) {
            applyPrivacyAgreement(context);
            tencentLocator = new TencentLocator(context);
            tencentLocator.requestLocation(location -> {
                if (callback != null) {
                    callback.onLocation(location);
                }
            });
        }

        return tencentLocator;
    }

    /**
     * Calling stop before start still creates the locator through the lazy accessor, and for gaode
     * and Tencent this also creates the SDK client.
     */
    public void stop() {
        if (UserSession.getInstance().getChannel(context).equals("gaode")) {
            getAmapLocator().destroy();
        } else if (UserSession.getInstance().getChannel(context).equals("baidu")) {
            getBaiduLocator().stop();
        } else {
            getTencentLocator().stop();
        }
    }

    /**
     * Only records the callback and makes sure the locator exists. No fix is requested until
     * requestOnce.
     */
    public void start(LocationCallback callback) {
        this.callback = callback;
        if (UserSession.getInstance().getChannel(this.context).equals("gaode")) {
            getAmapLocator();
        } else if (UserSession.getInstance().getChannel(this.context).equals("baidu")) {
            getBaiduLocator();
        } else {
            getTencentLocator();
        }
    }

    /**
     * Only mode 3 is forwarded. Any other value does nothing for every backend.
     */
    public void setMode(long mode) {
        if (mode == 3) {
            if (UserSession.getInstance().getChannel(context).equals("gaode")) {
                getAmapLocator().setMode(mode);
            } else if (UserSession.getInstance().getChannel(context).equals("baidu")) {
                getBaiduLocator().setMode(mode);
            } else {
                getTencentLocator().setMode(mode);
            }
        }
    }

    public void requestOnce() {
        if (UserSession.getInstance().getChannel(this.context).equals("gaode")) {
            getAmapLocator().start();
        } else if (UserSession.getInstance().getChannel(context).equals("baidu")) {
            getBaiduLocator().start();
        } else {
            getTencentLocator().start();
        }
    }

    /**
     * The "baidu" channel gets no consent call. Any channel other than "gaode" and "baidu" sets
     * the Tencent consent.
     */
    public static void applyPrivacyAgreement(Context context) {
        if (UserSession.getInstance().getChannel(context).equals("gaode")) {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
        } else if (!UserSession.getInstance().getChannel(context).equals("baidu")) {
            TencentLocationManager.setUserAgreePrivacy(true);
        }
    }

    /**
     * The icon is chosen from getOnline: 1 gives the green arrow, 2 the blue stop, 3 the grey
     * arrow, and anything else the red arrow.
     */
    public static BitmapDescriptor createVehicleMarker(Context context, VMVehiclePosition position) {
        int imageID = R.mipmap.arrow_red;
        switch (position.getOnline()) {
            case 1:
                imageID = R.mipmap.arrow_green;
                break;
            case 2:
                imageID = R.mipmap.stop_blue;
                break;
            case 3:
                imageID = R.mipmap.arrow_grey;
                break;
        }

        MapBitmapView view = new MapBitmapView(context);
        view.setResource(imageID);
        view.setPletaNo(position.getPlateNo());
        // The stop icon is never rotated. For the other icons, a non-blank direction is parsed as
        // a float and used as the rotation, so non-numeric text throws NumberFormatException.
        if (imageID != R.mipmap.stop_blue && !StringUtils.isBlank(position.getDirection())) {
            view.setRotate(Float.parseFloat(position.getDirection()));
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }

    public interface LocationCallback {
        void onLocation(WLLocation location);
    }
}
