package app.widget.view;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public class RecyclerViewAnimationCallback implements ViewInfoStore.ProcessCallback {

    public final RecyclerView recyclerView;

    public RecyclerViewAnimationCallback(RecyclerView rv) {
        this.recyclerView = rv;
    }

    public void unused(RecyclerView.ViewHolder item) {
        recyclerView.getLayoutManager().removeView(item.itemView);
        recyclerView.getRecycledViewPool().putRecycledView(item);
    }

    public void processAppeared(RecyclerView.ViewHolder oldHolder, ItemHolderInfo oldInfo,
            ItemHolderInfo newInfo) {
        oldHolder.setIsRecyclable(false);
        if (recyclerView.getItemAnimator().animateAppearance(oldHolder, oldInfo, newInfo)) {
            postAnimationRunner();
        }
    }

    public void processDisappeared(RecyclerView.ViewHolder item, ItemHolderInfo preInfo,
            ItemHolderInfo postInfo) {
        // The holder stops being recyclable before the removal animation is started.
        item.setIsRecyclable(false);
        if (recyclerView.getItemAnimator().animateDisappearance(item, preInfo, postInfo)) {
            postAnimationRunner();
        }
    }

    public void processPersistent(RecyclerView.ViewHolder item, ItemHolderInfo preInfo,
            ItemHolderInfo postInfo) {
        // setIsRecyclable(false) runs before either animation call.
        item.setIsRecyclable(false);
        // Pending adapter updates choose animateChange, with the item as both old and new holder, or
        // animatePersistence. The runner is posted only when that call returns true.
        if (recyclerView.hasPendingAdapterUpdates() ?
                recyclerView.getItemAnimator().animateChange(item, item, preInfo, postInfo) :
                recyclerView.getItemAnimator().animatePersistence(item, preInfo, postInfo)) {
            postAnimationRunner();
        }
    }

    /**
     * RecyclerView keeps its own "runner posted" flag private, so every call posts a runner.
     */
    private void postAnimationRunner() {
        if (ViewCompat.isAttachedToWindow(recyclerView)) {
            ViewCompat.postOnAnimation(recyclerView, new RecyclerViewLayoutRunner(recyclerView));
        }
    }
}
