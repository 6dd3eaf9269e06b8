/*
 * Plain mutable holder for a start and an end rectangle with a scale for each; it keeps the given
 * RectF references rather than copies.
 */
package app.media.model;

import android.graphics.RectF;

public final class BoundsPair {

	public RectF startBounds;
	public RectF endBounds;

	public float startScale;
	public float endScale;

	public BoundsPair(RectF startBounds, RectF endBounds, float startScale, float endScale) {
		this.startBounds = startBounds;
		this.endBounds = endBounds;
		this.startScale = startScale;
		this.endScale = endScale;
	}

}
