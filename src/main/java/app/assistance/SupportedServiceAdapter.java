package app.assistance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.quatelor.sas.client.R;

import java.util.List;

/**
 * The list adapter class that is used to show the supported services of an object.
 */
public final class SupportedServiceAdapter extends ArrayAdapter<ObjectSupportedService> {
    public LayoutInflater inflater;
    public List<ObjectSupportedService> services;

    /**
     * Creates a new adapter for the given context (activity) for the given list of
     * {@linkplain ObjectSupportedService services}.
     *
     * @param context  The application's context.
     * @param services The list of supported services to be shown.
     */
    public SupportedServiceAdapter(Context context, List<ObjectSupportedService> services) {
        super(context, 0, services);
        inflater = LayoutInflater.from(context);
        this.services = services;
    }

    /**
     * Returns the row view for the given position. A new row is inflated when no view is
     * given; otherwise the {@link ServiceViewHolder} stored in the given view's tag is reused.
     * The button of the row is tagged with the row's position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder cache = null;

        if (convertView == null) {
            // Rows are inflated without attaching to the parent; the grid attaches them itself.
            convertView = inflater.inflate(R.layout.supported_service_grid_item, parent, false);
            cache = new ServiceViewHolder(convertView);
        } else {
            // A reused view carries the holder set as its tag by the holder's constructor.
            cache = (ServiceViewHolder) convertView.getTag();
        }

        // Get the current item
        ObjectSupportedService service = services.get(position);
        // The service name must not be null, since it is upper-cased directly.
        cache.button.setText(service.getServiceName()
                .toUpperCase());
        // The position tag lets a click handler find the service of the pressed button.
        cache.button.setTag(position);
        return cache.row;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items so getView is never called.
        return services != null ? services.size() : 0;
    }

    public static final class ServiceViewHolder {
        public View row;
        public final Button button;

        public ServiceViewHolder(View row) {
            this.row = row;
            button = (Button) row.findViewById(R.id.button_assistance);
            // Storing the holder as tag lets getView reuse it for recycled rows.
            this.row.setTag(this);
        }
    }

}
