package app.valviro.ui;

/**
 * Links SetTimeFragment back to the action list fragment that opened it.
 */
public final class FragmentHolder implements SetTimeFragment.Listener {

	public final ActionListFragment fragment;

	public FragmentHolder(ActionListFragment fragment) {
		this.fragment = fragment;
	}
}
