/*
 * Negative-button handler for the exit dialog: it closes the dialog and leaves the activity
 * running.
 */
package com.calneto.FarmCandyHeros.game;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final ExitDialogTask owner;

	ExitCancelListener(ExitDialogTask task) {
		this.owner = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
