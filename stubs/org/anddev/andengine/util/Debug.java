// Stand-in for AndEngine's Debug: android.util.Log, tag "AndEngine".
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(Throwable pThrowable) {
		// Always logs, unlike AndEngine's Debug, which filters by a settable debug level and tag.
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
