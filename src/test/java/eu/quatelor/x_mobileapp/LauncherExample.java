/*
 * Runs the app the way a launcher start would. The login screen is started with a MAIN intent, and
 * each activity that a screen starts on its own is launched in turn, until a screen starts nothing
 * further. The visible text of that last screen is gathered by a depth-first walk of its view
 * tree, printed, and checked for an expected title.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import org.junit.Test;

/**
 * The program in its host: the stand-in backend runs, the launcher starts, and each screen the app
 * opens on its own is started in turn; what the last one shows is printed (README).
 */
public class LauncherExample extends AppTest {

    @Test
    public void launcherShowsItsScreen() {
        // The screen is started with only ACTION_MAIN, as a launcher sends it, rather than with
        // extras the test chose.
        Activity screen = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // getNextStartedActivity pops the oldest intent the screen started, so the loop follows
        // the chain of redirects. The newest screen becomes the one inspected next, and the loop
        // ends when it starts nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = launch(activityClass(next), next);
        }
        // Pending main-thread work, such as results that fill in views, finishes before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        print(screen.getWindow().getDecorView(), shown);
        System.out.println(screen.getClass().getSimpleName() + "\n" + shown);
        // The collected text is the failure message, so a miss shows what the screen did display.
        assertTrue(shown.toString(), shown.toString().contains("Alarm centre (local stand-in)"));
    }

    /**
     * Turns the explicit component of a started intent back into a class so it can be launched.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, StringBuilder out) {
        // Views that are not visible are skipped together with their whole subtree, so only what a
        // user could see is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, since the hint is what an empty field displays.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        // Children are walked depth first in index order, so the output follows the order of the
        // view tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}
