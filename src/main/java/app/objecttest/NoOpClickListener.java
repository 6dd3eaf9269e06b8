package app.objecttest;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

	/**
	 * Used where a button only needs to dismiss the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
