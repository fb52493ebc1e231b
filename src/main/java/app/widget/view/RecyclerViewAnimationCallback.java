package app.widget.view;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewAnimationCallback implements ViewInfoStore.ProcessCallback {

    public final RecyclerView recyclerView;

    public RecyclerViewAnimationCallback(RecyclerView rv) {
        this.recyclerView = rv;
    }

    public void animateAppearance(RecyclerView.x item) {
        recyclerView.w.a(item.b, recyclerView.l);
    }

    public void animateChange(RecyclerView.x oldHolder, RecyclerView.f_2.c_2 oldInfo,
            RecyclerView.f_2.c_2 newInfo) {
        recyclerView.a(oldHolder, oldInfo, newInfo);
    }

    public void animateRemoval(RecyclerView.x item, RecyclerView.f_2.c_2 preInfo,
            RecyclerView.f_2.c_2 postInfo) {
        // The holder goes to l.b before the removal animation is started.
        recyclerView.l.b(item);
        recyclerView.b(item, preInfo, postInfo);
    }

    public void animatePersistence(RecyclerView.x item, RecyclerView.f_2.c_2 preInfo,
            RecyclerView.f_2.c_2 postInfo) {
        // item.a(false) runs before either animation call.
        item.a(false);
        // M chooses V.a, with the item as both old and new holder, or V.c. v() runs only when that
        // call returns true.
        if (recyclerView.M ?
                recyclerView.V.a(item, item, preInfo, postInfo) :
                recyclerView.V.c(item, preInfo, postInfo)) {
            recyclerView.v();
        }
    }
}
