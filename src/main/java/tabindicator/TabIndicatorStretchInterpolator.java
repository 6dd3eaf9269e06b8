package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import motion.MotionUtils;

/**
 * Specific IndicatorInterpolator that has a stretch effect for tab indicator.
 */
final public class TabIndicatorStretchInterpolator extends TabIndicatorInterpolator
{
  /**
   * Stretches the indicator while it moves: the leading edge eases out fast and the trailing edge
   * eases in slowly.
   */
  public TabIndicatorStretchInterpolator()
  { }

  @Override
  public void updateIndicatorForOffset(TabLayout TabLayout, View view, View view1, float f, Drawable drawable)
  {
    RectF rectf = calculateIndicatorWidthForTab(TabLayout, view);
    RectF rectf1 = calculateIndicatorWidthForTab(TabLayout, view1);
    float f1;
    float f2;
    // Moving right, the right edge leads. At f = 0.5 the leading edge is about 0.71 of the way and
    // the trailing edge about 0.29. Both are 0 at f = 0 and 1 at f = 1.
    if(rectf.left < rectf1.left)
    {
      f1 = (float) (1.0D - Math.cos(f * 3.1415926535897931D / 2D));
      f2 = (float) Math.sin(f * 3.1415926535897931D / 2D);
    } else
    {
      f1 = (float) Math.sin(f * 3.1415926535897931D / 2D);
      f2 = (float) (1.0D - Math.cos(f * 3.1415926535897931D / 2D));
    }
    // Only left and right change; top and bottom keep the drawable's current bounds.
    drawable.setBounds(MotionUtils.lerp((int) rectf.left, (int) rectf1.left, f1), drawable.getBounds().top, MotionUtils.lerp((int) rectf.right, (int) rectf1.right, f2), drawable.getBounds().bottom);
  }
}
