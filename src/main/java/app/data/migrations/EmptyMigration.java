package app.data.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Migration that makes no schema changes.
 */
public final class EmptyMigration extends Migration {
  /**
   * Takes a version pair but runs no statements, for steps with no schema change.
   */
  public EmptyMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Intentionally left blank.
  }
}
