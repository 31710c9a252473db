package com.valtelin.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network between startWatch and stopWatch and tells the listener when it changes:
 * onWifi or onMobile when Wi-Fi or mobile data becomes the network in use (also for the network
 * found when watching starts), onReNetConnected when a network comes after none, onNetDisconnected when the
 * network is lost, and onNetUnConnected when there is none as watching starts.
 */
public class NetWatchdog {

    private static final int UNKNOWN = -2;
    private static final int NONE = -1;

    private final Context mContext;
    private NetChangeListener mNetChangeListener;
    private boolean mWatching = false;
    /** UNKNOWN before the first look, NONE, or the ConnectivityManager type of the network in use. */
    private int mLastType = UNKNOWN;
    private boolean mHadNet = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChanged(currentType(context));
        }
    };

    public NetWatchdog(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public void setNetChangeListener(NetChangeListener l) {
        mNetChangeListener = l;
    }

    /** Does nothing while already watching. */
    public void startWatch() {
        if (mWatching) {
            return;
        }
        mWatching = true;
        mLastType = UNKNOWN;
        mHadNet = false;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        mWatching = false;
        mContext.unregisterReceiver(mReceiver);
    }

    private void onNetChanged(int type) {
        int last = mLastType;
        mLastType = type;
        if (type == last || mNetChangeListener == null) {
            return;
        }
        if (type == NONE) {
            if (last == UNKNOWN) {
                mNetChangeListener.onNetUnConnected();
            } else {
                mNetChangeListener.onNetDisconnected();
            }
            return;
        }
        if (last == NONE) {
            mNetChangeListener.onReNetConnected(mHadNet);
        }
        mHadNet = true;
        if (type == ConnectivityManager.TYPE_WIFI) {
            mNetChangeListener.onWifi();
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            mNetChangeListener.onMobile();
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    private static int currentType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? NONE : info.getType();
    }

    /** True when the network in use is a mobile one. */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean hasNet(Context context) {
        return activeNetwork(context) != null;
    }

    public interface NetChangeListener {
        void onWifi();

        void onMobile();

        /** isReconnect: a network had been there earlier while watching, then lost. */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();

        void onNetDisconnected();
    }
}
