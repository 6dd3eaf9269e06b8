package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contacts2.ContactPagerFragment;
import app.session.PushPreferences;

import eu.quatelor.sas.client.R;

import base.BaseActivity;

public class ContactsOverviewFragmentActivity extends BaseActivity {

    @Override
    public final void initialize(Bundle savedInstanceState) {
        String title = this.getResources().getString(R.string.cl);

        // The object's reference is appended directly after the string resource, with no separator
        // added here.
        title += PushPreferences.alarmSession.details.getReference();
        setLayoutWithTitle(R.layout.activity_contact_overview_fragment, title);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("Fragment") == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ContactPagerFragment fragment = new ContactPagerFragment();
            // The pager fragment is added under the tag "Fragment" and committed right away. This runs
            // only when no fragment with that tag was restored after a restart.
            fragmentTransaction.add(R.id.fragment_container, fragment, "Fragment");
            fragmentTransaction.commit();
        }

    }

    /**
     * The pager shows or hides the add items of this menu by tab.
     */
    @Override
    public int getMenuResId() {
        return R.menu.menu_contacts_overview;
    }

    /**
     * The pager leaves the add-contact item to this screen: it opens the form for a new person.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemAddContact) {
            startActivity(new Intent(this, EditContactActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
