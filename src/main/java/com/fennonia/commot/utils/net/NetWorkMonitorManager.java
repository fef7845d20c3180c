/*
 * Keeps one app-wide watcher that registers a ConnectivityManager callback once. On each network
 * gain or loss it recomputes the NetWorkState and posts it over EventBus only when it differs from
 * the last state seen.
 */
package com.fennonia.commot.utils.net;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.fennonia.commot.utils.EventBusUtils;

/**
 * 监听网络变化，状态改变时通过 EventBus 发送 NetWorkState
 */
public class NetWorkMonitorManager {

    private static final NetWorkMonitorManager instance = new NetWorkMonitorManager();
    private Application application;
    private NetWorkState lastState;

    public static NetWorkMonitorManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        // Any later call returns here, so only one callback is ever registered.
        if (this.application != null) return;
        this.application = application;
        // Seeding with the current state means the first callback posts nothing unless the state
        // has actually changed.
        lastState = NetworkUtils.getNetWorkState(application);
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Application.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                postState();
            }

            @Override
            public void onLost(Network network) {
                postState();
            }
        });
    }

    /**
     * Callbacks run on a ConnectivityManager thread, and synchronized keeps the compare and update
     * of lastState together so one change is not posted twice.
     */
    private synchronized void postState() {
        NetWorkState state = NetworkUtils.getNetWorkState(application);
        if (state == lastState) return;
        lastState = state;
        EventBusUtils.postEvent(state);
    }

}
