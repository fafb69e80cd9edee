/*
 * A single static call writes the given page name to the info log under a fixed tag.
 */
package com.nordelio.games.common;

import android.util.Log;

/**
 * Analytics is an outside service: page views are only logged.
 */
public class GoogleAnalyticsUtils {
    public static void setTracker(String pPage) {
        Log.i("GoogleAnalytics", pPage);
    }
}
