/*
 * Rebuilds the dashboard chart through DashboardFragment.initChart each time it runs.
 */
package app.chat;

public class RefreshRunnable implements Runnable {
    public final DashboardFragment fragment;

    public RefreshRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DashboardFragment.initChart(fragment);
    }
}
