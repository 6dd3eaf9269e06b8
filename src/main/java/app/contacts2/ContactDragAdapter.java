package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import app.database.ContactListEntry;
import eu.quatelor.sas.client.R;

/**
 * Rows of one contact list for the DragListView. The adapter works on the given list itself, so a
 * drag reorders the caller's items. With edit support each row shows a handle that starts a drag,
 * and taps and long presses are passed on; without it a row does nothing.
 */
public final class ContactDragAdapter extends DragItemAdapter<Pair<Long, ContactListEntry>, ContactDragAdapter.ContactViewHolder> {

    /**
     * Told about taps and long presses on a row, by position.
     */
    public interface ContactDragListener {
        void onContactClicked(int position);

        void onContactLongClicked(int position);
    }

    public final boolean supportEdit;
    public final Context context;
    public ContactDragListener listener;

    /**
     * listener starts as null. Until it is set, taps and long presses reach no one.
     */
    public ContactDragAdapter(ArrayList<Pair<Long, ContactListEntry>> items, boolean supportEdit, Context context) {
        this.supportEdit = supportEdit;
        this.context = context;
        setItemList(items);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The Long of each pair is the id the drag list tracks rows by while they move. It must be
        // unique within the list.
        return mItemList.get(position).first;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        // Without edit support the handle is hidden, so no drag can start.
        view.findViewById(R.id.drag_handle).setVisibility(supportEdit ? View.VISIBLE : View.GONE);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // The base class binds the row for dragging here, so it must still be called.
        super.onBindViewHolder(holder, position);
        holder.text.setText(mItemList.get(position).second.contact.getFullName());
    }

    public final class ContactViewHolder extends DragItemAdapter.ViewHolder {
        public final TextView text;

        public ContactViewHolder(View itemView) {
            // R.id.drag_handle is the view that starts a drag. false means the drag starts from
            // the handle, not from a long press on the row.
            super(itemView, R.id.drag_handle, false);
            text = itemView.findViewById(R.id.text);
        }

        @Override
        public void onItemClicked(View view) {
            // During a remove or move, getAdapterPosition can be NO_POSITION (-1). The listener
            // receives it as it is.
            if (supportEdit && listener != null) {
                listener.onContactClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long press.
            if (supportEdit && listener != null) {
                listener.onContactLongClicked(getAdapterPosition());
                return true;
            }
            // without edit support the press is taken here, so that no context menu opens
            return !supportEdit;
        }
    }
}
