package com.lantevio.breathenowfree.tools;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NotificationStatsTask;

/**
 * Started by the achievement alarm: checks the achievements in the background, then stops.
 */
public class NotificationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new NotificationStatsTask(this, getApplicationContext()).execute();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
