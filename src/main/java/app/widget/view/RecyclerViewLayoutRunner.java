package app.widget.view;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewLayoutRunner implements Runnable {

    public final RecyclerView recyclerView;

    public RecyclerViewLayoutRunner(RecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void run() {
        // V may be null; va is cleared in either case.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().runPendingAnimations();
        }
    }
}
