/*
 * Animatable alpha for all children of a ViewGroup. The value is kept in a view tag so get can
 * report it, and set pushes it to each current child.
 */
package motion;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import eu.quatelor.sas.client.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Float get(ViewGroup object) {
        Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (childrenAlpha != null) {
            return childrenAlpha;
        }
        // A group never set through this property reports full opacity.
        return 1f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int count = object.getChildCount();
        // Only children present at set time change; views added later keep their own alpha.
        for (int i = 0; i < count; i++) {
            View child = object.getChildAt(i);
            child.setAlpha(value);
        }
    }
}
