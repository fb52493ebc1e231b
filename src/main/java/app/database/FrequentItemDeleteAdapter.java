/*
 * Delete statement adapter that removes the single FrequentItem row whose id matches the entity
 * passed to bind.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.FrequentItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class FrequentItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public FrequentItemDeleteAdapter(FrequentItemDao frequentItemDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `FrequentItem` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // Only the id is bound; a value that is not a FrequentItem fails the cast with
    // ClassCastException.
    stmt.bindLong(1, ((FrequentItem) value).id);
  }
}
