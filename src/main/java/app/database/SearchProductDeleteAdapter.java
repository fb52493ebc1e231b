/*
 * Delete statement adapter that removes the one SearchProduct row whose id matches the entity
 * passed to bind.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.SearchProduct;

@SuppressWarnings({"unchecked", "deprecation"})
public class SearchProductDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public SearchProductDeleteAdapter(SearchProductDaoImpl searchProductDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `SearchProduct` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // Only the id, read through getId(), is bound; a value that is not a SearchProduct fails the
    // cast.
    stmt.bindLong(1, ((SearchProduct) value).getId());
  }
}
