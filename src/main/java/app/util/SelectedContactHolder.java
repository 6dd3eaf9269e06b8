package app.util;

import java.util.HashMap;

/**
 * SelectedContactHolder is a special purpose holder class which allows storing and exchanging contact
 * related informations between activities.
 */
public final class SelectedContactHolder {

    /**
     * Nothing here assigns instance, so callers must create it before use.
     */
    public static SelectedContactHolder instance;

    public HashMap<String, Object> values = new HashMap<>();
}
