/*
 * Keeps one analytics Tracker per TrackerId for the life of the application process, creating each
 * one on its first request.
 */
package com.lantevio.breathenowfree.tools;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;

import unnamed.TrackerId;

/**
 * The application, holding one analytics tracker per key.
 */
public class AnalyticsApp extends Application {
	private final EnumMap<TrackerId, Tracker> trackers = new EnumMap<TrackerId, Tracker>(TrackerId.class);

	/**
	 * Synchronized so that two threads asking for the same key at once get one Tracker; every
	 * later call returns the cached instance.
	 */
	public synchronized Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {
			trackers.put(trackerId, new Tracker());
		}
		return trackers.get(trackerId);
	}
}
