package app.fordo.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class SparseFragmentPagerAdapter extends a.b.k.a.D {

    // Fragments currently instantiated by the pager, keyed by position
    public SparseArray<a.b.k.a.j_2> fragments;

    public SparseFragmentPagerAdapter(a.b.k.a.q fm) {
        super(fm);
        fragments = new SparseArray<>();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        a.b.k.a.j_2 fragment = (a.b.k.a.j_2) super.a(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

}
