package common;

/**
 * Marks the screen that owns a list adapter and is called back by it.
 */
public interface AdapterCaller {
}
