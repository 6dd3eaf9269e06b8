/*
 * Binds each alarm in a list to a row of the alarm_grid_item layout. A row shows the alarm's time,
 * problem and source, a date header where the day changes, and parked-call text and icon. Rows are
 * recycled through ViewHolder tags. Each bind rewires the cancel and dispatch buttons so they
 * report the row position to whatever listeners the owner has put in actionListener and
 * secondaryActionListener.
 */
package alarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.session.PushPreferences;
import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AlarmAdapter extends ArrayAdapter<AlarmObjectAlarms> {

 public LayoutInflater inflater;

 /**
  * Same list handed to the ArrayAdapter superclass; getView reads it directly by position and
  * getCount reports its size.
  */
 public List<AlarmObjectAlarms> items;

 /**
  * Gives the day, used both as header text and to compare neighbouring rows; formats in the
  * device's default locale.
  */
 public final SimpleDateFormat dateFormat;

 public final SimpleDateFormat timeFormat;

 /**
  * Set by the owner after construction; while it is null, cancel clicks are ignored.
  */
 public ActionListener actionListener;

 public SecondaryActionListener secondaryActionListener;

 /**
  * Callback used when the alarm button of a list item is clicked.
  */
 public interface ActionListener {
  void onCancelAlarm(int position);
 }

 public interface SecondaryActionListener {
  void onDispatchAlarm(int position);
 }

 public AlarmAdapter(
  Context ctx,
  List<AlarmObjectAlarms> data) {
  super(ctx, 0, data);
  dateFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
  timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  inflater = LayoutInflater.from(ctx);
  this.items = data;
 }

 @Override
 public final View getView(int position, View convertView, ViewGroup parent) {
  ViewHolder holder;

  // A null convertView means there is no row to recycle, so a new one is inflated and its
  // ViewHolder stored as its tag; otherwise the holder is read back from that tag.
  if (convertView == null) {
   final View view = inflater.inflate(R.layout.alarm_grid_item, parent, false);
   holder = new ViewHolder(view);
  } else {
   holder = (ViewHolder) convertView.getTag();
  }

  // Listeners are set anew on every bind because a recycled row still carries the listener, and so
  // the position, of the alarm it showed before.
  holder.alarmButton.setTag(position);
  holder.alarmButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (actionListener != null) {
     actionListener.onCancelAlarm(position);
    }
   }
  });

  // Both buttons are reset to hidden first so a recycled row never keeps a button that was shown
  // for an earlier alarm; the assistance button in a row stays hidden.
  holder.dispatchButton.setVisibility(View.GONE);
  holder.assistanceButton.setVisibility(View.GONE);
  // An object with the "Dispatch" function offers to send a guard to each alarm.
  if (PushPreferences.alarmSession.details != null
  && PushPreferences.alarmSession.details.getFunctions().contains("Dispatch")) {
   holder.dispatchButton.setVisibility(View.VISIBLE);
   holder.dispatchButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     if (secondaryActionListener != null) {
      secondaryActionListener.onDispatchAlarm(position);
     }
    }
   });
  }
  boolean isParkedCall = items.get(position).getParkedCall();

  if (isParkedCall == true) {
   holder.parkedCallText.setText(R.string.alarm_cancel_parked_call);
   holder.imageView.setImageResource(R.drawable.zone_alarm_parkedcall);
  } else {
   holder.parkedCallText.setText(R.string.alarm_cancel);
   holder.imageView.setImageResource(R.drawable.zone_alarm);
  }

  if (isParkedCall == true) {
   holder.parkedCallText.setVisibility(View.VISIBLE);
  } else {
   holder.parkedCallText.setVisibility(View.GONE);
  }

  if (position < items.size()) {
   final AlarmObjectAlarms alarm = items.get(position);
   String previousDate = null;
   // Alarm times are in seconds; the 1000L factor turns them into the milliseconds
   // SimpleDateFormat expects and makes the product a long.
   String currentDate = dateFormat.format(alarm.getTime() * 1000L);

   if (position > 0) {
    AlarmObjectAlarms previous = items.get(position - 1);
    previousDate = dateFormat.format(previous.getTime() * 1000L);
   }
   // A header opens each day group: the first row always gets one, a later row only when its day
   // differs from the row above, so rows at 08:15 and 17:40 on the same day show it only over the
   // first.
   if ((previousDate != null && !previousDate.equals(currentDate)) || position == 0) {
    holder.dateHeaderView.setText(dateFormat.format(alarm.getTime() * 1000L));
    holder.dateHeaderView.setVisibility(View.VISIBLE);
   } else {
    holder.dateHeaderView.setVisibility(View.GONE);
   }

   holder.timeView.setText(timeFormat.format(alarm.getTime() * 1000L));
   holder.textLine1.setText(alarm.getProblem());
   holder.textLine2.setText(alarm.getSource());
  }
  return holder.rootView;
 }

 @Override
 public final int getCount() {
  // A null list counts as empty, so the list shows no rows.
  return items != null ? items.size() : 0;
 }

 /**
  * Holds a row's child views so a recycled row skips the findViewById lookups; the constructor
  * stores itself as the root's tag, which getView reads back.
  */
 public static final class ViewHolder {
  public final TextView dateHeaderView;
  public final TextView timeView;
  public final TextView textLine1;
  public final TextView textLine2;
  public final ImageView imageView;
  public final TextView parkedCallText;
  public final Button assistanceButton;
  public final Button alarmButton;
  public final Button dispatchButton;
  public View rootView;

  public ViewHolder(View view) {
   rootView = view;
   this.dateHeaderView = view.findViewById(R.id.alarm_grid_date_header_view);
   this.timeView = view.findViewById(R.id.alarm_grid_time);
   this.textLine1 = view.findViewById(R.id.alarm_grid_text_line_1);
   this.textLine2 = view.findViewById(R.id.alarm_grid_text_line_2);
   this.imageView = view.findViewById(R.id.alarm_grid_image);
   this.parkedCallText = view.findViewById(R.id.textView1);
   this.assistanceButton = view.findViewById(R.id.button_assistance);
   this.alarmButton = view.findViewById(R.id.button_alarm);
   this.dispatchButton = view.findViewById(R.id.button_dispatch);
   rootView.setTag(this);
  }
 }
}
