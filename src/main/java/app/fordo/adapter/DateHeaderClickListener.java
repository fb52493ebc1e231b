package app.fordo.adapter;

import a.b.k.j.B;
import a.b.k.j.ViewCompat;

import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoDateHeader;
import com.tordevel.R;

import d.i.b.e.g_2;
import d.i.b.f_2;
import d.i.b.r;

public class DateHeaderClickListener implements g_2 {
    public final ItemFordoDateHeader header ;

    public DateHeaderClickListener(ItemFordoDateHeader header) {
        this.header = header;
    }

    @Override
    public boolean a(View view, f_2 adapter, r item, int position) {
        boolean isConsumed = false;
        // Throws ClassCastException if the clicked item is not an ItemFordoDateHeader.
        d.i.b.c.a.a_2 dateHeader = (ItemFordoDateHeader) item;

        // When dateHeader.g is null, no buttons change and the click is reported as not consumed.
        if (dateHeader.g != null) {
            B animViewIcon;
            // Each branch shows one button, hides the other and resets its rotation first, so the
            // value passed to b() always starts from a fixed angle: 0 then 180, or 180 then 0.
            if (dateHeader.i) {
                header.createViewHolder(view).btnCollapseHeader.setVisibility(View.VISIBLE);
                header.createViewHolder(view).btnExpandHeader.setVisibility(View.GONE);
                view.findViewById(R.id.btnCollapseHeader).setRotation(0);
                animViewIcon = ViewCompat.a(view.findViewById(R.id.btnCollapseHeader));
                animViewIcon.b(180);
            } else {
                header.createViewHolder(view).btnExpandHeader.setVisibility(View.VISIBLE);
                header.createViewHolder(view).btnCollapseHeader.setVisibility(View.GONE);
                view.findViewById(R.id.btnExpandHeader).setRotation(180);
                animViewIcon = ViewCompat.a(view.findViewById(R.id.btnExpandHeader));
                animViewIcon.b(0);
            }
            // animViewIcon is always assigned above, because both branches set it.
            animViewIcon.b();

            isConsumed = true;
        }
        return isConsumed;
    }
}
