/*
 * Fragment state pager that keeps a map from position to each page fragment it has instantiated
 * and not yet destroyed, so a live page can be reached by position. A position with no live
 * fragment maps to null. Subclasses still supply the pages and the count.
 */
package app.fordo.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class SparseFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    // Fragments currently instantiated by the pager, keyed by position
    public SparseArray<android.support.v4.app.Fragment> fragments;

    public SparseFragmentPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

}
