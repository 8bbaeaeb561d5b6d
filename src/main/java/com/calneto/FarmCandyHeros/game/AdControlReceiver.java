/*
 * Shows or hides MainActivity's banner container when a broadcast with ADS_BROADCAST_ACTION
 * arrives; MainActivity registers it in onCreate, and the "isShow" extra decides visibility.
 */
package com.calneto.FarmCandyHeros.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AdControlReceiver extends BroadcastReceiver {
	final MainActivity activity;
	static final String ADS_BROADCAST_ACTION = "com.calneto.FarmCandyHeros.adcontrl";

	AdControlReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(ADS_BROADCAST_ACTION)) {
			// Extract data included in the Intent
			Bundle bundle = intent.getExtras();
			String isShow = bundle.getString("isShow");
			// Only the exact string "1" shows the banner; any other value, or a missing "isShow"
			// extra, hides it with GONE so it takes no layout space.
			if ("1".equals(isShow)) {
				// 显示广告条幅
				activity.adContainer.setVisibility(View.VISIBLE);
				activity.adContainer.setLayoutParams(activity.adLayoutParams);
			} else {
				activity.adContainer.setVisibility(View.GONE);
				activity.adContainer.setLayoutParams(activity.adLayoutParams);
			}
		}
	}
}
