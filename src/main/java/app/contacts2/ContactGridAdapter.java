/*
 * Binds a list of ContactItem objects to grid rows, showing each row as a header, a footer or a
 * contact entry depending on the item's fields. getView reuses inflated rows through a
 * ContactGridViewHolder kept in the row's tag. Each up or down button stores its row position as a
 * tag. When selectionEnabled is true and selectionListener is set, a click passes that position to
 * moveContact on the listener, cast to ContactGridFragment. selectionEnabled is read both when
 * rows are bound and when buttons are clicked, so set it before the grid draws.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.contacts.ContactItem;
import app.contacts.ContactListListener;
import app.session.PushPreferences;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.Objects;

/*
 * Adapter for the contacts grid with header, footer and reorder buttons
 */
public final class ContactGridAdapter extends BaseAdapter {

    /**
     * Caches the child views found once per inflated row, so recycled rows skip repeated
     * findViewById lookups.
     */
    public static final class ContactGridViewHolder {
        public TextView headerView;
        public View containerView;
        public TextView textView;
        public TextView detailTextView;
        public TextView footerView;
        public ImageView upButton;
        public ImageView downButton;
    }
    /**
     * The constructor keeps the caller's list reference, and getCount, getItem and getView read it
     * directly, so edits to that list appear once the adapter is notified.
     */
    public ArrayList<ContactItem> contacts;
    /**
     * The reorder click listeners cast this to ContactGridFragment, so any other implementation
     * fails with a ClassCastException on an up or down click.
     */
    public ContactListListener selectionListener;
    public LayoutInflater inflater;

    /**
     * Starts false, which hides the reorder buttons and makes their clicks do nothing until a
     * caller enables it.
     */
    public boolean selectionEnabled;

    public ContactGridAdapter(Context context, ArrayList<ContactItem> items) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.inflater = LayoutInflater.from(context);
        this.contacts = items;
        this.selectionEnabled = false;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever contacts are reordered.
        return position;
    }

    /**
     * The Integer tag is the position written by the latest getView call for this button, so a
     * recycled row reports the item it currently shows.
     */
    public View.OnClickListener upClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selectionEnabled) {
                if (ContactGridAdapter.this.selectionListener != null) {
                    int position = (Integer)v.getTag();
                    ((ContactGridFragment) ContactGridAdapter.this.selectionListener).moveContact(position, true);
                }
            }
        };
    };

    /**
     * Same as the up listener but passes false to moveContact, meaning move down.
     */
    public View.OnClickListener downClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selectionEnabled) {
                if (ContactGridAdapter.this.selectionListener != null) {
                    int position = (Integer)v.getTag();
                    ((ContactGridFragment) ContactGridAdapter.this.selectionListener).moveContact(position, false);
                }
            }
        };
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactGridViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contacts_grid_item, null);

            holder = new ContactGridViewHolder();

            holder.headerView = convertView.findViewById(R.id.contacts_grid_header);
            holder.containerView = convertView.findViewById(R.id.contacts_grid);
            holder.textView = convertView.findViewById(R.id.contacts_grid_text);
            holder.detailTextView = convertView.findViewById(R.id.contacts_grid_detailtext);
            holder.footerView = convertView.findViewById(R.id.contacts_grid_footer);

            // set listeners so listener of instantiating class can be called
            holder.upButton = convertView.findViewById(R.id.contacts_grid_up);
            // Both rows' buttons share these two listener instances; the tag alone tells them
            // which row was clicked.
            holder.upButton.setOnClickListener(upClickListener);
            holder.downButton = convertView.findViewById(R.id.contacts_grid_down);
            holder.downButton.setOnClickListener(downClickListener);

            // cache the viewholder object for later reuse
            convertView.setTag(holder);
        } else {
            // Get the viewholder back to get fast access to the TextViews.
            holder = (ContactGridViewHolder) convertView.getTag();
        }

        // handle data binding with holder object
        ContactItem item = contacts.get(position);
        // header and footer
        if (item.header != null) {
            // display header
            holder.headerView.setText(item.header);
            // Every branch sets all three section visibilities, because a recycled row may still
            // carry visibility left from a different kind of item.
            holder.headerView.setVisibility(View.VISIBLE);
            holder.containerView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);
        } else if (item.footer) {
            // display footer
            holder.footerView.setVisibility(View.VISIBLE);
            holder.containerView.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.GONE);
        } else {
            // display content
            holder.containerView.setVisibility(View.VISIBLE);
            holder.headerView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);

            // reordering buttons
            if (selectionEnabled) {
                // hide up button for the first contact if it is responding
                if (item.first && item.responding) {
                    // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned;
                    // for example, a first item with responding true keeps a blank slot where its
                    // up button would be.
                    holder.upButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.upButton.setVisibility(View.VISIBLE);
                }
                // hide down button for the last contact if it is not responding
                if (item.last && !item.responding) {
                    holder.downButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.downButton.setVisibility(View.VISIBLE);
                }

                // update item position against list
                holder.upButton.setTag(position);
                holder.downButton.setTag(position);
            } else {
                // GONE drops the buttons from the layout when reordering is off.
                holder.upButton.setVisibility(View.GONE);
                holder.downButton.setVisibility(View.GONE);
            }

            // bind data to views
            holder.textView.setText(item.name);

            // details column is hidden
            Objects.requireNonNull(XmobileApplication.config);
            // The detail text is always hidden, whatever the item holds.
            holder.detailTextView.setVisibility(View.GONE);

            // change row color according to state (responding=light, otherwise darker gray)
            if (PushPreferences.alarmSession.isContactListEditable()) {
                if (item.responding) {
                    // Responding contacts get the lighter gray and the others the darker gray, so
                    // the two groups are easy to tell apart.
                    holder.containerView.setBackgroundColor(0xFFEAEAEA);
                } else {
                    holder.containerView.setBackgroundColor(0xFFCACACA);
                }
            }
        }
        return convertView;
    }
}
