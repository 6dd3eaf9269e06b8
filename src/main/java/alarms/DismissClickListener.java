/*
 * Dialog button listener that only dismisses its dialog; the two shared instances differ in kind
 * alone, which onClick never reads.
 */
package alarms;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

 public static final DismissClickListener DISMISS_POSITIVE = new DismissClickListener(0);

 public static final DismissClickListener DISMISS_NEUTRAL =
   new DismissClickListener(1);

 public final int kind;

 public DismissClickListener(int kind) {
  this.kind = kind;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();
 }
}
