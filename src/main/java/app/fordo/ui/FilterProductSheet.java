/*
 * Shows a bottom sheet inflated from the filter layout. Its click handler matches no ids, so
 * clicks do nothing, and dismissing it shows the dialog of the listener's owner again.
 */
package app.fordo.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

public class FilterProductSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public View rootView;

    public FilterListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must be non-null here, so the sheet must be attached to an activity before
        // its view is built.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_filter_product, container, false);



        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {


        }
    }

    /**
     * super.onDismiss is not called; only the guarded call runs. `listener` must be a non-null
     * ForwardingListener. Otherwise showing the host's dialog throws.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        ((ForwardingListener)listener).owner.getDialog().show();

    }

    /**
     * FilterListener declares no methods; onDismiss casts listener to ForwardingListener to reach
     * its owner.
     */
    public interface FilterListener {


    }
}
