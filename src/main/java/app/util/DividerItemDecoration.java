/*
 * Draws the theme's listDivider drawable between RecyclerView items. getItemOffsets reserves room
 * for the divider after each item: below it when vertical, or to its right when horizontal. onDraw
 * then paints the drawable into that room using each child's current bounds and margins.
 * Orientation starts vertical and is a plain mutable field read by both methods.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Provider class which adds dividers to RecyclerView.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{ android.R.attr.listDivider };
    public final Drawable divider;
    public       int      orientation;

    public DividerItemDecoration(final Context context) {
        // The styled attributes are read once for android.R.attr.listDivider and recycled straight
        // away; only the drawable at index 0 is kept.
        final TypedArray arr = context.obtainStyledAttributes(ATTRS);
        divider = arr.getDrawable(0);
        arr.recycle();
        orientation = LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical mode adds the divider's intrinsic height as bottom space, so a 2px divider
            // gives each item the Rect (0,0,0,2).
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // Stopping at childCount - 1 leaves no divider under the last attached child. Each
            // strip spans the parent's width minus its left and right padding, starting just below
            // the child's bottom margin.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
