package app.request;

/**
 * A screen that is told when the user cancels the progress dialog of its requests.
 */
public interface CancelAwareActivity {

    /**
     * Each implementing screen decides what a cancel means for its own requests.
     */
    void onRequestCancelled();
}
