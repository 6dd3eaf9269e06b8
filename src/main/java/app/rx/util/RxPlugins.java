/*
 * Two helpers: reportError prints a throwable and passes it to the current thread's
 * uncaught-exception handler, and requireScheduler obtains a non-null Scheduler from a Callable.
 */
package app.rx.util;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.internal.util.ExceptionHelper;

public final class RxPlugins
{
    public static void reportError(Throwable t)
    {
        if (t == null)
        {
            // A null error is replaced, so the handler always receives a non-null throwable.
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }

        t.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }

    /**
     * A null result and a throwing callable both end up rethrown through ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> s) {
        try {
            Object result = s.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
