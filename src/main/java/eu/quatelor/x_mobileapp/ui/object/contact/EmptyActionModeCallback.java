/*
 * Text selection callback that blocks the action mode: onCreateActionMode returns false, so no
 * cut, copy or paste bar appears; the detail activity sets it on a read-only number.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.view.ActionMode;
import android.view.ActionMode.Callback;
import android.view.Menu;
import android.view.MenuItem;

public final class EmptyActionModeCallback implements Callback {

	@Override
	public final boolean onActionItemClicked(ActionMode modeSelection, MenuItem item) {
		return false;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode modeSelection, Menu menu) {
		return false;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {

	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}
}
