/*
 * Completion target whose constructor and run both do nothing when the follow-up task finishes.
 */
package app.sync;

import app.data.tasks.CompletionTarget;

public class InsertCompleteTask implements CompletionTarget {

    public InsertCompleteTask(InsertItemsTask insertItemsTask) {

    }

    @Override
    public void run() {

    }
}
