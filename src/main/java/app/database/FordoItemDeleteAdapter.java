package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;
import app.model.ItemRecord;

public class FordoItemDeleteAdapter extends b_2 {
    @Override
    public String c() {
        return "DELETE FROM `FordoItem` WHERE `id` = ?";
    }

    /**
     * Deletes by id alone and ignores the record's other fields. If no stored row has that id,
     * nothing is removed.
     */
    @Override
    public void a(f_2 statement, Object entity) {
        ItemRecord itemRecord = (ItemRecord) entity;
        statement.a(1, itemRecord.id);
    }

    public FordoItemDeleteAdapter(FordoItemDao fordoItemDao, g_2 database) {
        super(database);
    }
}
