/*
 * Dialog that shows one SearchProductFragment per tab (Food, Cosmetics and Favourite), each
 * created with the current searchQuery. SearchProductPagerAdapter serves the fragments through the
 * child fragment manager, and TabLayout builds its tabs from the adapter, taking each title from
 * the fragment's arguments. searchQuery must be set before the view is created, because it is read
 * only there.
 */
package app.fordo.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import app.fordo.adapters.SparseFragmentPagerAdapter;
import app.chat.SearchProductFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchProductDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read once in onCreateView; changing it later does not reach pages that already exist.
     */
    public String searchQuery;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SearchProductPagerAdapter pagerAdapter;
    public List<Fragment> tabItems;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSearchProductsAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_search_product, container, false);
        tabItems = new ArrayList<>();
        // The order in which pages are added here is the tab order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchProductFragment.newInstance("Food", searchQuery));
        fragments.add(SearchProductFragment.newInstance("Cosmetics", searchQuery));
        fragments.add(SearchProductFragment.newInstance("Favourite", searchQuery));
        tabItems.addAll(fragments);
        // The child fragment manager is used because the pages live inside this dialog fragment
        // and not in the activity.
        pagerAdapter = new SearchProductPagerAdapter(tabItems, getChildFragmentManager());
        viewPager = rootView.findViewById(R.id.viewPagerSearchProduct);
        // With three pages, a limit of 2 keeps all of them alive once created, so switching tabs
        // does not rebuild a page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // setupWithViewPager creates one tab per adapter item and labels it with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBackToFordoDetailsActivity:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; the rest of the look comes from the
        // style.
        setStyle(STYLE_NO_TITLE, R.style.search_product_dialog_style);
        setCancelable(true);
    }

    /**
     * The adapter keeps the list reference it is given, so getCount and getItem always follow that
     * list's current contents.
     */
    public static class SearchProductPagerAdapter extends SparseFragmentPagerAdapter {
        public List<Fragment> tabs;

        public SearchProductPagerAdapter(List<Fragment> tabs, FragmentManager manager) {
            super(manager);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every tab must be a SearchProductFragment, because any other Fragment fails this cast.
            return ((SearchProductFragment) this.tabs.get(position)).getArguments().getString("SEARCH_PRODUCT_PAGE_TITLE");
        }
    }
}
