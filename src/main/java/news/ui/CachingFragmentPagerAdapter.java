package news.ui;

import a.b.k.a.D;
import a.b.k.a.j_2;
import a.b.k.a.q;

import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class CachingFragmentPagerAdapter extends D {

    /**
     * Maps position to the result of each a(container, position) call. The entry is kept until the
     * three-argument a is called for that position.
     */
    public SparseArray<j_2> fragments = new SparseArray<>();

    public CachingFragmentPagerAdapter(q fm) {
        super(fm);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        j_2 fragment = (j_2) super.a(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

}
