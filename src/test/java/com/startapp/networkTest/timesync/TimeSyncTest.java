/*
 * Robolectric test of the time reports from TimeSync. Before any sync, it reports unsynced device
 * time; after a GPS fix, it reports the fix time plus the time elapsed since. assertPartsMatch
 * checks that a TimeInfo's calendar fields and hour offset agree with its TimestampMillis in the
 * default zone.
 */
package com.startapp.networkTest.timesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {

    /**
     * Calendar.MONTH is zero-based, hence the +1. The offset is the zone's millisecond offset in
     * hours, for example +05:30 gives 19800000 / 3600000 = 5.5.
     */
    private static void assertPartsMatch(TimeInfo info) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info.TimestampMillis);
        assertEquals(calendar.get(Calendar.YEAR), info.year);
        assertEquals(calendar.get(Calendar.MONTH) + 1, info.month);
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), info.day);
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY), info.hour);
        assertEquals(calendar.get(Calendar.MINUTE), info.minute);
        assertEquals(calendar.get(Calendar.SECOND), info.second);
        assertEquals(calendar.get(Calendar.MILLISECOND), info.millisecond);
        assertEquals(TimeZone.getDefault().getOffset(info.TimestampMillis) / 3600000f, info.TimestampOffset, 0.001f);
    }

    @Test
    public void reportsDeviceTimeUntilSyncedThenGpsTime() {
        long before = System.currentTimeMillis();
        TimeInfo device = TimeSync.getTimeInfo();
        assertFalse(device.IsSynced);
        assertEquals(TimeSources.Device, device.TimeSource);
        // Unsynced, the timestamp comes from the device clock, so it lies between the readings
        // taken before and after the call.
        assertTrue(device.TimestampMillis >= before && device.TimestampMillis <= System.currentTimeMillis());
        assertPartsMatch(device);

        Location location = new Location("gps");
        location.setTime(1700000000000L);
        NetworkTestCore.getTimeSync().updateFromLocation(location);
        // Under Robolectric, SystemClock.sleep advances the simulated clock instead of blocking.
        // The test therefore expects exactly 1700000000000 + 5000 = 1700000005000, and 5000 ms
        // since the last sync.
        SystemClock.sleep(5000);
        TimeInfo gps = TimeSync.getTimeInfo();
        assertTrue(gps.IsSynced);
        assertEquals(TimeSources.GPS, gps.TimeSource);
        assertEquals(1700000005000L, gps.TimestampMillis);
        assertEquals(5000L, gps.MillisSinceLastSync);
        assertEquals(1700000005000L, TimeSync.getCurrentTimeMillis());
        assertPartsMatch(gps);
    }
}
