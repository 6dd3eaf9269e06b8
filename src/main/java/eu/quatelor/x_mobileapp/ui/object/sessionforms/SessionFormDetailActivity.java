/*
 * Shows one session-form log line in full. The inherited model is cast to a LogLine;
 * SessionFormActivity starts this screen with the clicked line under the "model" extra. The date,
 * text and source views are filled, and each LogDetail becomes a table row. Details whose text is
 * null get a row of old and new values; the others get a label and text row.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import base.BaseActivity;
import debug.DebugSetup;

import eu.dorrivik.service2.model.LogDetail;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.session.PushPreferences;

public class SessionFormDetailActivity extends BaseActivity {

	@Override
	public final void initialize(Bundle savedInstanceState) {
		DebugSetup.refresh();
		
		// The early return skips the layout setup, and every view lookup below depends on that
		// layout.
		if (model == null)
			return;

		LogLine model = (LogLine) this.model;
      
		setLayoutWithTitle(R.layout.activity_svforms_detail, getResources()
				.getString(R.string.cl)
				+ PushPreferences.alarmSession.details.getReference());

		SimpleDateFormat sdf = new SimpleDateFormat("EE dd MMM yyyy HH:mm",
				Locale.getDefault());
		// Seconds are converted to milliseconds. The long cast comes first so the product cannot
		// overflow an int: 3,000,000 s becomes 3,000,000,000 ms, above 2,147,483,647.
		String date = sdf.format(new Date((long) model.getTimeStamp() * 1000));

		TextView logDate = (TextView) findViewById(R.id.logDate);
		// Only the date view is null-checked; logText and logDesc must exist in this layout.
		if (logDate != null)
			logDate.setText(date);

		((TextView) findViewById(R.id.logText)).setText(model.getLogText());
		TextView textView = (TextView) findViewById(R.id.logDesc);
		String source = model.getSource();
		if (source != null) {
			textView.setText(source);
		}

		// details
		List<LogDetail> details = model.getDetails();
		ViewGroup vg;
		TableLayout tl = (TableLayout) findViewById(R.id.detailList);
		tl.setStretchAllColumns(true);
		// No rows are added for a null or empty list.
		if (details != null && details.size() != 0) {
			for (int i = 0; i < details.size(); i++) {
				LogDetail d = details.get(i);
				boolean updateLogRow = false;
				// Null text, not empty text, selects the old/new row layout.
				if (d.getText() == null) {
					updateLogRow = true;
				}
				int rid = 0;
				if (updateLogRow) {
					rid = R.layout.logdetailoldnew_row;
				} else {
					rid = R.layout.logdetail_row;
				}
				vg = (ViewGroup) this.getLayoutInflater().inflate(rid, null,
						false);
				if (updateLogRow) {
					if (d.getLabel() != null) {
						TextView newVal = (TextView) vg
								.findViewById(R.id.logLabel);
						newVal.setText(d.getLabel());
					}
					// An empty old value counts as absent, the same as null.
					boolean hasOldValue = d.getOldValue() != null
							&& d.getOldValue().length() > 0;
					if (hasOldValue) {
						TextView oldVal = (TextView) vg
								.findViewById(R.id.logOld);
						oldVal.setText(d.getOldValue());
					} else {
						((TextView) vg.findViewById(R.id.labelLogOld))
								.setVisibility(View.GONE);
						((TextView) vg.findViewById(R.id.logOld))
								.setVisibility(View.GONE);
					}
					// Example: old "3" and new "4" show both labels and values. An empty old value
					// with new "4" hides the old pair and the new label, leaving the label and
					// "4". When both are empty, only the label is left.
					if (d.getNewValue() != null && d.getNewValue().length() > 0) {
						// if we don't have any old value, hide new value label
						if (!hasOldValue) {
							((TextView) vg.findViewById(R.id.labelLogNew))
									.setVisibility(View.GONE);
						}
						TextView newValue = (TextView) vg
								.findViewById(R.id.logNew);
						newValue.setText(d.getNewValue());
					} else {
						((TextView) vg.findViewById(R.id.labelLogNew))
								.setVisibility(View.GONE);
						((TextView) vg.findViewById(R.id.logNew))
								.setVisibility(View.GONE);
					}
				} else {
					TextView tvLabel = (TextView) vg
							.findViewById(R.id.logLabel);
					if (d.getLabel() != null) {
						// The label "Status" appears as "Status:"; a null label keeps the layout
						// default.
						tvLabel.setText(String.format("%s%s", new Object[] {
								d.getLabel(), ":" }));
					}
					TextView tvText = (TextView) vg
							.findViewById(R.id.logText);
					if (d.getText() != null) {
						tvText.setText(d.getText().trim());
					}
				}
				// Rows are added to the table in list order.
				tl.addView(vg);
			}
		}
	}
}
