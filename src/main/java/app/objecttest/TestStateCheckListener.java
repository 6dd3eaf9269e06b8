package app.objecttest;

import android.widget.CompoundButton;

/**
 * Applies a checkbox change to all checkboxes.
 * Ignores changes made while an update is already running to avoid triggering a loop.
 */
public final class TestStateCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final ObjectTestFragment fragment;

	public TestStateCheckListener(ObjectTestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		ObjectTestFragment f = fragment;
		// setAllCheckBoxes fires this listener again for each box; the flag makes those nested
		// calls return at once.
		if (!f.updatingChecks) {
			f.updatingChecks = true;
			f.setAllCheckBoxes(isChecked);
			f.updatingChecks = false;
			f.hideZoneTestButton();
		}
	}
}
