/*
 * Passes SetTimeFragment's selection back to ActionListFragment: the chosen action and time go to
 * sendAction, which shows progress and starts the action.
 */
package app.valviro.ui;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;

public final class FragmentHolder implements SetTimeFragment.Listener {

	public final ActionListFragment fragment;

	public FragmentHolder(ActionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeSelected(UserActionVO action, UserActionTimeVO time) {
		ActionListFragment.sendAction(this.fragment, action, time);
	}
}
