/*
 * Lists AppInfo entries as selectable rows in a RecyclerView, showing each name and a check icon
 * only on the row at selectedPosition. Each view holder passes row clicks, with the current
 * adapter position, to a DepartmentClickRelay created for this adapter. The relay updates
 * selectedPosition, refreshes the old and new rows and notifies the OnDepartmentSelectedListener.
 * selectedPosition starts at 0, so the first row shows as selected until something else sets it.
 */
package eu.quatelor.x_mobileapp.ui.general.departments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.quatelor.sas.client.R;

import app.auth.AppInfo;

import java.util.List;

public final class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>
{
    /**
     * May be null, in which case getItemCount reports zero rows; otherwise it is read by index
     * when binding a row and when a click is relayed.
     */
    public List<AppInfo> departments;

    public OnDepartmentSelectedListener listener;

    /**
     * Index into departments of the row shown as checked; DepartmentClickRelay and the selector
     * activity both change it.
     */
    public int selectedPosition = 0;

    /**
     * Holds the views of a single department row.
     */
    public static final class DepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkedIcon;

        public final TextView nameText;

        public OnItemClickListener listener;

        public DepartmentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            nameText = itemView.findViewById(R.id.department_name);
            checkedIcon = itemView.findViewById(R.id.checked_imageview);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position comes from getAdapterPosition() when the row is clicked, not from when it was bound.
            listener.onItemClick(getAdapterPosition());
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Constructor method for the Department Adapter.
     *
     * @param departments the departments to list.
     */
    public DepartmentAdapter(List<AppInfo> departments) {
        this.departments = departments;
    }

    @Override
    public final void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        holder.nameText.setText(departments.get(position).name);

        boolean selected = selectedPosition == position;
        // Each bind sets the icon explicitly because holders are recycled between rows; GONE
        // rather than INVISIBLE means unselected rows reserve no space for the icon.
        int visibility = selected ? View.VISIBLE : View.GONE;
        holder.checkedIcon.setVisibility(visibility);
    }

    @NonNull
    @Override
    public final DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still applies its layout params.
        View view = inflater.inflate(R.layout.list_item_endpoint, parent, false);

        // Each holder gets its own relay, and all relays point at this adapter, so a click acts on
        // the adapter's state at the moment of the click.
        return new DepartmentViewHolder(view, new DepartmentClickRelay(this));
    }

    @Override
    public final int getItemCount() {
        return departments != null ? departments.size() : 0;

    }

    public interface OnDepartmentSelectedListener {
        void onDepartmentSelected(AppInfo department);
    }
}
