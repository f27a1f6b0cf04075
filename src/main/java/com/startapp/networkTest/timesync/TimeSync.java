/*
 * Keeps a corrected wall-clock estimate from two sources: NTP queries run on a background task,
 * and GPS fixes passed to updateFromLocation. Each source stores a reference time plus the
 * elapsedRealtime at capture, so current time is reference plus elapsed time since capture,
 * unaffected by later changes to the device clock. getTimeInfo and getCurrentTimeMillis read the
 * shared instance from NetworkTestCore. Both prefer GPS when its capture is newer than NTP's, then
 * fall back to NTP, then to the device clock. Each path can trigger a new NTP query, throttled
 * after failures, with syncInProgress bracketing the running task.
 */
package com.startapp.networkTest.timesync;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.threads.ThreadPool;
import com.startapp.networkTest.utils.date.DateParts;
import com.startapp.networkTest.utils.date.DateUtils;

import java.util.TimeZone;

public class TimeSync
{
	private static final String TAG = "TimeSync";
	private boolean syncInProgress = false;
	private boolean ntpSynced = false;
	private boolean gpsSynced = false;
	/**
	 * -1 marks "never synced"; any real GPS capture is greater, so GPS wins the comparison in the
	 * readers while NTP has not succeeded.
	 */
	private long ntpSyncElapsedMillis = -1;
	private long ntpTimeMillis = -1;
	private long gpsSyncElapsedMillis = -1;
	private long gpsTimeMillis = -1;
	private NtpClient ntpClient = new NtpClient();
	/**
	 * Starts at 0, so the 30-second throttle only blocks retries once a request has actually
	 * failed, or during the device's first 30 seconds of uptime.
	 */
	private long lastFailedAttemptMillis;

	public TimeSync()
	{
		// The first query starts at construction, but only when time sync is enabled.
		if (NetworkTestCore.getInstance().isTimeSyncEnabled()) {
			startNtpSync();
		}
	}

	private void startNtpSync()
	{
		// Before Honeycomb, execute() already ran tasks in parallel; later versions use the shared
		// executor instead of AsyncTask's default serial queue.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			new NtpSyncTask().execute();
		}
		else {
			new NtpSyncTask().executeOnExecutor(ThreadPool.getInstance().getExecutor());
		}
	}

	private void syncIfStale()
	{
		// Example: a failure at elapsed 100000 blocks a call at 120000 (20000 is not over 30000);
		// a call at 131000 starts a query.
		if (NetworkTestCore.getInstance().isTimeSyncEnabled()
				&& !syncInProgress
				&& SystemClock.elapsedRealtime() - lastFailedAttemptMillis > 30000)
			startNtpSync();
	}

	public static TimeInfo getTimeInfo()
	{
		final TimeSync timeSync = NetworkTestCore.getTimeSync();
		long timeMillis;
		final TimeInfo timeInfo = new TimeInfo();
		timeInfo.IsSynced = timeSync.ntpSynced || timeSync.gpsSynced;
		// Example: NTP captured at elapsed 5000 and GPS at 9000 selects GPS; if NTP is later
		// re-captured at 12000, NTP takes over.
		if (timeSync.gpsSynced
				&& (timeSync.gpsSyncElapsedMillis > timeSync.ntpSyncElapsedMillis)) {
			timeMillis = timeSync.gpsTimeMillis + (SystemClock.elapsedRealtime() - timeSync.gpsSyncElapsedMillis);
			// Positive drift means the device clock is ahead of the synced estimate.
			timeInfo.DeviceDriftMillis = System.currentTimeMillis()-timeMillis;
			timeInfo.MillisSinceLastSync = timeMillis-timeSync.gpsTimeMillis;
			timeInfo.TimeSource = TimeSources.GPS;

			// 1000*60*60*8 is 28,800,000 ms, eight hours; NTP age is checked even while GPS is the
			// source.
			if (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis > 1000*60*60*8)
				timeSync.syncIfStale();
		}
		else if (timeSync.ntpSynced) {
			if (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis > 1000*60*60*8)
				timeSync.syncIfStale();

			timeMillis = timeSync.ntpTimeMillis + (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis);
			timeInfo.DeviceDriftMillis = System.currentTimeMillis()-timeMillis;
			timeInfo.MillisSinceLastSync = timeMillis-timeSync.ntpTimeMillis;
			timeInfo.TimeSource = TimeSources.NTP;
		}
		else {
			// With no synced source, every call asks for a query, subject to the in-progress flag
			// and the failure throttle.
			timeSync.syncIfStale();
			timeMillis = System.currentTimeMillis();
			// DeviceDriftMillis and MillisSinceLastSync are left unset on this path.
			timeInfo.TimeSource = TimeSources.Device;
		}
		timeInfo.TimestampTableau = DateUtils.formatTableauTimestamp(timeMillis);
		timeInfo.TimestampDateTime = DateUtils.formatDateTime(timeMillis);
		// Converts the zone offset from ms to hours, e.g. 19,800,000 ms becomes 5.5.
		timeInfo.TimestampOffset = TimeZone.getDefault().getOffset(timeMillis)/1000f/60f/60f;
		timeInfo.TimestampMillis = timeMillis;

		final DateParts dateParts = DateUtils.toDateParts(timeMillis);
		timeInfo.year = dateParts.year;
		timeInfo.month = dateParts.month;
		timeInfo.day = dateParts.day;
		timeInfo.hour = dateParts.hour;
		timeInfo.minute = dateParts.minute;
		timeInfo.second = dateParts.second;
		timeInfo.millisecond = dateParts.millisecond;

		return timeInfo;
	}

	public static long getCurrentTimeMillis()
	{

		final TimeSync timeSync = NetworkTestCore.getTimeSync();
		// Same source choice as getTimeInfo, but returns only the millisecond value.
		if (timeSync.gpsSynced
				&& (timeSync.gpsSyncElapsedMillis > timeSync.ntpSyncElapsedMillis)) {
			if (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis > 1000*60*60*8)
				timeSync.syncIfStale();
			return timeSync.gpsTimeMillis + (SystemClock.elapsedRealtime() - timeSync.gpsSyncElapsedMillis);
		}
		else if (timeSync.ntpSynced) {
			if (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis > 1000*60*60*8)
				timeSync.syncIfStale();
			return timeSync.ntpTimeMillis + (SystemClock.elapsedRealtime() - timeSync.ntpSyncElapsedMillis);
		}
		else {
			timeSync.syncIfStale();
			return System.currentTimeMillis();
		}
	}

	final class NtpSyncTask extends AsyncTask
	{
		@Override
		protected final Object doInBackground(final Object[] params)
		{
			return queryNtp();
		}

		@Override
		protected final void onPreExecute()
		{
			// Runs on the UI thread before the background work, so syncIfStale sees the flag
			// before the query begins.
			syncInProgress = true;
		}

		private Void queryNtp() {
			try {
				if (ntpClient.requestTime("0.de.pool.ntp.org")) {
					long ntpTime = ntpClient.getNtpTime();
					// Accept only plausible timestamps
					if (ntpTime > 1458564533202L
							&& ntpTime < 3468524400000L) {
						ntpSyncElapsedMillis = SystemClock.elapsedRealtime();
						ntpTimeMillis = ntpTime;
						ntpSynced = true;
					}
				}
				else {
					// Only a false return from requestTime records a failure time for the
					// throttle.
					lastFailedAttemptMillis = SystemClock.elapsedRealtime();
				}
			}
			catch (Throwable ignored) { }
			return null;
		}

		@Override
		protected final void onPostExecute(final Object result)
		{
			// Cleared on the UI thread after the query, which lets syncIfStale start another.
			syncInProgress = false;
		}
	}

	public final void updateFromLocation(final Location location)
	{
		// Stores the fix's time with the current elapsedRealtime, so later reads add time elapsed
		// since this call.
		this.gpsTimeMillis = location.getTime();
		this.gpsSyncElapsedMillis = SystemClock.elapsedRealtime();
		this.gpsSynced = true;
	}
}
