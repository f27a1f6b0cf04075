// Stand-in for the ad SDK's time sources (the SDK is not served).
package com.startapp.networkTest.enums;

public enum TimeSources {
    GPS,
    NTP,
    Device
}
