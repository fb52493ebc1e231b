package app.sync;

import app.data.tasks.DeleteTask;
import app.data.tasks.InsertAllTask;
import app.data.tasks.InsertTask;
import app.data.tasks.LoadAllTask;
import app.data.tasks.SaveAllTask;
import app.model.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * `items` and `listeners` stay null until loadItems runs. Add, notify and get calls before then
 * throw.
 */
public class ItemStore2 {


    public List<ContactGroup> items;
    public List<ItemListener> listeners;

    public static ItemStore2 instance = new ItemStore2();

    public static ItemStore2 getInstance() {
        if (ItemStore2.instance == null) {
            synchronized (ItemStore2.class) {
                ItemStore2.instance = new ItemStore2();
            }
        }
        return ItemStore2.instance;
    }


    public void sendItem( ContactGroup item) {
        DeleteTask task = new DeleteTask(item, new ItemUpdateCallback2(ItemStore2.this,  item));
        task.execute();
    }

    public void updateItem( ContactGroup item) {
        InsertTask task = new InsertTask(item, new ItemSendCallback(ItemStore2.this,  item));
        task.execute();
    }

    /**
     * Listeners are told about the emptied list before the save starts, so they briefly see no
     * items.
     */
    public void saveItems(List<ContactGroup> ids) {
        items.clear();
        notifyListeners();
        SaveAllTask task = new SaveAllTask(ids, new ItemsSaveCallback(ItemStore2.this,  ids));
        task.execute();
    }

    public void deleteItems(List<ContactGroup> ids) {
        InsertAllTask task = new InsertAllTask(ids, new ItemsDeleteCallback(ItemStore2.this,  ids));
        task.execute();
    }

    public static void notifyItemsLoaded(ItemStore2 store) {
        // Listeners get the live list, not a copy.
        for (ItemListener listener : store.listeners) {
            listener.onItemsLoaded(store.items);
        }
    }

    public void loadItems() {
        // Resets the listener list as well, so any listeners registered earlier are dropped.
        this.items = new ArrayList<>();
        this.listeners = new ArrayList<>();
        LoadAllTask task = new LoadAllTask(new ItemLoadCallback(ItemStore2.this));
        task.execute();
    }

    /**
     * Returns the live list. Callers edit items through it.
     */
    public static List getItems(ItemStore2 store) {
        return store.items;
    }

    public static void refreshListeners(ItemStore2 store) {
        store.notifyListeners();
    }

    public final void notifyListeners() {
        for (ItemListener listener : listeners) {
            listener.onItemsChanged(items);
        }
    }



    public interface ItemListener {
        void onItemsLoaded(List<ContactGroup> ids);

        void onItemsChanged(List<ContactGroup> ids);
    }


}
