/*
 * Builds a per-property motion description from an animator resource or a list of animators. Each
 * ObjectAnimator adds two entries keyed by its property name: its value holders, and a
 * MotionTiming holding delay, duration, interpolator and repeat settings. Callers look timings up
 * by property name through getTiming. Equality and hashing compare only the timings.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.SimpleArrayMap;

/**
 * A specification for motion.
 */
public final class MotionSpec {

    /**
     * Keyed by animated property name; a second animator for the same property replaces the
     * earlier entry.
     */
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValuesHolders = new SimpleArrayMap<>();

    /**
     * Returns null instead of throwing when the resource cannot be loaded or holds any animator
     * that is not an ObjectAnimator. This is because the catch also swallows the
     * IllegalArgumentException from fromAnimators.
     */
    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                // Only the set's direct children are read; a nested AnimatorSet among them is
                // rejected by fromAnimators.
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return fromAnimators(animators);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                String message = "Animator must be an ObjectAnimator: " + animator;
                throw new IllegalArgumentException(message);
            }

            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] propertyValuesHolders = objectAnimator.getValues();
            motionSpec.propertyValuesHolders.put(propertyName, propertyValuesHolders);
            long delay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform curves are swapped for material ones. A missing or accelerate-decelerate
            // interpolator becomes fast-out-slow-in, accelerate becomes fast-out-linear-in, and
            // decelerate becomes linear-out-slow-in. Any other interpolator, such as a linear one,
            // is kept as it is.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                interpolator = MotionUtils.fastOutSlowInInterpolator;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = MotionUtils.fastOutLinearInInterpolator;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = MotionUtils.linearOutSlowInInterpolator;
            }

            MotionTiming timing = new MotionTiming(delay, duration, interpolator);
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, timing);
        }
        return motionSpec;
    }

    public MotionTiming getTiming(String propertyName) {
        // Throws IllegalArgumentException for a property with no timing, so the spec must have
        // been built from an animator for that property.
        if (timings.getOrDefault(propertyName, null) != null) {
            return timings.getOrDefault(propertyName, null);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionSpec)) {
            return false;
        }

        MotionSpec other = (MotionSpec) o;
        // Value holders are ignored, so two specs with equal timings but different animated values
        // count as equal.
        return timings.equals(other.timings);
    }

    @Override
    public String toString() {
        return "\n"
                + getClass().getName()
                + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + timings
                + "}\n";
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }
}
