package app.fordo.adapter;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewCompat;

import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoDateHeader;
import com.tordevel.R;

import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public class DateHeaderClickListener implements OnClickListener {
    public final ItemFordoDateHeader header ;

    public DateHeaderClickListener(ItemFordoDateHeader header) {
        this.header = header;
    }

    @Override
    public boolean onClick(View view, IAdapter adapter, IItem item, int position) {
        boolean isConsumed = false;
        // Throws ClassCastException if the clicked item is not an ItemFordoDateHeader.
        com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem dateHeader = (ItemFordoDateHeader) item;

        // When dateHeader.getSubItems() is null, no buttons change and the click is reported as not
        // consumed.
        if (dateHeader.getSubItems() != null) {
            ViewPropertyAnimatorCompat animViewIcon;
            // Each branch shows one button, hides the other and resets its rotation first, so the
            // value given to rotation() starts from a fixed angle: 0 then 180, or 180 then 0.
            if (dateHeader.isExpanded()) {
                header.createViewHolder(view).btnCollapseHeader.setVisibility(View.VISIBLE);
                header.createViewHolder(view).btnExpandHeader.setVisibility(View.GONE);
                view.findViewById(R.id.btnCollapseHeader).setRotation(0);
                animViewIcon = ViewCompat.animate(view.findViewById(R.id.btnCollapseHeader));
                animViewIcon.rotation(180);
            } else {
                header.createViewHolder(view).btnExpandHeader.setVisibility(View.VISIBLE);
                header.createViewHolder(view).btnCollapseHeader.setVisibility(View.GONE);
                view.findViewById(R.id.btnExpandHeader).setRotation(180);
                animViewIcon = ViewCompat.animate(view.findViewById(R.id.btnExpandHeader));
                animViewIcon.rotation(0);
            }
            // animViewIcon is always assigned above, because both branches set it.
            animViewIcon.start();

            isConsumed = true;
        }
        return isConsumed;
    }
}
