package com.lantevio.breathenowfree.tools;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ReportNotificationTask;

/**
 * Started by the report alarm: posts the periodic report notification in the background, then stops.
 */
public class ReportService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new ReportNotificationTask(this, getApplicationContext()).execute();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
