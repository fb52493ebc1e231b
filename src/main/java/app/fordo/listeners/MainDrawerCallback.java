package app.fordo.listeners;

import com.tordevel.activities.MainActivity;

public class MainDrawerCallback implements f.a.a.f_2 {
    public MainDrawerCallback(MainActivity activity) {
    }

    /**
     * Empty: selecting any index does nothing, and the activity is not kept.
     */
    public void a(int index) {
    }
}
