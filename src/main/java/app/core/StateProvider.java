package app.core;

public class StateProvider {

    /**
     * The states of the app's flavour; this build's flavour has none of its own.
     */
    public final String[] getStates(){
        return new String[0];
    }
}
