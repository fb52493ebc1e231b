/*
 * Wraps a dashboard fragment as a CategoryListTarget and only keeps that reference.
 */
package app.chat;

import app.data.tasks.CategoryListTarget;

public class FragmentHolder implements CategoryListTarget {
    public final DashboardFragment fragment;

    public FragmentHolder(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
