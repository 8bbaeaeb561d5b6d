/*
 * Builds and shows the exit confirmation dialog, with its title, message and button labels taken
 * from string resources; MainActivity posts it when SceneSwitcher does not handle Back.
 */
package com.calneto.FarmCandyHeros.game;

import android.app.AlertDialog;

class ExitDialogTask implements Runnable {
	final MainActivity activity;

	ExitDialogTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each run builds a new dialog; the positive button finishes the activity, and the
		// negative one only dismisses.
		new AlertDialog.Builder(this.activity)
				.setTitle(
						activity.getResources().getText(R.string.dialog_title))
				.setMessage(
						activity.getResources().getText(
								R.string.dialog_message))
				.setPositiveButton(
						activity.getResources()
								.getText(R.string.dialog_positive),
						new ExitConfirmListener(this))
				.setNegativeButton(
						activity.getResources()
								.getText(R.string.dialog_negative),
						new ExitCancelListener(this)).create().show();
	}
}
