/*
 * Holds the adapter that created a view holder, so that the holder's click handlers can reach the
 * adapter's Callback2 listener.
 */
package app.ui.absent;

/**
 * See {@link AbsentScheduleAdapter.AbsentScheduleViewHolder.ItemClickListener}.
 */
public final class AdapterListener implements AbsentScheduleAdapter.AbsentScheduleViewHolder.ItemClickListener {
    public final AbsentScheduleAdapter owner;

    public AdapterListener(AbsentScheduleAdapter owner) {
        this.owner = owner;
    }
}
