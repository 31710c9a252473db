/*
 * Process-wide location finder. getInstance builds one AMap client set up for a single
 * high-accuracy fix with an address, and startLocation asks for that fix. The result goes to the
 * one registered listener. destroy tears the client down and clears the singleton, so the next
 * getInstance starts fresh.
 */
package com.valtelin.birdcampus.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Finds the device's location (with its address) once per start, through the AMap location SDK.
 */
public class LocationService implements AMapLocationListener {

    public interface OnLocationChangeListener {
        void onChangeLocation(AMapLocation aMapLocation);
    }

    private static LocationService sInstance;

    private AMapLocationClient mClient;
    private OnLocationChangeListener mListener;

    private LocationService(Context context) {
        // Only the application context is passed to the client, so the singleton does not hold on
        // to the caller's activity.
        mClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // In one-shot mode each startLocation yields one fix; call it again to get another.
        option.setOnceLocation(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
    }

    public static synchronized LocationService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationService(context);
        }
        return sInstance;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        // Only one listener is held; setting another replaces it, and setting null stops delivery.
        mListener = listener;
    }

    public void startLocation() {
        mClient.startLocation();
    }

    public void stopLocation() {
        mClient.stopLocation();
    }

    /**
     * Frees the client; the next getInstance makes a new one.
     */
    public void destroy() {
        // Locks the class, which is the same monitor that the static synchronized getInstance
        // uses, so destroying cannot interleave with creating the instance.
        synchronized (LocationService.class) {
            mClient.onDestroy();
            mListener = null;
            sInstance = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null) {
            mListener.onChangeLocation(aMapLocation);
        }
    }
}
