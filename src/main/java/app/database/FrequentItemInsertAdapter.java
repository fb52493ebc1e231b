/*
 * Writes a FrequentItem as one row of FrequentItem, replacing any row it conflicts with.
 * FrequentItemDaoBase.insertOrIncrement uses it for products with no stored row, after setting
 * their frequency to 1.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.FrequentItem;

/**
 * Binds a FrequentItem to the 13 placeholders in column order. Placeholder numbers must track the
 * column list in createQuery().
 */
public class FrequentItemInsertAdapter extends EntityInsertionAdapter {
    /**
     * nullif(?, 0) sends an id of 0 as NULL, so an item with id 0 does not write 0 into id. A
     * nonzero id is written as is and replaces any row with that id.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `FrequentItem`(`id`,`categoryId`,`fordoCategoryId`,`productId`,`price`,`image`,`name`,`weight`,`weightClass`,`brand`,`madeInCountry`,`frequency`,`lastAddedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        FrequentItem frequentItem = (FrequentItem) entity;
        // Goes through the nullif in the SQL, so a 0 here becomes NULL.
        statement.bindLong(1, frequentItem.id);
        // Category ids and price are read through getters, while the remaining fields are read
        // directly.
        statement.bindLong(2, frequentItem.getCategoryId());
        statement.bindLong(3, frequentItem.getFordoCategoryId());
        String productId = frequentItem.productId;
        // bindString rejects null on Android, so every nullable string is checked and bound with
        // bindNull when absent.
        if (productId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, productId);
        }
        statement.bindDouble(5, frequentItem.getPrice());
        String image = frequentItem.image;
        if (image == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, image);
        }
        String name = frequentItem.name;
        if (name == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, name);
        }
        String weight = frequentItem.weight;
        if (weight == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, weight);
        }
        String weightClass = frequentItem.weightClass;
        if (weightClass == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, weightClass);
        }
        String brand = frequentItem.brand;
        if (brand == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, brand);
        }
        String madeInCountry = frequentItem.madeInCountry;
        if (madeInCountry == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, madeInCountry);
        }
        // Binds the count the caller set, widened to long.
        statement.bindLong(12, frequentItem.frequency);
        String lastAddedDate = frequentItem.lastAddedDate;
        if (lastAddedDate == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, lastAddedDate);
        }
    }

    public FrequentItemInsertAdapter(FrequentItemDao frequentItemDao, RoomDatabase database) {
        super(database);
    }
}
