// Stand-in for the SuperRewards offer-wall SDK (an ad service): the offer-wall entry point.
package com.adknowledge.superrewards;

import android.app.Activity;

public interface SuperRewards {
	void showOffers(Activity pActivity, String pH, String pUserId, String pCountryCode);
}
