/*
 * Draws one base drawable in every state and tints it with color, using SRC_ATOP, while the
 * selected state is set. isStateful returns true so state changes reach onStateChange, which sets
 * or clears the filter before the superclass picks the drawable.
 */
package lorvivia;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Simple State-dependent color drawable.
 */
public final class TintedStateDrawable extends StateListDrawable {

 public int color;

 public TintedStateDrawable(Drawable base, int color) {
  this.color = color;
  addState(new int[] { android.R.attr.state_selected }, base);
  addState(new int[] {}, base);
 }

 @Override
 public final boolean onStateChange(int[] states) {
  boolean selected = false;
  for (int state : states) {
   if (state == android.R.attr.state_selected) {
    selected = true;
   }
  }
  if (selected) {
   setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  } else {
   clearColorFilter();
  }
  return super.onStateChange(states);
 }

 @Override
 public final boolean isStateful() {
  return true;
 }
}
