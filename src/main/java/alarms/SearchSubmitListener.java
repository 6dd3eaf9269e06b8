/*
 * Submits the search row's form when the keyboard's search action fires, validating first as the
 * search button does.
 */
package alarms;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

  public final AlarmListAdapter.SearchFieldsHolder holder;

  public SearchSubmitListener(AlarmListAdapter.SearchFieldsHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // validate
      if (holder.validateFields()) {
        // submit search
        AlarmListAdapter.SearchFieldsHolder.submit(holder);
      }
      // The search action is consumed even when validation fails; other actions return false for
      // default handling.
      handled = true;
    }
    return handled;
  }

}
