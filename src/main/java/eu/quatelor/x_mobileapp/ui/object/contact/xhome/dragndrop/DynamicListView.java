package eu.quatelor.x_mobileapp.ui.object.contact.xhome.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import app.contacts.ContactDialogCallback;
import eu.dorrivik.service2.model.ContactListContact;

/**
 * ListView whose rows can be reordered: a long press picks a row up, moving the finger swaps it
 * with the rows it passes, and lifting the finger drops it. The swaps are made in the list given
 * with setContacts, which must be the list that backs the adapter; a drop that changed the order
 * is reported with onDialogResult(true).
 */
public class DynamicListView extends ListView {

    /**
     * This must be the adapter's backing list: swaps are made here and then the adapter redraws.
     */
    public ArrayList<ContactListContact> contacts;
    public ContactDialogCallback dataDirtyListener;
    /**
     * This is INVALID_POSITION while no row is picked up.
     */
    public int mobilePosition = INVALID_POSITION;
    public boolean cellIsMobile = false;
    public boolean orderChanged = false;

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mobilePosition = position;
                cellIsMobile = true;
                // The flag is reset, so a pick-up without a move reports nothing on the drop.
                orderChanged = false;
                view.setPressed(true);
                // Consuming the long press keeps a click from following it.
                return true;
            }
        });
    }

    public void setContacts(ArrayList<ContactListContact> contacts) {
        this.contacts = contacts;
    }

    public void setDataDirtyListener(ContactDialogCallback listener) {
        this.dataDirtyListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picked-up row, touches scroll and click as usual.
        if (!cellIsMobile) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION where no row is under the finger.
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // Both indices must lie inside contacts for the swaps to stay in bounds.
                if (position != INVALID_POSITION && position != mobilePosition && contacts != null
                        && position < contacts.size() && mobilePosition < contacts.size()) {
                    // Moves the picked-up row one place at a time towards the finger.
                    int step = position > mobilePosition ? 1 : -1;
                    // For example, row 2 moved onto 5 swaps (2,3), (3,4) and (4,5). The rows
                    // between keep their order, as in a remove and insert.
                    while (mobilePosition != position) {
                        Collections.swap(contacts, mobilePosition, mobilePosition + step);
                        mobilePosition += step;
                    }
                    // The adapter must be a BaseAdapter for the cast below.
                    orderChanged = true;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                // Not passing moves to super keeps the list from scrolling while a row is held.
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends the drag like a lift, and the swaps already made are kept.
            case MotionEvent.ACTION_CANCEL:
                cellIsMobile = false;
                mobilePosition = INVALID_POSITION;
                // The listener is told once per drop, and only if the order changed.
                if (orderChanged && dataDirtyListener != null) {
                    dataDirtyListener.onDialogResult(true);
                }
                orderChanged = false;
                return true;
            default:
                return true;
        }
    }
}
