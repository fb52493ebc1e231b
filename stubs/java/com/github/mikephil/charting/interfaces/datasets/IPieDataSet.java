// Stands in for MPAndroidChart 3.1.0's IPieDataSet (a data set drawn as pie slices).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {

    float getSliceSpace();
}
