/*
 * Wraps a view's context in the theme overlay its attributes declare, then reapplies the view's
 * own theme on top of that overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import eu.quatelor.sas.client.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {
    public static final int[] themeAttrs =
            new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray overlayTypedArray =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // Zero means no overlay was found in the attributes, the default style attribute or the
        // default style.
        int themeOverlayId = overlayTypedArray.getResourceId(0, 0);
        overlayTypedArray.recycle();
        // If the context already wraps exactly this overlay, wrapping is skipped and the same
        // context is returned.
        boolean contextHasOverlay =
                (context instanceof ContextThemeWrapper)
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !contextHasOverlay) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayId);

            TypedArray themeTypedArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int systemThemeId = themeTypedArray.getResourceId(0, 0);
            int appThemeId = themeTypedArray.getResourceId(1, 0);
            themeTypedArray.recycle();

            // android:theme wins over the app theme attribute; with system 0 and a non-zero app
            // id, the app theme is used. Applying it with force after the overlay lets the view's
            // own theme override the overlay's values.
            int themeId = systemThemeId != 0 ? systemThemeId : appThemeId;
            if (themeId != 0) {
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
