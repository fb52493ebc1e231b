package app.chat;

public class ChartInitRunnable implements Runnable {
    public final DashboardFragment fragment;

    public ChartInitRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DashboardFragment.initChart(fragment);
    }
}
