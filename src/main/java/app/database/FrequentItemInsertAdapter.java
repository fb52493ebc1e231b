package app.database;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import app.model.FrequentItem;

/**
 * Binds a FrequentItem to the 13 placeholders in column order. Placeholder numbers must track the
 * column list in c().
 */
public class FrequentItemInsertAdapter extends c_2 {
    @Override
    public String c() {
        // An id of 0 is sent as NULL via nullif, so it is not written under key 0. A clash on a
        // unique key replaces the older row.
        return "INSERT OR REPLACE INTO `FrequentItem`(`id`,`categoryId`,`fordoCategoryId`,`productId`,`price`,`image`,`name`,`weight`,`weightClass`,`brand`,`madeInCountry`,`frequency`,`lastAddedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(f_2 statement, Object entity) {
        FrequentItem frequentItem = (FrequentItem) entity;
        statement.a(1, frequentItem.id);
        statement.a(2, frequentItem.getCategoryId());
        statement.a(3, frequentItem.getFordoCategoryId());
        String productId = frequentItem.productId;
        if (productId == null) {
            statement.a(4);
        } else {
            statement.a(4, productId);
        }
        statement.a(5, frequentItem.getPrice());
        String image = frequentItem.image;
        if (image == null) {
            statement.a(6);
        } else {
            statement.a(6, image);
        }
        String name = frequentItem.name;
        if (name == null) {
            statement.a(7);
        } else {
            statement.a(7, name);
        }
        String weight = frequentItem.weight;
        if (weight == null) {
            statement.a(8);
        } else {
            statement.a(8, weight);
        }
        String weightClass = frequentItem.weightClass;
        if (weightClass == null) {
            statement.a(9);
        } else {
            statement.a(9, weightClass);
        }
        String brand = frequentItem.brand;
        if (brand == null) {
            statement.a(10);
        } else {
            statement.a(10, brand);
        }
        String madeInCountry = frequentItem.madeInCountry;
        if (madeInCountry == null) {
            statement.a(11);
        } else {
            statement.a(11, madeInCountry);
        }
        // frequency is written as held on the object, and insertOrIncrement sets it before this
        // runs.
        statement.a(12, frequentItem.frequency);
        String lastAddedDate = frequentItem.lastAddedDate;
        if (lastAddedDate == null) {
            statement.a(13);
        } else {
            statement.a(13, lastAddedDate);
        }
    }

    public FrequentItemInsertAdapter(FrequentItemDao frequentItemDao, g_2 database) {
        super(database);
    }
}
