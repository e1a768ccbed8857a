/*
 * Hosts a two-tab pager of saved and preset timer lists, an ad view, and an add button that opens
 * SetTimerBottomSheetFragment. Acting as a BrowseDataListener, needDataRefresh first uploads local
 * timer data. When the upload succeeds, it fetches the whole user timer list from the API and
 * saves it. Upload failure, fetch error and fetch success all end by asking both child fragments
 * to reload through refreshDataForFragments. The add button is shown only while the first tab is
 * selected.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.adapter.CustomFragmentPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainBrowseBinding;
import com.braravia.fitsifu.jordanyeoh.utility.BrowseDataListener;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;

import java.util.ArrayList;

public class MainBrowseFragment extends BaseFragment implements BrowseDataListener {
    public static final String TAG = "fragment_main_browse";

    private FragmentMainBrowseBinding binding;

    /**
     * Created in setupView and kept here so refreshDataForFragments can call setupData on them
     * directly; both are null until onCreateView runs.
     */
    private BrowseSavedFragment browseSavedFragment;
    private BrowsePresetsFragment browsePresetsFragment;

    public static MainBrowseFragment newInstance() {
        return new MainBrowseFragment();
    }

    public MainBrowseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_browse, container, false);
        setupView();
        getBaseActivity().showAdView(binding.mainBrowseAdView);
        return binding.getRoot();
    }

    @Override
    public void needDataRefresh() {
        // The fetch subscription is registered with the activity through addDisposable.
        UserTimerListUtil.uploadAllLocalTimeData(
                getBaseActivity(),
                new UserTimerListUtil.UploadAllLocalTimerDataCallback() {
                    @Override
                    public void uploadSuccess() {
//                        get all user timer list
                        getBaseActivity().addDisposable(ApiClient.getUserTimerList()
                                .subscribe(entireUserTimerList -> {
                                    UserTimerListUtil.saveUserTimerList(entireUserTimerList);
                                    refreshDataForFragments();
                                }, throwable -> {
                                    // The error is dropped here, but the children still reload.
                                    refreshDataForFragments();
                                }));
                    }

                    @Override
                    public void uploadFailed() {
                        refreshDataForFragments();
                    }
                }
        );
    }

    /**
     * Shows the ad view again through showAdView, then reloads both tabs.
     */
    public void refreshForSubscription() {
        getBaseActivity().showAdView(binding.mainBrowseAdView);
        refreshDataForFragments();
    }

    public void refreshDataForFragments() {
        // Both children must be non-null and visible, or neither reloads. Before onCreateView, or
        // while either fragment is not yet attached, this call does nothing.
        if (browseSavedFragment != null && browseSavedFragment.isVisible()) {
            if (browsePresetsFragment != null && browsePresetsFragment.isVisible()) {
                browseSavedFragment.setupData();
                browsePresetsFragment.setupData();
            }
        }
    }

    private void setupView() {
        browseSavedFragment = BrowseSavedFragment.newInstance();
        browsePresetsFragment = BrowsePresetsFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(browseSavedFragment);
        fragments.add(browsePresetsFragment);
        titles.add(getString(R.string.browse_timer_saved));
        titles.add(getString(R.string.browse_timer_presets));

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.mainBrowseVp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both children alive whichever tab is shown,
        // which the visibility check in refreshDataForFragments depends on.
        binding.mainBrowseVp.setOffscreenPageLimit(2);
        // The tab labels come from the adapter's titles list, which is in the same order as the
        // fragments list: saved first, then presets.
        binding.mainBrowseTl.setupWithViewPager(binding.mainBrowseVp);

        binding.mainBrowseVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the saved tab, the only tab where adding a timer is offered.
                if (i == 0) {
                    binding.mainBrowseAddFab.show();
                } else {
                    binding.mainBrowseAddFab.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        binding.mainBrowseAddFab.setOnClickListener(v -> {
            // The sheet is shown on the parent fragment manager, so it belongs to the host rather
            // than to this fragment's children.
            SetTimerBottomSheetFragment fragment = SetTimerBottomSheetFragment.newInstance("is_from_browse");
            fragment.show(getParentFragmentManager(), fragment.getTag());
        });
    }
}
