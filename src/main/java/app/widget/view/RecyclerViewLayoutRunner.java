/*
 * Runnable that asks the RecyclerView's item animator, when one is set, to run its pending
 * animations; RecyclerViewAnimationCallback posts it on the next animation frame.
 */
package app.widget.view;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewLayoutRunner implements Runnable {

    public final RecyclerView recyclerView;

    public RecyclerViewLayoutRunner(RecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void run() {
        // The item animator may be null.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().runPendingAnimations();
        }
    }
}
