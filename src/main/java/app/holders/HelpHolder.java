/*
 * Keeps the help row's title view, found once at creation, so a recycled row can be given new text
 * directly.
 */
package app.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordevel.R;

/**
 * One help link row (item_fordo_help).
 */
public class HelpHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public HelpHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tvHelpTitle);
    }
}
