package app.data.migrations;

/**
 * Migration that makes no schema changes.
 */
public final class EmptyMigration extends a.a.c.b.a.a_2 {
  /**
   * Takes a version pair but runs no statements, for steps with no schema change.
   */
  public EmptyMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void a(a.a.c.a.b_2 db) {
    // Intentionally left blank.
  }
}
