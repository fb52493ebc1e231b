/*
 * Keeps an in-memory list of contact groups and its listeners. Each database change runs as a task
 * whose callback is built with this store and the groups involved. Listeners get onItemsLoaded
 * through notifyItemsLoaded and onItemsChanged through notifyListeners. Both lists are null until
 * loadItems runs.
 */
package app.sync;

import app.data.tasks.DeleteTask;
import app.data.tasks.InsertAllTask;
import app.data.tasks.InsertTask;
import app.data.tasks.LoadAllTask;
import app.data.tasks.SaveAllTask;
import app.model.ContactGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupStore {


    public List<ContactGroup> items;
    public List<ItemListener> listeners;

    public static GroupStore instance = new GroupStore();

    public static GroupStore getInstance() {
        if (GroupStore.instance == null) {
            synchronized (GroupStore.class) {
                GroupStore.instance = new GroupStore();
            }
        }
        return GroupStore.instance;
    }


    public void deleteGroup( ContactGroup group) {
        DeleteTask task = new DeleteTask(group, new GroupDeleteCallback(GroupStore.this,  group));
        task.execute();
    }

    public void addGroup( ContactGroup group) {
        InsertTask task = new InsertTask(group, new ItemSendCallback(GroupStore.this,  group));
        task.execute();
    }

    /**
     * Clears the list and notifies before the save starts, so listeners see an empty list first;
     * the new groups are not added here.
     */
    public void replaceGroups(List<ContactGroup> groups) {
        items.clear();
        notifyListeners();
        SaveAllTask task = new SaveAllTask(groups, new ItemsSaveCallback(GroupStore.this,  groups));
        task.execute();
    }

    public void addGroups(List<ContactGroup> groups) {
        InsertAllTask task = new InsertAllTask(groups, new ItemsDeleteCallback(GroupStore.this,  groups));
        task.execute();
    }

    public static void notifyItemsLoaded(GroupStore store) {
        for (ItemListener listener : store.listeners) {
            listener.onItemsLoaded(store.items);
        }
    }

    /**
     * Replacing the listener list drops every listener registered earlier; the load task's
     * callback is given this store.
     */
    public void loadItems() {
        this.items = new ArrayList<>();
        this.listeners = new ArrayList<>();
        LoadAllTask task = new LoadAllTask(new ItemLoadCallback(GroupStore.this));
        task.execute();
    }

    public static List<ContactGroup> getGroups(GroupStore store) {
        return store.items;
    }

    /**
     * Static wrapper so that package callbacks can fire onItemsChanged.
     */
    public static void refreshListeners(GroupStore store) {
        store.notifyListeners();
    }

    public final void notifyListeners() {
        for (ItemListener listener : listeners) {
            listener.onItemsChanged(items);
        }
    }



    public interface ItemListener {
        void onItemsLoaded(List<ContactGroup> groups);

        void onItemsChanged(List<ContactGroup> groups);
    }


}
