/*
 * Fills an alarm-object header view from an AlarmObjectDetails: the name, the address, and the
 * city prefixed by the postal code, or only a fallback name when showDetails is false.
 * attachHeader must run first: it stores the root view, hides the edit button, sets the detail
 * container's visibility and then calls refreshViews, which does nothing while no root view is
 * set. Callers change the public fields between refreshes.
 */
package app.alarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.Objects;

import base.BaseActivity;

public final class AlarmHeaderPresenter {

    public final BaseActivity listener;
    public ViewGroup rootView;
    public AlarmObjectDetails details;
    public String fallbackText;
    public boolean showDetails = true;

    public AlarmHeaderPresenter(BaseActivity listener, AlarmObjectDetails details) {
        this.listener = listener;
        this.details = details;
    }

    /**
     * Views whose source value is null keep whatever text they already had, because each setText
     * is skipped rather than cleared.
     */
    public void refreshViews() {
        if (rootView == null) {
            return;
        }

        TextView nameTextView = (TextView) rootView.findViewById(R.id.name);
        View detailContainer = rootView.findViewById(R.id.detail_container);
        if (!showDetails) {
            detailContainer.setVisibility(View.GONE);
            if (fallbackText == null) {
                return;
            }
            nameTextView.setText(fallbackText);
        } else {
            detailContainer.setVisibility(View.VISIBLE);
            if (details == null) {
                return;
            }
            nameTextView.setText(details.getName());

            if (details.getAddress() != null) {
                ((TextView) rootView.findViewById(R.id.address)).setText(details.getAddress());
            }

            if (details.getCity() != null) {
                String cityPostalCode = details.getCity();

                if (details.getPostalCode() != null && !details.getPostalCode().isEmpty()) {
                    // check if length of postalCode is 6
                    if (details.getPostalCode().length() == 6) {
                        // put 4 chars and space and 2 last chars
                        String postalCode = details.getPostalCode().substring(0,4) + " " + details.getPostalCode().substring(4);
                        // The spaced code is written back into details, so a later refresh sees 7
                        // characters and does not split it again. Example: "1234AB" becomes "1234
                        // AB", and with city "Town" the view shows "1234 AB Town".
                        details.setPostalCode(postalCode);
                    }

                    cityPostalCode = details.getPostalCode() + " " + cityPostalCode;
                }

                ((TextView) rootView.findViewById(R.id.city)).setText(cityPostalCode);
            }
        }
    }

    public void attachHeader(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;

        // Edit button is always hidden
        final Button editButton = (Button) rootView.findViewById(R.id.editButton);
        editButton.setVisibility(View.GONE);
        final View detailContainer = rootView.findViewById(R.id.detail_container);
        if (showDetails) {
            detailContainer.setVisibility(View.VISIBLE);
            // Throws NullPointerException here if the application config has not been set.
            Objects.requireNonNull(XmobileApplication.config);
        } else {
            detailContainer.setVisibility(View.GONE);
        }

        refreshViews();
    }

}
