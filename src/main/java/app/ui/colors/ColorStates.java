/*
 * Helpers for reading colors from ColorStateLists. It offers fixed state sets to look up, a color
 * lookup that doubles alpha, a fallback from null to transparent, and a test for states that are
 * both enabled and active. None of the methods keeps any state between calls.
 */
package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

/**
 * Contains the different color states for {@link android.content.res.ColorStateList}s.
 */
public final class ColorStates {
    /**
     * Attribute sets passed to ColorStateList.getColorForState; ENABLED_PRESSED_STATE also passes
     * isInteractiveState.
     */
    public static final int[] ENABLED_PRESSED_STATE = new int[]{
            android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final int[] PRESSED_STATE = new int[]{
            android.R.attr.state_pressed
    };

    public static final int[] SELECTED_PRESSED_STATE = new int[]{
            android.R.attr.state_selected, android.R.attr.state_pressed
    };

    public static final int[] SELECTED_STATE = new int[]{
            android.R.attr.state_selected
    };

    /**
     * Takes the list's color for the state, falling back to its default color, or transparent when
     * the list is null, then doubles the alpha up to 255. Alpha 64 becomes 128, alpha 200 becomes
     * 255, and transparent stays 0.
     */
    public static int blendForState(ColorStateList colorStateList, int[] state) {
        int color = colorStateList != null ? colorStateList.getColorForState(state,
                colorStateList.getDefaultColor()) : Color.TRANSPARENT;

        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Returns the given list, or a transparent one when it is null.
     */
    public static ColorStateList nonNullOrTransparent(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                    && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when the set holds state_enabled and at least one of focused, pressed or hovered:
     * {enabled, pressed} gives true, while {pressed} alone, {enabled} alone or an empty array
     * gives false.
     */
    public static boolean isInteractiveState(int[] stateArray) {
        boolean enabled = false;
        boolean active = false;
        for (int state : stateArray) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                active = true;
            }
        }
        return enabled && active;
    }
}
