package app.database;

import a.a.c.b.g_2;
import a.a.c.b.j_2;

/**
 * Removes every FordoItem row, with no WHERE clause and no parameters.
 */
public class FordoItemClearQuery extends j_2 {
    @Override
    public String c() {
        return "DELETE FROM FordoItem";
    }

    public FordoItemClearQuery(FordoItemDao fordoItemDao, g_2 database) {
        super(database);
    }
}
