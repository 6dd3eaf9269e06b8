/*
 * Keeps the shadow paints and the ambient, spot and umbra colors derived from one base color;
 * applyColor recomputes the three colors but updates only ambientPaint.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the colors and paints used to draw a shadow.
 */
public final class ShadowPainter {

    public static final int[] THREE_COLORS = new int[3];
    /**
     * Positions paired with THREE_COLORS and FOUR_COLORS, which have matching lengths; FOUR_STOPS
     * repeats 0 at its start.
     */
    public static final float[] THREE_STOPS =
            new float[] {0f, .50f, 1f};
    public static final int[] FOUR_COLORS = new int[4];
    public static final float[] FOUR_STOPS =
            new float[] {0f, 0f, .50f, 1f};

    public final Path path = new Path();

    public int ambientColor;
    public int spotColor;
    public int umbraColor;

    public final Paint ambientPaint;
    public final Paint spotPaint;
    public Paint clearPaint;
    public final Paint blurPaint;

    public ShadowPainter() {
        ambientPaint = new Paint();
        clearPaint = new Paint();

        // Must come after ambientPaint is created, because applyColor writes to it; blurPaint and
        // spotPaint are not touched by applyColor.
        applyColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        spotPaint = new Paint(blurPaint);
    }

    public final void applyColor(int color) {
        int ambientAlpha = 68;
        int spotAlpha = 20;
        // Alphas are out of 255, so black gives an ambient color of 0x44000000, a spot color of
        // 0x14000000 and a fully transparent umbra.
        ambientColor = ColorUtils.setAlphaComponent(color, ambientAlpha);
        spotColor = ColorUtils.setAlphaComponent(color, spotAlpha);
        umbraColor = ColorUtils.setAlphaComponent(color, 0);
        ambientPaint.setColor(ambientColor);
    }

}
