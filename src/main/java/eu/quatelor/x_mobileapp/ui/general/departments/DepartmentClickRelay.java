package eu.quatelor.x_mobileapp.ui.general.departments;

import app.auth.AppInfo;

/**
 * A mediator class between the {@link DepartmentAdapter} and the
 * {@link DepartmentAdapter.DepartmentViewHolder}. Implements the item click listener
 * from the view holder, updates the adapter's selection and passes the chosen
 * department to the adapter's listener.
 */
public final class DepartmentClickRelay implements DepartmentAdapter.DepartmentViewHolder.OnItemClickListener {
    public final DepartmentAdapter adapter;

    public DepartmentClickRelay(DepartmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        int old = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);

        DepartmentAdapter.OnDepartmentSelectedListener listener = adapter.listener;
        if (listener != null) {
            AppInfo department = adapter.departments.get(position);
            listener.onDepartmentSelected(department);
        }
    }
}
