package motion;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * The timing of one animated property of a {@link MotionSpec}: delay, duration, interpolator and
 * repetition. MotionSpec sets the repetition after construction.
 */
public final class MotionTiming {

    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    /**
     * Not final, because MotionSpec sets these after construction. Changing them alters equals and
     * hashCode, so do it before the timing is compared or hashed.
     */
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * MotionSpec compares specs by their timings, so two timings are equal when all five values
     * are; interpolators are compared by class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) o;
        // Interpolators are compared by class only, so two of the same class with different
        // settings count as equal.
        return delay == that.delay
                && duration == that.duration
                && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode
                && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // The longs are folded like Long.hashCode, so delay 300 gives 300. The same five values as
        // in equals are used, so equal timings hash alike.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }
}
