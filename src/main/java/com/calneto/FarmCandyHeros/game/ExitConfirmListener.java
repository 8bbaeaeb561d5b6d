/*
 * Positive-button handler for the exit dialog: it closes the dialog, then finishes the activity
 * held by the owning ExitDialogTask.
 */
package com.calneto.FarmCandyHeros.game;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitDialogTask owner;

	ExitConfirmListener(ExitDialogTask task) {
		this.owner = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
