/*
 * Handles check changes from the do-not-show box. Its body is empty, so toggling has no further
 * effect.
 */
package app.contacts;

import android.widget.CompoundButton;

public final class DoNotShowListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
