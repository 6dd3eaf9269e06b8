package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

import base.BaseActivity;
import debug.DebugSetup;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;

import java.util.Calendar;

/**
 * Edits one holiday's start and end date and returns it with its list position; -1 means a new
 * entry.
 */
public class AlarmObjectHolidaysActivity
extends BaseActivity
{

	public HolidayInfo holiday;
	public Button saveButton;
	public Button cancelButton;
	public Calendar startCalendar;
	public Calendar endCalendar;
	public DatePicker startPicker;
	public DatePicker endPicker;
	public int position;
	public boolean adjusting = false;

	@Override
	public final void initialize(final Bundle savedInstanceState) {
		DebugSetup.apply();
		holiday = getIntent().getParcelableExtra("holiday_info");
		if (holiday == null) {
			return;
		}
		String reference = getIntent().getStringExtra("reference");
		// Default 0 differs from the detail screen's -1 meaning "new"; the caller always sends a
		// position.
		position = getIntent().getIntExtra("position", 0);
		setLayoutWithTitle(R.layout.alarmobjectholidaydetail, reference);

		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View view) {
				saveButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				//If the end date lies before the start date, the start date is moved back to the end date
				if (endCalendar.before(startCalendar)) {
					startCalendar = endCalendar;
				}
				holiday.setStartDate((int)(startCalendar.getTimeInMillis() / 1000l));
				holiday.setEndDate((int)(endCalendar.getTimeInMillis() / 1000l));

				Intent data = new Intent();
				data.putExtra("holiday_info", (Parcelable)holiday);
				data.putExtra("position", position);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View view) {
				saveButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				finish();
			}
		});

		startPicker = (DatePicker) findViewById(R.id.holidayDatePicker1);
		endPicker = (DatePicker) findViewById(R.id.holidayDatePicker2);

		//Dates before today cannot be picked
		Calendar minimumCal = Calendar.getInstance();
		// Today at midnight.
		minimumCal.set(Calendar.HOUR_OF_DAY, 0);
		minimumCal.set(Calendar.MINUTE, 0);
		minimumCal.set(Calendar.SECOND, 0);
		minimumCal.set(Calendar.MILLISECOND, 0);
		long minimumDate = minimumCal.getTimeInMillis();
		startPicker.setMinDate(minimumDate);
		endPicker.setMinDate(minimumDate);

		startCalendar = Calendar.getInstance();
		// Start is clamped to no earlier than the minimum date, e.g. a stored start last week is
		// shown as today.
		startCalendar.setTimeInMillis(Math.max((long)holiday.getStartDate() * 1000l, minimumDate));
		endCalendar = Calendar.getInstance();
		// Keeps the stored end when it lies after today; otherwise the end is moved to today.
		if ((long)holiday.getEndDate() * 1000l > minimumDate) {
			endCalendar.setTimeInMillis((long)holiday.getEndDate() * 1000l);
		}
		else {
			endCalendar.setTimeInMillis(minimumDate);
		}

		//Moving the start past the end drags the end picker along
		startPicker.init(startCalendar.get(Calendar.YEAR),
						 startCalendar.get(Calendar.MONTH),
						 startCalendar.get(Calendar.DAY_OF_MONTH),
						 new OnDateChangedListener()
		{

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				startCalendar.clear();
				startCalendar.set(year, monthOfYear, dayOfMonth);
				// adjusting marks an update made by the other picker so its own callback does not
				// push back again; the next callback clears it.
				if (!adjusting) {
					if (startCalendar.after(endCalendar)) {
						adjusting = true;
						endPicker.updateDate(year, monthOfYear, dayOfMonth);
					}
				}
				else {
					adjusting = false;
				}
			}
		});

		//Moving the end before the start drags the start picker along
		endPicker.init(endCalendar.get(Calendar.YEAR),
					   endCalendar.get(Calendar.MONTH),
					   endCalendar.get(Calendar.DAY_OF_MONTH),
					   new OnDateChangedListener()
		{

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				endCalendar.clear();
				endCalendar.set(year, monthOfYear, dayOfMonth);
				if (!adjusting) {
					if (endCalendar.before(startCalendar)) {
						adjusting = true;
						startPicker.updateDate(year, monthOfYear, dayOfMonth);
					}
				}
				else {
					adjusting = false;
				}
			}
		});
	}
}
