package app.database;

import app.model.ContactGroup;

import java.util.List;

public abstract class ContactGroupDaoBase {
    public abstract List<ContactGroup> getAllContactGroups();

    public abstract long[] insertAll(List<ContactGroup> list);

    /**
     * Replaces the stored groups with the list, in one transaction.
     */
    public abstract void insertAllInTransaction(List<ContactGroup> list);
}
