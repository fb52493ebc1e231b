/*
 * Rate-dialog button listener whose onClickButton does nothing for any button index.
 */
package app.fordo.listeners;

import com.tordevel.activities.MainActivity;

public class MainDrawerCallback implements hotchemi.android.rate.OnClickButtonListener {
    public MainDrawerCallback(MainActivity activity) {
    }

    public void onClickButton(int index) {
    }
}
