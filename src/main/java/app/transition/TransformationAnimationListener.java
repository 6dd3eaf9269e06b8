/*
 * Animator listener that sets the given behavior's b field to null when an animation ends; the
 * adapter's other callbacks stay empty.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

/**
 * Clears the behavior's {@code b} field when the animation ends.
 */
public final class TransformationAnimationListener extends AnimatorListenerAdapter {

	public final ExpandableTransformationBehavior behavior;

	public TransformationAnimationListener(ExpandableTransformationBehavior behavior)
	{
		this.behavior = behavior;
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		// Also runs after a cancel, since Animator calls onAnimationEnd then too.
		behavior.b = null;
	}
}
