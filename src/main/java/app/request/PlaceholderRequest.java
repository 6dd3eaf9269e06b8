/*
 * Subscribes for PlaceholderResult on the main thread; if one is posted, it stores it and runs the
 * base handleResult.
 */
package app.request;

import android.content.Context;

import app.result.PlaceholderResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PlaceholderRequest extends ApiRequest<PlaceholderResult> {

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        // always fails with a NullPointerException
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(PlaceholderResult result) {
        this.result = result;
        handleResult();
    }
}
