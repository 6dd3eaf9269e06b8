/*
 * Replaces the platform job scheduler in Robolectric tests so that work enqueued for a job service
 * is recorded and then run by hand. enqueue copies each work item into a static queue as an Intent
 * aimed at the job's service, and also lets the shadow record the job. runUntil drains that queue
 * one Intent per pass. For each Intent it builds the target service and calls its onHandleWork
 * reflectively. After every pass it idles the main looper, so that callbacks the work posts get to
 * run. The queue is static and keeps its items from one test to the next until clear empties it.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: the work the app enqueues for its JobIntentServices is handed to
 * the service's onHandleWork, and the main looper runs, until a condition holds.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobHost extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /**
     * Pending work in first-in, first-out order, shared by the shadow instance and the static
     * runner. Every access locks on the list itself, so an enqueue from another thread cannot
     * interleave with a removal.
     */
    private static final List<Intent> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        synchronized (work) {
            // The item's intent is copied and given the job's service component, so handle can
            // later find the class to build from the intent alone.
            work.add(new Intent(item.getIntent()).setComponent(job.getService()));
        }
        // The shadow still records the job and supplies the result code.
        return super.enqueue(job, item);
    }

    public static void clear() {
        synchronized (work) {
            work.clear();
        }
    }

    /** Runs the enqueued work and the main looper until done holds; fails after 30 s. */
    public static void runUntil(BooleanSupplier done) {
        // The deadline is thirty seconds from the first check.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("the app did not get there in time");
            }
            Intent next = null;
            synchronized (work) {
                if (!work.isEmpty()) {
                    // The oldest item is taken first, so work runs in the order it was enqueued.
                    next = work.remove(0);
                }
            }
            if (next != null) {
                handle(next);
            } else {
                try {
                    // With nothing queued, a short sleep keeps the loop from spinning while other
                    // threads may still enqueue work or change what done checks.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The looper is idled on every pass, whether or not work ran, so anything posted to
            // the main thread is delivered before done is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void handle(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // A fresh service is built and created for every item; no instance is reused.
            Service service = Robolectric.buildService(type).create().get();
            Method onHandleWork = null;
            // The search walks up from the concrete class and stops at the first class that
            // declares onHandleWork(Intent).
            for (Class<?> c = type; onHandleWork == null && c != null; c = c.getSuperclass()) {
                try {
                    onHandleWork = c.getDeclaredMethod("onHandleWork", Intent.class);
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            }
            // setAccessible lets the call reach a declaration that is not public.
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside onHandleWork (which
            // arrives wrapped as InvocationTargetException), surface as an unchecked error that
            // fails the test.
            throw new IllegalStateException(e);
        }
    }
}
