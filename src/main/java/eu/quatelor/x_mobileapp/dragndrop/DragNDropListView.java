/*
 * Widens ListView so that a press in the left quarter of its width sets a public dragStarted flag;
 * every event then goes on to normal ListView handling.
 */
package eu.quatelor.x_mobileapp.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DragNDropListView extends ListView {

    public boolean dragStarted;

    public DragNDropListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        final int x = (int) ev.getX();
        ev.getY();
        // Example: with width 400 the limit is 100, so a press at x 99 sets the flag and one at x
        // 100 does not; this class never sets it back to false.
        if (action == MotionEvent.ACTION_DOWN && x < this.getWidth() / 4) {
            this.dragStarted = true;
        }
        final boolean dragging = this.dragStarted;
        return super.onTouchEvent(ev);
    }
}
