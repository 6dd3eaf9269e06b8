/*
 * Runs a dialog button press by its action code: 0 sends a test update, and any other code shows
 * the stored test state details.
 */
package app.objecttest;

import android.content.DialogInterface;

/**
 * Dispatches click events for the test state dialog buttons in the object test flow.
 */
public final class TestStateClickListener implements DialogInterface.OnClickListener {
	public final ObjectTestFragment fragment;
	public final int action;

	public TestStateClickListener(ObjectTestFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ObjectTestFragment f = fragment;
		switch (action) {
			case 0:
				f.sendTestUpdate();
				break;

			default:
				try {
					TestStateHolder state = TestStateHolder.getInstance();
					// Uses the set response when hasSetTestState is true and the get response
					// otherwise; any exception, such as from a null response, is swallowed.
					f.showTestDetails(
							f.hasSetTestState()
									? state.setTestState.getTestStateDetails()
									: state.testState.getTestStateDetails()
					);
				} catch (Exception ignored) {}
				break;
		}
	}
}
