package app.data.migrations;

import a.a.c.b.h_2;

import android.arch.persistence.db.SupportSQLiteDatabase;

import com.tordevel.data.FordoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps the database handle and hands the schema version to the superclass. Creation in a,
 * dropping in b and checking in c all cover the same eleven tables, so a table added to one method
 * has to be added to the other two.
 */
public class FordoSchemaDelegate extends h_2.a_2 {

    public final FordoDatabase_Impl database;

    /**
     * The version goes to the superclass unchanged. Nothing here checks its range.
     */
    public FordoSchemaDelegate(FordoDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Creates every table with IF NOT EXISTS, so running it again leaves existing tables
     * untouched. A table already on disk with an older shape is not altered here and will then
     * fail the check in c.
     */
    @Override
    public void a(a.a.c.a.b_2 _db) {
        // Statements run on the framework database behind the support wrapper.
        a.a.c.a.a.b_2 frameworkDb = (a.a.c.a.a.b_2) _db;
        // Each CREATE statement has to stay in step with its block in c: same column names and
        // types, with NOT NULL exactly where c passes true.
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FordoCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cat_id` INTEGER NOT NULL, `p_id` INTEGER NOT NULL, `name` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FordoItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `product_id` TEXT, `cat_id` INTEGER NOT NULL, `fordo_cat_id` INTEGER NOT NULL, `name` TEXT, `weight` TEXT, `weight_Unit` TEXT, `unit_price` REAL NOT NULL, `purchased` INTEGER NOT NULL, `purchased_date` TEXT, `image` TEXT, `number_Of_pieces` REAL NOT NULL, `accumulated_price` REAL NOT NULL, `shared_group_id` TEXT, `note` TEXT, `created` TEXT, `owner_id` TEXT, `is_unknown` INTEGER NOT NULL, `purchased_by` TEXT, `modified_by` TEXT, `modified` TEXT, `is_synced` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `TordeVel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shared_id` TEXT, `item_id` TEXT, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `date` TEXT, `isPurchased` INTEGER NOT NULL, `shop_id` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `SharedId` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sharedIds` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` TEXT, `mqttChannel` TEXT, `name` TEXT, `profilePicUrl` TEXT, `email` TEXT, `gender` TEXT, `birthday` TEXT, `profileType` INTEGER NOT NULL, `password` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `SearchProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL, `product_id` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT, `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FordoContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `number` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FordoContactGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT, `owner_name` TEXT, `owner_number` TEXT, `group_name` TEXT, `names` TEXT, `numbers` TEXT, `created` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FordoChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatwith` TEXT, `msg` TEXT, `isSender` TEXT, `msgTime` TEXT, `read` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `imgString` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `FrequentItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL, `productId` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT, `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT, `frequency` INTEGER NOT NULL, `lastAddedDate` TEXT)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `topic` TEXT, `message` TEXT, `seen` INTEGER NOT NULL, `created` TEXT)");
        // The tables above are created before this bookkeeping table, so the row below is written
        // only after every statement before it has run without throwing.
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 makes repeated runs overwrite one row rather than add rows. Leave the
        // quoted string exactly as it stands.
        frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6c5c08aa7ad98ed3ecc94f510a50d7e8\")");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase _db) {
        database.onOpen(_db);
    }

    /**
     * Drops the eleven tables created in a. IF EXISTS lets this run when some or all of them are
     * already gone. room_master_table is not dropped here, so its row outlives these tables.
     */
    @Override
    public void b(a.a.c.a.b_2 _db) {
        a.a.c.a.a.b_2 frameworkDb = (a.a.c.a.a.b_2) _db;
        // Every set in c named for foreign keys is empty, so no table points at another and the
        // drop order carries no constraint.
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FordoCategory`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FordoItem`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `TordeVel`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `SharedId`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `SearchProduct`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FordoContact`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FordoContactGroup`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FordoChat`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `FrequentItem`");
        frameworkDb.b.execSQL("DROP TABLE IF EXISTS `Notification`");
    }

    // Compares every table on disk with the expected schema and fails on the first mismatch.
    @Override
    public void c(a.a.c.a.b_2 _db) {
        // The capacity equals the column count, here 4. With HashMap's default load factor of 0.75
        // the map grows once as the fourth entry goes in. Only speed depends on this number, not
        // the result.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFordoCategory = new HashMap<String, a.a.c.b.b.a_2.a_3>(4);
        // The third argument is true exactly where the CREATE statement says NOT NULL, including
        // id. The fourth is 1 only for the PRIMARY KEY column and 0 for every other column. Both
        // must change together with the statement in a.
        _columnsFordoCategory.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFordoCategory.put("cat_id", new a.a.c.b.b.a_2.a_3("cat_id", "INTEGER", true, 0));
        _columnsFordoCategory.put("p_id", new a.a.c.b.b.a_2.a_3("p_id", "INTEGER", true, 0));
        _columnsFordoCategory.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        // Empty sets mean no foreign keys or indices are expected. Adding one to the CREATE
        // statement without adding it here makes the comparison below fail.
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFordoCategory = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFordoCategory = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFordoCategory = new a.a.c.b.b.a_2("FordoCategory", _columnsFordoCategory, _foreignKeysFordoCategory, _indicesFordoCategory);
        // The lookup uses the same table name as the expected value. The check compares both
        // objects by name, so a renamed table needs both strings changed.
        final a.a.c.b.b.a_2 _existingFordoCategory = a.a.c.b.b.a_2.a(_db, "FordoCategory");
        // A mismatch throws before any later table is examined. The message prints both values,
        // which shows the differing column.
        if (! _infoFordoCategory.equals(_existingFordoCategory)) {
            throw new IllegalStateException("Migration didn't properly handle FordoCategory(com.tordevel.entities.FordoCategory).\n"
                    + " Expected:\n" + _infoFordoCategory + "\n"
                    + " Found:\n" + _existingFordoCategory);
        }
        // FordoItem has 23 columns, matching the 23 put calls below and the 23 columns in its
        // CREATE statement.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFordoItem = new HashMap<String, a.a.c.b.b.a_2.a_3>(23);
        _columnsFordoItem.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFordoItem.put("uuid", new a.a.c.b.b.a_2.a_3("uuid", "TEXT", false, 0));
        _columnsFordoItem.put("product_id", new a.a.c.b.b.a_2.a_3("product_id", "TEXT", false, 0));
        _columnsFordoItem.put("cat_id", new a.a.c.b.b.a_2.a_3("cat_id", "INTEGER", true, 0));
        _columnsFordoItem.put("fordo_cat_id", new a.a.c.b.b.a_2.a_3("fordo_cat_id", "INTEGER", true, 0));
        _columnsFordoItem.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsFordoItem.put("weight", new a.a.c.b.b.a_2.a_3("weight", "TEXT", false, 0));
        // The keys keep the mixed case of the CREATE statement, such as weight_Unit and
        // number_Of_pieces. Spell the key, the first constructor argument and the SQL name
        // identically.
        _columnsFordoItem.put("weight_Unit", new a.a.c.b.b.a_2.a_3("weight_Unit", "TEXT", false, 0));
        // REAL and NOT NULL here pair with the unit_price declaration. Changing either one in only
        // one place breaks the check.
        _columnsFordoItem.put("unit_price", new a.a.c.b.b.a_2.a_3("unit_price", "REAL", true, 0));
        _columnsFordoItem.put("purchased", new a.a.c.b.b.a_2.a_3("purchased", "INTEGER", true, 0));
        _columnsFordoItem.put("purchased_date", new a.a.c.b.b.a_2.a_3("purchased_date", "TEXT", false, 0));
        _columnsFordoItem.put("image", new a.a.c.b.b.a_2.a_3("image", "TEXT", false, 0));
        _columnsFordoItem.put("number_Of_pieces", new a.a.c.b.b.a_2.a_3("number_Of_pieces", "REAL", true, 0));
        _columnsFordoItem.put("accumulated_price", new a.a.c.b.b.a_2.a_3("accumulated_price", "REAL", true, 0));
        _columnsFordoItem.put("shared_group_id", new a.a.c.b.b.a_2.a_3("shared_group_id", "TEXT", false, 0));
        _columnsFordoItem.put("note", new a.a.c.b.b.a_2.a_3("note", "TEXT", false, 0));
        _columnsFordoItem.put("created", new a.a.c.b.b.a_2.a_3("created", "TEXT", false, 0));
        _columnsFordoItem.put("owner_id", new a.a.c.b.b.a_2.a_3("owner_id", "TEXT", false, 0));
        _columnsFordoItem.put("is_unknown", new a.a.c.b.b.a_2.a_3("is_unknown", "INTEGER", true, 0));
        _columnsFordoItem.put("purchased_by", new a.a.c.b.b.a_2.a_3("purchased_by", "TEXT", false, 0));
        _columnsFordoItem.put("modified_by", new a.a.c.b.b.a_2.a_3("modified_by", "TEXT", false, 0));
        _columnsFordoItem.put("modified", new a.a.c.b.b.a_2.a_3("modified", "TEXT", false, 0));
        _columnsFordoItem.put("is_synced", new a.a.c.b.b.a_2.a_3("is_synced", "INTEGER", true, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFordoItem = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFordoItem = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFordoItem = new a.a.c.b.b.a_2("FordoItem", _columnsFordoItem, _foreignKeysFordoItem, _indicesFordoItem);
        final a.a.c.b.b.a_2 _existingFordoItem = a.a.c.b.b.a_2.a(_db, "FordoItem");
        if (! _infoFordoItem.equals(_existingFordoItem)) {
            // Only the table name and class name in this message differ from the other blocks. It
            // affects the error text, not the comparison.
            throw new IllegalStateException("Migration didn't properly handle FordoItem(com.tordevel.entities.FordoItem).\n"
                    + " Expected:\n" + _infoFordoItem + "\n"
                    + " Found:\n" + _existingFordoItem);
        }
        // TordeVel stores price as REAL but quantity as INTEGER. The type strings must match the
        // CREATE statement word for word.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsTordeVel = new HashMap<String, a.a.c.b.b.a_2.a_3>(8);
        _columnsTordeVel.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsTordeVel.put("shared_id", new a.a.c.b.b.a_2.a_3("shared_id", "TEXT", false, 0));
        _columnsTordeVel.put("item_id", new a.a.c.b.b.a_2.a_3("item_id", "TEXT", false, 0));
        _columnsTordeVel.put("price", new a.a.c.b.b.a_2.a_3("price", "REAL", true, 0));
        _columnsTordeVel.put("quantity", new a.a.c.b.b.a_2.a_3("quantity", "INTEGER", true, 0));
        _columnsTordeVel.put("date", new a.a.c.b.b.a_2.a_3("date", "TEXT", false, 0));
        _columnsTordeVel.put("isPurchased", new a.a.c.b.b.a_2.a_3("isPurchased", "INTEGER", true, 0));
        _columnsTordeVel.put("shop_id", new a.a.c.b.b.a_2.a_3("shop_id", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysTordeVel = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesTordeVel = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoTordeVel = new a.a.c.b.b.a_2("TordeVel", _columnsTordeVel, _foreignKeysTordeVel, _indicesTordeVel);
        final a.a.c.b.b.a_2 _existingTordeVel = a.a.c.b.b.a_2.a(_db, "TordeVel");
        if (! _infoTordeVel.equals(_existingTordeVel)) {
            throw new IllegalStateException("Migration didn't properly handle TordeVel(com.tordevel.entities.TordeVel).\n"
                    + " Expected:\n" + _infoTordeVel + "\n"
                    + " Found:\n" + _existingTordeVel);
        }
        // SharedId has two columns, and both are NOT NULL, so both pass true.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsSharedId = new HashMap<String, a.a.c.b.b.a_2.a_3>(2);
        _columnsSharedId.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsSharedId.put("sharedIds", new a.a.c.b.b.a_2.a_3("sharedIds", "INTEGER", true, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysSharedId = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesSharedId = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoSharedId = new a.a.c.b.b.a_2("SharedId", _columnsSharedId, _foreignKeysSharedId, _indicesSharedId);
        final a.a.c.b.b.a_2 _existingSharedId = a.a.c.b.b.a_2.a(_db, "SharedId");
        if (! _infoSharedId.equals(_existingSharedId)) {
            throw new IllegalStateException("Migration didn't properly handle SharedId(com.tordevel.entities.SharedId).\n"
                    + " Expected:\n" + _infoSharedId + "\n"
                    + " Found:\n" + _existingSharedId);
        }
        // All UserProfile columns except id and profileType are nullable TEXT, so only those two
        // pass true.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsUserProfile = new HashMap<String, a.a.c.b.b.a_2.a_3>(10);
        _columnsUserProfile.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsUserProfile.put("profileId", new a.a.c.b.b.a_2.a_3("profileId", "TEXT", false, 0));
        _columnsUserProfile.put("mqttChannel", new a.a.c.b.b.a_2.a_3("mqttChannel", "TEXT", false, 0));
        _columnsUserProfile.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsUserProfile.put("profilePicUrl", new a.a.c.b.b.a_2.a_3("profilePicUrl", "TEXT", false, 0));
        _columnsUserProfile.put("email", new a.a.c.b.b.a_2.a_3("email", "TEXT", false, 0));
        _columnsUserProfile.put("gender", new a.a.c.b.b.a_2.a_3("gender", "TEXT", false, 0));
        _columnsUserProfile.put("birthday", new a.a.c.b.b.a_2.a_3("birthday", "TEXT", false, 0));
        _columnsUserProfile.put("profileType", new a.a.c.b.b.a_2.a_3("profileType", "INTEGER", true, 0));
        _columnsUserProfile.put("password", new a.a.c.b.b.a_2.a_3("password", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysUserProfile = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesUserProfile = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoUserProfile = new a.a.c.b.b.a_2("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final a.a.c.b.b.a_2 _existingUserProfile = a.a.c.b.b.a_2.a(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
            throw new IllegalStateException("Migration didn't properly handle UserProfile(com.tordevel.entities.UserProfile).\n"
                    + " Expected:\n" + _infoUserProfile + "\n"
                    + " Found:\n" + _existingUserProfile);
        }
        // SearchProduct spells its column product_id, while FrequentItem below uses productId.
        // Each block must follow its own CREATE statement, not the other table.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsSearchProduct = new HashMap<String, a.a.c.b.b.a_2.a_3>(11);
        _columnsSearchProduct.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsSearchProduct.put("categoryId", new a.a.c.b.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsSearchProduct.put("fordoCategoryId", new a.a.c.b.b.a_2.a_3("fordoCategoryId", "INTEGER", true, 0));
        _columnsSearchProduct.put("product_id", new a.a.c.b.b.a_2.a_3("product_id", "TEXT", false, 0));
        _columnsSearchProduct.put("price", new a.a.c.b.b.a_2.a_3("price", "REAL", true, 0));
        _columnsSearchProduct.put("image", new a.a.c.b.b.a_2.a_3("image", "TEXT", false, 0));
        _columnsSearchProduct.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsSearchProduct.put("weight", new a.a.c.b.b.a_2.a_3("weight", "TEXT", false, 0));
        _columnsSearchProduct.put("weightClass", new a.a.c.b.b.a_2.a_3("weightClass", "TEXT", false, 0));
        _columnsSearchProduct.put("brand", new a.a.c.b.b.a_2.a_3("brand", "TEXT", false, 0));
        _columnsSearchProduct.put("madeInCountry", new a.a.c.b.b.a_2.a_3("madeInCountry", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysSearchProduct = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesSearchProduct = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoSearchProduct = new a.a.c.b.b.a_2("SearchProduct", _columnsSearchProduct, _foreignKeysSearchProduct, _indicesSearchProduct);
        final a.a.c.b.b.a_2 _existingSearchProduct = a.a.c.b.b.a_2.a(_db, "SearchProduct");
        if (! _infoSearchProduct.equals(_existingSearchProduct)) {
            throw new IllegalStateException("Migration didn't properly handle SearchProduct(com.tordevel.entities.SearchProduct).\n"
                    + " Expected:\n" + _infoSearchProduct + "\n"
                    + " Found:\n" + _existingSearchProduct);
        }
        // FordoContact holds only id plus two nullable TEXT columns, so the capacity is 3.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFordoContact = new HashMap<String, a.a.c.b.b.a_2.a_3>(3);
        _columnsFordoContact.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFordoContact.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsFordoContact.put("number", new a.a.c.b.b.a_2.a_3("number", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFordoContact = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFordoContact = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFordoContact = new a.a.c.b.b.a_2("FordoContact", _columnsFordoContact, _foreignKeysFordoContact, _indicesFordoContact);
        final a.a.c.b.b.a_2 _existingFordoContact = a.a.c.b.b.a_2.a(_db, "FordoContact");
        if (! _infoFordoContact.equals(_existingFordoContact)) {
            throw new IllegalStateException("Migration didn't properly handle FordoContact(com.tordevel.entities.FordoContact).\n"
                    + " Expected:\n" + _infoFordoContact + "\n"
                    + " Found:\n" + _existingFordoContact);
        }
        // The names and numbers columns are single TEXT values per row. The check sees only type
        // and nullability, not what the text holds.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFordoContactGroup = new HashMap<String, a.a.c.b.b.a_2.a_3>(8);
        _columnsFordoContactGroup.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFordoContactGroup.put("group_id", new a.a.c.b.b.a_2.a_3("group_id", "TEXT", false, 0));
        _columnsFordoContactGroup.put("owner_name", new a.a.c.b.b.a_2.a_3("owner_name", "TEXT", false, 0));
        _columnsFordoContactGroup.put("owner_number", new a.a.c.b.b.a_2.a_3("owner_number", "TEXT", false, 0));
        _columnsFordoContactGroup.put("group_name", new a.a.c.b.b.a_2.a_3("group_name", "TEXT", false, 0));
        _columnsFordoContactGroup.put("names", new a.a.c.b.b.a_2.a_3("names", "TEXT", false, 0));
        _columnsFordoContactGroup.put("numbers", new a.a.c.b.b.a_2.a_3("numbers", "TEXT", false, 0));
        _columnsFordoContactGroup.put("created", new a.a.c.b.b.a_2.a_3("created", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFordoContactGroup = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFordoContactGroup = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFordoContactGroup = new a.a.c.b.b.a_2("FordoContactGroup", _columnsFordoContactGroup, _foreignKeysFordoContactGroup, _indicesFordoContactGroup);
        final a.a.c.b.b.a_2 _existingFordoContactGroup = a.a.c.b.b.a_2.a(_db, "FordoContactGroup");
        if (! _infoFordoContactGroup.equals(_existingFordoContactGroup)) {
            throw new IllegalStateException("Migration didn't properly handle FordoContactGroup(com.tordevel.entities.FordoContactGroup).\n"
                    + " Expected:\n" + _infoFordoContactGroup + "\n"
                    + " Found:\n" + _existingFordoContactGroup);
        }
        // isSender is declared TEXT and read is INTEGER NOT NULL. The expected types here must
        // mirror that exactly, even though both names read like flags.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFordoChat = new HashMap<String, a.a.c.b.b.a_2.a_3>(8);
        _columnsFordoChat.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFordoChat.put("chatwith", new a.a.c.b.b.a_2.a_3("chatwith", "TEXT", false, 0));
        _columnsFordoChat.put("msg", new a.a.c.b.b.a_2.a_3("msg", "TEXT", false, 0));
        _columnsFordoChat.put("isSender", new a.a.c.b.b.a_2.a_3("isSender", "TEXT", false, 0));
        _columnsFordoChat.put("msgTime", new a.a.c.b.b.a_2.a_3("msgTime", "TEXT", false, 0));
        _columnsFordoChat.put("read", new a.a.c.b.b.a_2.a_3("read", "INTEGER", true, 0));
        _columnsFordoChat.put("priority", new a.a.c.b.b.a_2.a_3("priority", "INTEGER", true, 0));
        _columnsFordoChat.put("imgString", new a.a.c.b.b.a_2.a_3("imgString", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFordoChat = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFordoChat = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFordoChat = new a.a.c.b.b.a_2("FordoChat", _columnsFordoChat, _foreignKeysFordoChat, _indicesFordoChat);
        final a.a.c.b.b.a_2 _existingFordoChat = a.a.c.b.b.a_2.a(_db, "FordoChat");
        if (! _infoFordoChat.equals(_existingFordoChat)) {
            throw new IllegalStateException("Migration didn't properly handle FordoChat(com.tordevel.entities.FordoChat).\n"
                    + " Expected:\n" + _infoFordoChat + "\n"
                    + " Found:\n" + _existingFordoChat);
        }
        // FrequentItem repeats SearchProduct's columns under productId and adds frequency and
        // lastAddedDate, giving 13 entries.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsFrequentItem = new HashMap<String, a.a.c.b.b.a_2.a_3>(13);
        _columnsFrequentItem.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFrequentItem.put("categoryId", new a.a.c.b.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsFrequentItem.put("fordoCategoryId", new a.a.c.b.b.a_2.a_3("fordoCategoryId", "INTEGER", true, 0));
        _columnsFrequentItem.put("productId", new a.a.c.b.b.a_2.a_3("productId", "TEXT", false, 0));
        _columnsFrequentItem.put("price", new a.a.c.b.b.a_2.a_3("price", "REAL", true, 0));
        _columnsFrequentItem.put("image", new a.a.c.b.b.a_2.a_3("image", "TEXT", false, 0));
        _columnsFrequentItem.put("name", new a.a.c.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsFrequentItem.put("weight", new a.a.c.b.b.a_2.a_3("weight", "TEXT", false, 0));
        _columnsFrequentItem.put("weightClass", new a.a.c.b.b.a_2.a_3("weightClass", "TEXT", false, 0));
        _columnsFrequentItem.put("brand", new a.a.c.b.b.a_2.a_3("brand", "TEXT", false, 0));
        _columnsFrequentItem.put("madeInCountry", new a.a.c.b.b.a_2.a_3("madeInCountry", "TEXT", false, 0));
        // frequency is INTEGER NOT NULL. An integer column declared without NOT NULL would take
        // false here and differ from this expectation.
        _columnsFrequentItem.put("frequency", new a.a.c.b.b.a_2.a_3("frequency", "INTEGER", true, 0));
        _columnsFrequentItem.put("lastAddedDate", new a.a.c.b.b.a_2.a_3("lastAddedDate", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysFrequentItem = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesFrequentItem = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoFrequentItem = new a.a.c.b.b.a_2("FrequentItem", _columnsFrequentItem, _foreignKeysFrequentItem, _indicesFrequentItem);
        final a.a.c.b.b.a_2 _existingFrequentItem = a.a.c.b.b.a_2.a(_db, "FrequentItem");
        if (! _infoFrequentItem.equals(_existingFrequentItem)) {
            throw new IllegalStateException("Migration didn't properly handle FrequentItem(com.tordevel.entities.FrequentItem).\n"
                    + " Expected:\n" + _infoFrequentItem + "\n"
                    + " Found:\n" + _existingFrequentItem);
        }
        // This is the last table checked. room_master_table has no block here, so its shape is
        // never compared.
        final HashMap<String, a.a.c.b.b.a_2.a_3> _columnsNotification = new HashMap<String, a.a.c.b.b.a_2.a_3>(6);
        _columnsNotification.put("id", new a.a.c.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsNotification.put("sender", new a.a.c.b.b.a_2.a_3("sender", "TEXT", false, 0));
        _columnsNotification.put("topic", new a.a.c.b.b.a_2.a_3("topic", "TEXT", false, 0));
        _columnsNotification.put("message", new a.a.c.b.b.a_2.a_3("message", "TEXT", false, 0));
        _columnsNotification.put("seen", new a.a.c.b.b.a_2.a_3("seen", "INTEGER", true, 0));
        _columnsNotification.put("created", new a.a.c.b.b.a_2.a_3("created", "TEXT", false, 0));
        final HashSet<a.a.c.b.b.a_2.b_2> _foreignKeysNotification = new HashSet<a.a.c.b.b.a_2.b_2>(0);
        final HashSet<a.a.c.b.b.a_2.d_2> _indicesNotification = new HashSet<a.a.c.b.b.a_2.d_2>(0);
        final a.a.c.b.b.a_2 _infoNotification = new a.a.c.b.b.a_2("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final a.a.c.b.b.a_2 _existingNotification = a.a.c.b.b.a_2.a(_db, "Notification");
        // Reaching the end of the method without throwing means all eleven tables matched.
        if (! _infoNotification.equals(_existingNotification)) {
            throw new IllegalStateException("Migration didn't properly handle Notification(com.tordevel.entities.Notification).\n"
                    + " Expected:\n" + _infoNotification + "\n"
                    + " Found:\n" + _existingNotification);
        }
    }
}
