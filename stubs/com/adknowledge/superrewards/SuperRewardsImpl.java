// Stand-in for the SuperRewards offer-wall SDK (an ad service): shows that the wall opened, grants nothing.
package com.adknowledge.superrewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class SuperRewardsImpl implements SuperRewards {
	private final String mPackage;

	public SuperRewardsImpl(Class<?> pRClass) {
		mPackage = pRClass.getPackage().getName();
	}

	@Override
	public void showOffers(Activity pActivity, String pH, String pUserId, String pCountryCode) {
		Log.i("SuperRewards", "offer wall for " + mPackage + " h=" + pH + " user=" + pUserId + " country=" + pCountryCode);
		new AlertDialog.Builder(pActivity).setTitle("Offer wall").setPositiveButton(android.R.string.ok, null).show();
	}
}
