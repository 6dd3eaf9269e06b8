package app.util;

import android.content.DialogInterface;

/**
 * Empty {@link DialogInterface.OnClickListener} which does nothing on click
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing; standard dialog buttons still dismiss the dialog themselves.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
