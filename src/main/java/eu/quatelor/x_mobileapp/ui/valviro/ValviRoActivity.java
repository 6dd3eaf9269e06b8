/*
 * Hosts a ValviRoPagerFragment inside the valviro layout; initialize adds it on a fresh start
 * only, and onCreate just passes to the base activity.
 */
package eu.quatelor.x_mobileapp.ui.valviro;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.quatelor.sas.client.R;

import app.valviro.ui.ValviRoPagerFragment;

public class ValviRoActivity extends base.BaseActivity
{

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initialize(final Bundle savedInstanceState)
    {
        setLayoutWithTitle(R.layout.activity_valviro, "");
        // After recreation the fragment manager restores the fragment added earlier, so adding it
        // again would place a second pager in the container.
        if (savedInstanceState == null)
        {
            ValviRoPagerFragment fragment = new ValviRoPagerFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Adds the pager fragment into the valviro container without a tag.
            transaction.add(R.id.fragement_valviro_pager, fragment);
            // The commit is scheduled, not run at once, so the fragment is not yet in the
            // container when initialize returns.
            transaction.commit();
        }
    }


}
