/*
 * Update statement adapter that rewrites every column of one FrequentItem row, located by its id.
 * bind fills fourteen placeholders in query order: the thirteen columns first, then the id used by
 * the WHERE clause.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.FrequentItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class FrequentItemUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public FrequentItemUpdateAdapter(FrequentItemDao frequentItemDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation cancel this statement and undo its changes, rather
    // than replacing or skipping rows.
    return "UPDATE OR ABORT `FrequentItem` SET `id` = ?,`categoryId` = ?,`fordoCategoryId` = ?,`productId` = ?,`price` = ?,`image` = ?,`name` = ?,`weight` = ?,`weightClass` = ?,`brand` = ?,`madeInCountry` = ?,`frequency` = ?,`lastAddedDate` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final FrequentItem value = (FrequentItem) entity;
    // Slot 1 sets id to the same value that slot 14 uses to find the row, so an update never moves
    // a row to a new id.
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.getCategoryId());
    stmt.bindLong(3, value.getFordoCategoryId());
    // Each nullable string is bound as SQL NULL when absent, so null never reaches bindString.
    if (value.productId == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.productId);
    }
    stmt.bindDouble(5, value.getPrice());
    if (value.image == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.image);
    }
    if (value.name == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.name);
    }
    if (value.weight == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.weight);
    }
    if (value.weightClass == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.weightClass);
    }
    if (value.brand == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.brand);
    }
    if (value.madeInCountry == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.madeInCountry);
    }
    // Numeric fields are bound directly with no null branch.
    stmt.bindLong(12, value.frequency);
    if (value.lastAddedDate == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.lastAddedDate);
    }
    // The WHERE id; if no row has this id, nothing is changed.
    stmt.bindLong(14, value.id);
  }
}
