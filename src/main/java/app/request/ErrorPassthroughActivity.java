package app.request;

/**
 * A screen that handles a failed request without a server error itself: the dispatcher then
 * leaves it to the screen's receive.
 */
public interface ErrorPassthroughActivity {
}
