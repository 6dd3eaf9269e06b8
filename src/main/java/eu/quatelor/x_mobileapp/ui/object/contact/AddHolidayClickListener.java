/*
 * While the detail activity is editing, opens its holiday editor on a new HolidayInfo whose start
 * and end are both now, in Unix seconds; position -1 makes the result handler append it rather
 * than replace one.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.view.View;
import android.view.View.OnClickListener;

import eu.dorrivik.service2.model.HolidayInfo;

import java.util.Date;

public final class AddHolidayClickListener
	implements
	OnClickListener {

	public final AlarmObjectContactDetailActivity	activity;

	@Override
	public final void onClick(final View view) {
		if (activity.editing) {
			final HolidayInfo info = new HolidayInfo();
			info.setStartDate((int)(new Date().getTime() / 1000l));
			info.setEndDate((int)(new Date().getTime() / 1000l));
			activity.openHolidayEditor(info, -1);
		}
	}

	public AddHolidayClickListener(final AlarmObjectContactDetailActivity activity) {
		this.activity = activity;
	}
}
