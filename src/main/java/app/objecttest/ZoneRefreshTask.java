package app.objecttest;

import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

import java.util.TimerTask;

/**
 * Used to post messages for zone test update to the handler of the AlarmobjectTestZonesActivity.
 *
 */
public final class ZoneRefreshTask extends TimerTask {
  /**
   * Runs on the timer thread, so it only posts an empty message. The activity's uiHandler does the
   * UI work on its own thread.
   */
  public final AlarmObjectTestZonesActivity activity;
  
  public ZoneRefreshTask(AlarmObjectTestZonesActivity alarmobjecttestzonesactivity) {
    activity = alarmobjecttestzonesactivity;
  }
  
  @Override
  public final void run() {
    activity.uiHandler.obtainMessage().sendToTarget();
  }
}
