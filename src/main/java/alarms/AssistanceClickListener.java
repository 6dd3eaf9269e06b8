/*
 * Click listener that opens the assistance screen for its fragment without an alarm id.
 */
package alarms;

import android.view.View;

public final class AssistanceClickListener implements View.OnClickListener {
 public final AlarmFragment fragment;

 public AssistanceClickListener(AlarmFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public final void onClick(View v) {
  AlarmFragment.startAssistance(fragment, null);
 }
}
