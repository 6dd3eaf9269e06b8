package tabindicator;

import android.graphics.RectF;
import android.graphics.indicator.Drawable;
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
  public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator)
  {
    RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
    RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);
    float leftFraction;
    float rightFraction;
    // Moving right, the right edge leads. At offset = 0.5 the leading edge is about 0.71 of the way and
    // the trailing edge about 0.29. Both are 0 at offset = 0 and 1 at offset = 1.
    if(startIndicator.left < endIndicator.left)
    {
      leftFraction = (float) (1.0D - Math.cos(offset * Math.PI / 2D));
      rightFraction = (float) Math.sin(offset * Math.PI / 2D);
    } else
    {
      leftFraction = (float) Math.sin(offset * Math.PI / 2D);
      rightFraction = (float) (1.0D - Math.cos(offset * Math.PI / 2D));
    }
    // Only left and right change; top and bottom keep the indicator's current bounds.
    indicator.setBounds(MotionUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction), indicator.getBounds().top, MotionUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction), indicator.getBounds().bottom);
  }
}
