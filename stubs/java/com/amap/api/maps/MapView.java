// Stand-in for AMap 3D map SDK (com.amap.api:3dmap: native libAMapSDK_MAP and GL, device only):
// a plain FrameLayout that owns an AMap and takes the activity's lifecycle calls. It draws no
// tiles; markers and lines live in the AMap's memory.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    /**
     * Empty here, while AMap's MapView resumes its map rendering on this call.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
