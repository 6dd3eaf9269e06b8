/*
 * Dialog button listener that does nothing, so the button only dismisses the dialog.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
