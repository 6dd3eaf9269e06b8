package app.core;

import state.StateCodes;

public class StateProvider {

    public final String[] getStates(){
        String[] states = new String[]{};
        // The switch reads the map by the ordinal of state 4; any state not set in StateSwitchMap
        // maps to 0 and falls through to the empty array.
        switch (StateSwitchMap.cases[StateCodes.ordinal(4)]) {
            case 1:
                states = new String[]{"Teststate"};
                break;
            case 2:
                states = new String[]{"Overtime", "Holiday"};
                break;
            case 3:
                states = new String[]{"Overtime"};
                break;
        }
        return states;
    }

    // Maps state ordinals to the cases of getStates(); states missing at runtime are skipped.
    public static final class StateSwitchMap {
        /**
         * Sized to the full state count so every ordinal indexes in range; unset entries stay 0.
         */
        public static final int[] cases = new int[StateCodes.values(4).length];

        static {
            // Each assignment has its own try so one missing state does not stop the others from
            // being mapped.
            try {
                cases[StateCodes.ordinal(1)] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                cases[StateCodes.ordinal(2)] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                cases[StateCodes.ordinal(3)] = 3;
            } catch (NoSuchFieldError e) {}
        }
    }
}
