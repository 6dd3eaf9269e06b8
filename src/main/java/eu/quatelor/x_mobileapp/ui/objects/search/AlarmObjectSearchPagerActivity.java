/*
 * Hosts a two-page ViewPager2, with the alarm object search fragment first and a second pager
 * fragment after it, and keeps the tab strip hidden. Object selections from the fragments become
 * object detail requests sent through a RequestDispatcher.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.objects.ObjectsFragment;

import app.alarmsearch.AlarmObjectSearchFragment;
import app.valviro.ui.ValviRoPagerFragment;
import app.request.ObjectDetailsRequest;
import app.request.RequestDispatcher;

import alarms.AlarmsFragment;

import base.BaseActivity;

import t6.PagesAdapter;

public class AlarmObjectSearchPagerActivity extends BaseActivity implements ObjectsFragment.ObjectSelectionListener, AlarmsFragment.OnAlarmSelectedListener {
    public TabLayout tabLayout;
    public Fragment[] fragments;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.alarmobjectsearchpager, this.getResources().getString(R.string.title_alarmobjects));

        // The order of this array is the page order the adapter uses.
        fragments = new Fragment[2];

        fragments[0] = new AlarmObjectSearchFragment();
        fragments[1] = new ValviRoPagerFragment();

        ViewPager2 viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new PagesAdapter(this, fragments));

        tabLayout = findViewById(R.id.tabs);

        // The tab strip is hidden, and no tabs are linked to the pager here.
        tabLayout.setVisibility(View.GONE);

    }

    @Override
    public final void openObjectDetail(String docRef, String docType, String objectRef, int alarmCount) {
        // The type is passed before the reference, the reverse of this method's parameter order;
        // the constructor expects type first.
        ObjectDetailsRequest request = new ObjectDetailsRequest(docType, docRef, objectRef, alarmCount, 61765);
        RequestDispatcher dispatcher = new RequestDispatcher(this);
        dispatcher.start(request, true);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
