/*
 * Translates between datatransport Priority values and small ints in both directions, using two
 * static tables that the static initializer fills once before either lookup can run.
 * valueByPriority is the source, and priorityByValue is built from it, so the two tables stay
 * inverse.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Maps {@link Priority} values to primitive ints and vice-versa.
 */
public final class PriorityMapping {
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap iteration order is unspecified, but SparseArray.append falls back to a sorted
        // insert when a key is not larger than the last one, so lookups work whatever order the
        // keys arrive in.
        for (Priority key : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(key), key);
        }
    }

    public static int toValue(Priority priority) {
        Integer integer = valueByPriority.get(priority);
        if (integer == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return integer;
    }

    /**
     * fromValue(1) gives VERY_LOW, while fromValue(3) or fromValue(-1) finds no entry and throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
