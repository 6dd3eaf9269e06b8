package app.objecttest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.dorrivik.service2.model.TestZone;
import eu.quatelor.sas.client.R;

import java.util.List;

public final class TestZoneAdapter extends ArrayAdapter<TestZone> {
  public LayoutInflater inflater;
  public List<TestZone> zones;
  /**
   * These defaults are replaced by the constructor's arguments.
   */
  public String		doneText    = "Gedaan";
  public String		todoText    = "Te doen";
  
  public TestZoneAdapter(Context context, List<TestZone> zones, String doneText,
                         String todoText) {
    super(context, 0, zones);
    inflater = LayoutInflater.from(context);
    this.zones = zones;
    this.doneText = doneText;
    this.todoText = todoText;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.testzone_row, null);
    }
    TextView statusTextView = convertView.findViewById(R.id.statusView);
    TextView zoneNameTextView = convertView.findViewById(R.id.zoneName);
    // position is expected to be below getCount, which is the size of zones.
    TestZone zone = zones.get(position);
    
    // Show headers, header row
    LinearLayout headerView = convertView.findViewById(R.id.statusHeaderView);
    
    zoneNameTextView.setText(zone.getName());
    if (zone.getEvent() != null) {
      statusTextView.setText(R.string.alarm_looptest_done);
      boolean showHeader = false;
      final int count = getCount();
      // Finds the index of the first zone with an event. Since the current zone has one, that
      // index is at most position, so the header shows only when they are equal. Example: for
      // zones to-do, done, done, only position 1 gets the header.
      for (int i = 0; i < count; i++) {
        TestZone testZone = zones.get(i);
        if (testZone.getEvent() == null)
          continue;
        
        // Show header for first done element
        showHeader = (position <= i);
        break;
      }
      
      if (showHeader) {
        headerView.setVisibility(View.VISIBLE);
        TextView headerText = convertView.findViewById(R.id.statusCounter);
        headerText.setText(doneText);
      } else
        headerView.setVisibility(View.GONE);
      TextView eventView = convertView.findViewById(R.id.zoneEvent);
      eventView.setText(zone.getEvent());
    } else {
      statusTextView.setText(R.string.alarm_looptest_todo);
      TextView eventView = convertView.findViewById(R.id.zoneEvent);
      // Cleared because a recycled row may still hold an earlier zone's event.
      eventView.setText(null);
      boolean showHeader = false;
      // The to-do header appears only on row 0, and only when that zone has no event.
      if (zones.size() > 0 && zones.get(0).getEvent() == null && position == 0)
        showHeader = true;
      
      if (showHeader) {
        headerView.setVisibility(View.VISIBLE);
        TextView headerText = convertView.findViewById(R.id.statusCounter);
        headerText.setText(todoText);
      } else
        headerView.setVisibility(View.GONE);
    }
    
    return convertView;
  }
  
  @Override
  public final int getCount() {
    // A null list yields zero rows instead of failing.
    return zones != null ? zones.size() : 0;
  }
}
