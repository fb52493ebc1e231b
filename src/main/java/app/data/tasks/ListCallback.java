/*
 * Receives the contacts LoadListTask reads, delivered on the main thread.
 */
package app.data.tasks;

import app.model.ContactRecord;

import java.util.List;

public interface ListCallback {
    void onItemsLoaded(List<ContactRecord> items);
}
