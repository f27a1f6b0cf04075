// Stand-in for the ad SDK's network-test core (the SDK is not served): only what TimeSync calls.
package com.startapp.networkTest;

import com.startapp.networkTest.timesync.TimeSync;

public final class NetworkTestCore {

    /** System property that turns NTP time sync on; off by default, so nothing is sent off this machine. */
    public static final String TIME_SYNC_PROPERTY = "networktest.timesync";

    private static final NetworkTestCore INSTANCE = new NetworkTestCore();
    private static TimeSync timeSync;

    private NetworkTestCore() {
    }

    public static NetworkTestCore getInstance() {
        return INSTANCE;
    }

    public boolean isTimeSyncEnabled() {
        return Boolean.getBoolean(TIME_SYNC_PROPERTY);
    }

    public static synchronized TimeSync getTimeSync() {
        if (timeSync == null) {
            timeSync = new TimeSync();
        }
        return timeSync;
    }
}
