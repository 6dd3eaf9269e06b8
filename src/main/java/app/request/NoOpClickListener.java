/*
 * Does nothing on click; the dispatcher's update dialog uses it for its cancel button.
 */
package app.request;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
