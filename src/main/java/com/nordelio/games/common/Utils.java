/*
 * Small static helpers for digit-only text, full-screen windows and network checks.
 */
package com.nordelio.games.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

public class Utils {
	public static boolean isNumeric(String pText) {
		// Only ASCII digits count: null, empty text, "-5" and "1.5" all give false.
		return pText != null && pText.matches("[0-9]+");
	}

	public static void setFullScreen(Activity pActivity) {
		// Android accepts window features only before content is set, so call this before the
		// activity sets its content.
		pActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static boolean checkNetWork(Context pContext) {
		NetworkInfo info = ((ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
