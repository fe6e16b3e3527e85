// Stand-in for a Google Analytics tracker: the analytics service is not rebuilt here. It sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {
}
