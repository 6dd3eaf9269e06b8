/*
 * Dialog button handler that only dismisses its dialog; the rationale dialog uses it for its
 * cancel button.
 */
package app.valviro.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
