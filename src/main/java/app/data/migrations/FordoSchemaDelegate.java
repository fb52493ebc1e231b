/*
 * Builds, removes and checks the SQLite schema of eleven entity tables for a Room database,
 * through the delegate hooks that RoomOpenHelper drives. The only shared state is the database
 * object passed in with the schema version, and onOpen hands each opened connection on to it.
 * Creation runs fixed SQL text and writes one row into room_master_table. The check rebuilds an
 * expected TableInfo for each table from literals and compares it with TableInfo.read on the live
 * connection, throwing IllegalStateException at the first table that differs. No method here calls
 * another, so their agreement rests on the literals being kept in step by hand.
 */
package app.data.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.tordevel.data.FordoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps the database handle and hands the schema version to the superclass. Creation in
 * createAllTables, dropping in dropAllTables and checking in validateMigration all cover the same
 * eleven tables, so a table added to one method has to be added to the other two.
 */
public class FordoSchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * Set once in the constructor and never reassigned; onOpen is the only method here that reads
     * it, to forward the opened connection.
     */
    public final FordoDatabase_Impl database;

    /**
     * The version is handed straight to the superclass and not kept in this class; the database
     * argument is stored as given for later use by onOpen.
     */
    public FordoSchemaDelegate(FordoDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Creates every table with IF NOT EXISTS, so running it again leaves existing tables
     * untouched. A table already on disk with an older shape is not altered here and will then
     * fail the check in validateMigration.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE statement has to stay in step with its block in validateMigration: same column
        // names and types, with NOT NULL exactly where validateMigration passes true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FordoCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cat_id` INTEGER NOT NULL, `p_id` INTEGER NOT NULL, `name` TEXT)");
        // FordoItem is the widest table, with 23 columns, nine of them NOT NULL (id, cat_id,
        // fordo_cat_id, unit_price, purchased, number_Of_pieces, accumulated_price, is_unknown,
        // is_synced); no DEFAULT is declared, so an INSERT that leaves out any of those nine fails
        // the NOT NULL constraint instead of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FordoItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `product_id` TEXT, `cat_id` INTEGER NOT NULL, `fordo_cat_id` INTEGER NOT NULL, `name` TEXT, `weight` TEXT, `weight_Unit` TEXT, `unit_price` REAL NOT NULL, `purchased` INTEGER NOT NULL, `purchased_date` TEXT, `image` TEXT, `number_Of_pieces` REAL NOT NULL, `accumulated_price` REAL NOT NULL, `shared_group_id` TEXT, `note` TEXT, `created` TEXT, `owner_id` TEXT, `is_unknown` INTEGER NOT NULL, `purchased_by` TEXT, `modified_by` TEXT, `modified` TEXT, `is_synced` INTEGER NOT NULL)");
        // TordeVel has three NOT NULL columns beyond id: price, quantity and isPurchased; its
        // identifier columns shared_id and item_id are TEXT and may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TordeVel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shared_id` TEXT, `item_id` TEXT, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `date` TEXT, `isPurchased` INTEGER NOT NULL, `shop_id` TEXT)");
        // SharedId holds a single value column, sharedIds, declared INTEGER NOT NULL, so every row
        // has to supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SharedId` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sharedIds` INTEGER NOT NULL)");
        // In UserProfile only profileType, besides id, is NOT NULL; the other eight columns are
        // TEXT and accept null, so a row can be stored with nothing but a profileType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` TEXT, `mqttChannel` TEXT, `name` TEXT, `profilePicUrl` TEXT, `email` TEXT, `gender` TEXT, `birthday` TEXT, `profileType` INTEGER NOT NULL, `password` TEXT)");
        // SearchProduct spells its product column product_id, while FrequentItem below uses
        // productId for the matching column; copying a column between the two statements has to
        // keep each table's own spelling, or that table's check in validateMigration fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL, `product_id` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT, `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT)");
        // FordoContact is the smallest table after SharedId: id plus two nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FordoContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `number` TEXT)");
        // Apart from id, every FordoContactGroup column is nullable TEXT, names and numbers
        // included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FordoContactGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT, `owner_name` TEXT, `owner_number` TEXT, `group_name` TEXT, `names` TEXT, `numbers` TEXT, `created` TEXT)");
        // isSender is declared TEXT and nullable, while read and priority are INTEGER NOT NULL;
        // validateMigration expects the same split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FordoChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatwith` TEXT, `msg` TEXT, `isSender` TEXT, `msgTime` TEXT, `read` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `imgString` TEXT)");
        // FrequentItem repeats the SearchProduct columns with productId in place of product_id and
        // adds frequency, INTEGER NOT NULL, and lastAddedDate, nullable TEXT, giving 13 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FrequentItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL, `productId` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT, `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT, `frequency` INTEGER NOT NULL, `lastAddedDate` TEXT)");
        // Notification is the last of the eleven tables; seen is its only NOT NULL column besides
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `topic` TEXT, `message` TEXT, `seen` INTEGER NOT NULL, `created` TEXT)");
        // room_master_table has the same IF NOT EXISTS guard but lies outside the eleven tables:
        // validateMigration does not check it and dropAllTables leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the PRIMARY KEY and its value here is fixed, so INSERT OR REPLACE overwrites the
        // same single row each time createAllTables runs instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6c5c08aa7ad98ed3ecc94f510a50d7e8\")");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase _db) {
        // Each opened connection is passed on unchanged to the database object given to the
        // constructor; nothing else is done on open.
        database.onOpen(_db);
    }

    /**
     * Drops the eleven tables created in createAllTables. IF EXISTS lets this run when some or all
     * of them are already gone. room_master_table is not dropped here, so its row outlives these tables.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every set in validateMigration named for foreign keys is empty, so no table points at
        // another and the drop order carries no constraint.
        _db.execSQL("DROP TABLE IF EXISTS `FordoCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `FordoItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TordeVel`");
        _db.execSQL("DROP TABLE IF EXISTS `SharedId`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `FordoContact`");
        _db.execSQL("DROP TABLE IF EXISTS `FordoContactGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `FordoChat`");
        _db.execSQL("DROP TABLE IF EXISTS `FrequentItem`");
        // Nothing here recreates the tables; after this method they exist again only once
        // createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
    }

    // Compares every table on disk with the expected schema and fails on the first mismatch.
    @Override
    public void validateMigration(SupportSQLiteDatabase _db) {
        // The constructor argument is only an initial capacity, set to the column count, four for
        // FordoCategory. It is a sizing hint and not a limit, so adding a column without raising
        // it still works and only lets the map resize.
        final HashMap<String, TableInfo.Column> _columnsFordoCategory = new HashMap<String, TableInfo.Column>(4);
        // The third argument is true exactly where the CREATE statement says NOT NULL, including
        // id. The fourth is 1 only for the PRIMARY KEY column and 0 for every other column. Both
        // must change together with the statement in createAllTables.
        _columnsFordoCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFordoCategory.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0));
        _columnsFordoCategory.put("p_id", new TableInfo.Column("p_id", "INTEGER", true, 0));
        _columnsFordoCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFordoCategory = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set states that FordoCategory is expected to carry no index; a CREATE
        // INDEX added in createAllTables would need a matching entry here.
        final HashSet<TableInfo.Index> _indicesFordoCategory = new HashSet<TableInfo.Index>(0);
        // The expected side is built only from literals in this method and never from what is on
        // disk, so any schema change has to be typed in here as well.
        final TableInfo _infoFordoCategory = new TableInfo("FordoCategory", _columnsFordoCategory, _foreignKeysFordoCategory, _indicesFordoCategory);
        // TableInfo.read inspects the table as it exists on this connection. An absent table reads
        // back with no columns, which cannot equal the expected four, so a missing table fails the
        // check just as a changed one does.
        final TableInfo _existingFordoCategory = TableInfo.read(_db, "FordoCategory");
        // The first mismatch throws and ends the method, so the remaining ten tables go unchecked
        // in that run; fixing one reported table can bring the next one to light on the following
        // attempt.
        if (! _infoFordoCategory.equals(_existingFordoCategory)) {
            // The message prints both TableInfo objects in full, expected first and found second,
            // which is where the differing column shows up when a migration went wrong.
            throw new IllegalStateException("Migration didn't properly handle FordoCategory(com.tordevel.entities.FordoCategory).\n"
                    + " Expected:\n" + _infoFordoCategory + "\n"
                    + " Found:\n" + _existingFordoCategory);
        }
        // For FordoItem the capacity of 23 matches the 23 put calls below. HashMap rounds 23 up to
        // a table of 32 slots with a resize threshold of 24 at the default load factor, so all 23
        // entries fit without a resize.
        final HashMap<String, TableInfo.Column> _columnsFordoItem = new HashMap<String, TableInfo.Column>(23);
        _columnsFordoItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFordoItem.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsFordoItem.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
        _columnsFordoItem.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0));
        _columnsFordoItem.put("fordo_cat_id", new TableInfo.Column("fordo_cat_id", "INTEGER", true, 0));
        _columnsFordoItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFordoItem.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        // Keys and column names keep the mixed case of the CREATE statement, such as weight_Unit
        // and number_Of_pieces, because the map compares keys as exact strings.
        _columnsFordoItem.put("weight_Unit", new TableInfo.Column("weight_Unit", "TEXT", false, 0));
        // unit_price, number_Of_pieces and accumulated_price are the three REAL columns of
        // FordoItem, and all three are NOT NULL, so each passes true.
        _columnsFordoItem.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0));
        _columnsFordoItem.put("purchased", new TableInfo.Column("purchased", "INTEGER", true, 0));
        _columnsFordoItem.put("purchased_date", new TableInfo.Column("purchased_date", "TEXT", false, 0));
        _columnsFordoItem.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsFordoItem.put("number_Of_pieces", new TableInfo.Column("number_Of_pieces", "REAL", true, 0));
        _columnsFordoItem.put("accumulated_price", new TableInfo.Column("accumulated_price", "REAL", true, 0));
        _columnsFordoItem.put("shared_group_id", new TableInfo.Column("shared_group_id", "TEXT", false, 0));
        _columnsFordoItem.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsFordoItem.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsFordoItem.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0));
        _columnsFordoItem.put("is_unknown", new TableInfo.Column("is_unknown", "INTEGER", true, 0));
        _columnsFordoItem.put("purchased_by", new TableInfo.Column("purchased_by", "TEXT", false, 0));
        _columnsFordoItem.put("modified_by", new TableInfo.Column("modified_by", "TEXT", false, 0));
        _columnsFordoItem.put("modified", new TableInfo.Column("modified", "TEXT", false, 0));
        // Entries can go in any order because the map is looked up by key; what matters is that
        // each key, type and flag matches one column of the CREATE statement.
        _columnsFordoItem.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFordoItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFordoItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFordoItem = new TableInfo("FordoItem", _columnsFordoItem, _foreignKeysFordoItem, _indicesFordoItem);
        final TableInfo _existingFordoItem = TableInfo.read(_db, "FordoItem");
        if (! _infoFordoItem.equals(_existingFordoItem)) {
            throw new IllegalStateException("Migration didn't properly handle FordoItem(com.tordevel.entities.FordoItem).\n"
                    + " Expected:\n" + _infoFordoItem + "\n"
                    + " Found:\n" + _existingFordoItem);
        }
        // TordeVel stores price as REAL but quantity as INTEGER. The type strings must match the
        // CREATE statement word for word.
        final HashMap<String, TableInfo.Column> _columnsTordeVel = new HashMap<String, TableInfo.Column>(8);
        _columnsTordeVel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTordeVel.put("shared_id", new TableInfo.Column("shared_id", "TEXT", false, 0));
        _columnsTordeVel.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0));
        _columnsTordeVel.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsTordeVel.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsTordeVel.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        // TordeVel spells this column isPurchased while FordoItem uses purchased; each block
        // checks only its own table, so the spellings are independent, but each has to match its
        // own CREATE statement.
        _columnsTordeVel.put("isPurchased", new TableInfo.Column("isPurchased", "INTEGER", true, 0));
        _columnsTordeVel.put("shop_id", new TableInfo.Column("shop_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTordeVel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTordeVel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTordeVel = new TableInfo("TordeVel", _columnsTordeVel, _foreignKeysTordeVel, _indicesTordeVel);
        final TableInfo _existingTordeVel = TableInfo.read(_db, "TordeVel");
        if (! _infoTordeVel.equals(_existingTordeVel)) {
            throw new IllegalStateException("Migration didn't properly handle TordeVel(com.tordevel.entities.TordeVel).\n"
                    + " Expected:\n" + _infoTordeVel + "\n"
                    + " Found:\n" + _existingTordeVel);
        }
        // SharedId expects exactly two entries, and both pass true because both columns are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsSharedId = new HashMap<String, TableInfo.Column>(2);
        _columnsSharedId.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSharedId.put("sharedIds", new TableInfo.Column("sharedIds", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedId = new TableInfo("SharedId", _columnsSharedId, _foreignKeysSharedId, _indicesSharedId);
        final TableInfo _existingSharedId = TableInfo.read(_db, "SharedId");
        if (! _infoSharedId.equals(_existingSharedId)) {
            throw new IllegalStateException("Migration didn't properly handle SharedId(com.tordevel.entities.SharedId).\n"
                    + " Expected:\n" + _infoSharedId + "\n"
                    + " Found:\n" + _existingSharedId);
        }
        // UserProfile expects ten columns, with true only for id and profileType.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(10);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserProfile.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0));
        _columnsUserProfile.put("mqttChannel", new TableInfo.Column("mqttChannel", "TEXT", false, 0));
        _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserProfile.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", false, 0));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUserProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUserProfile.put("profileType", new TableInfo.Column("profileType", "INTEGER", true, 0));
        _columnsUserProfile.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
            throw new IllegalStateException("Migration didn't properly handle UserProfile(com.tordevel.entities.UserProfile).\n"
                    + " Expected:\n" + _infoUserProfile + "\n"
                    + " Found:\n" + _existingUserProfile);
        }
        // SearchProduct expects eleven columns, and its four NOT NULL ones are id, categoryId,
        // fordoCategoryId and price.
        final HashMap<String, TableInfo.Column> _columnsSearchProduct = new HashMap<String, TableInfo.Column>(11);
        _columnsSearchProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchProduct.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsSearchProduct.put("fordoCategoryId", new TableInfo.Column("fordoCategoryId", "INTEGER", true, 0));
        // The key here is product_id, as in the SearchProduct statement; the FrequentItem block
        // further down uses productId, so neither block can be copied into the other unchanged.
        _columnsSearchProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
        _columnsSearchProduct.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsSearchProduct.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSearchProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSearchProduct.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsSearchProduct.put("weightClass", new TableInfo.Column("weightClass", "TEXT", false, 0));
        _columnsSearchProduct.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsSearchProduct.put("madeInCountry", new TableInfo.Column("madeInCountry", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchProduct = new TableInfo("SearchProduct", _columnsSearchProduct, _foreignKeysSearchProduct, _indicesSearchProduct);
        final TableInfo _existingSearchProduct = TableInfo.read(_db, "SearchProduct");
        if (! _infoSearchProduct.equals(_existingSearchProduct)) {
            throw new IllegalStateException("Migration didn't properly handle SearchProduct(com.tordevel.entities.SearchProduct).\n"
                    + " Expected:\n" + _infoSearchProduct + "\n"
                    + " Found:\n" + _existingSearchProduct);
        }
        // FordoContact expects three columns, and only id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFordoContact = new HashMap<String, TableInfo.Column>(3);
        _columnsFordoContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFordoContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFordoContact.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFordoContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFordoContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFordoContact = new TableInfo("FordoContact", _columnsFordoContact, _foreignKeysFordoContact, _indicesFordoContact);
        final TableInfo _existingFordoContact = TableInfo.read(_db, "FordoContact");
        if (! _infoFordoContact.equals(_existingFordoContact)) {
            throw new IllegalStateException("Migration didn't properly handle FordoContact(com.tordevel.entities.FordoContact).\n"
                    + " Expected:\n" + _infoFordoContact + "\n"
                    + " Found:\n" + _existingFordoContact);
        }
        // FordoContactGroup expects eight columns, all but id passing false.
        final HashMap<String, TableInfo.Column> _columnsFordoContactGroup = new HashMap<String, TableInfo.Column>(8);
        _columnsFordoContactGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFordoContactGroup.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsFordoContactGroup.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0));
        _columnsFordoContactGroup.put("owner_number", new TableInfo.Column("owner_number", "TEXT", false, 0));
        _columnsFordoContactGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        _columnsFordoContactGroup.put("names", new TableInfo.Column("names", "TEXT", false, 0));
        _columnsFordoContactGroup.put("numbers", new TableInfo.Column("numbers", "TEXT", false, 0));
        _columnsFordoContactGroup.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFordoContactGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFordoContactGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFordoContactGroup = new TableInfo("FordoContactGroup", _columnsFordoContactGroup, _foreignKeysFordoContactGroup, _indicesFordoContactGroup);
        final TableInfo _existingFordoContactGroup = TableInfo.read(_db, "FordoContactGroup");
        if (! _infoFordoContactGroup.equals(_existingFordoContactGroup)) {
            throw new IllegalStateException("Migration didn't properly handle FordoContactGroup(com.tordevel.entities.FordoContactGroup).\n"
                    + " Expected:\n" + _infoFordoContactGroup + "\n"
                    + " Found:\n" + _existingFordoContactGroup);
        }
        // FordoChat expects eight columns, with true for id, read and priority.
        final HashMap<String, TableInfo.Column> _columnsFordoChat = new HashMap<String, TableInfo.Column>(8);
        _columnsFordoChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFordoChat.put("chatwith", new TableInfo.Column("chatwith", "TEXT", false, 0));
        _columnsFordoChat.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
        // isSender is compared as TEXT, as createAllTables declares it, and not as INTEGER like
        // read and priority.
        _columnsFordoChat.put("isSender", new TableInfo.Column("isSender", "TEXT", false, 0));
        _columnsFordoChat.put("msgTime", new TableInfo.Column("msgTime", "TEXT", false, 0));
        _columnsFordoChat.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsFordoChat.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsFordoChat.put("imgString", new TableInfo.Column("imgString", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFordoChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFordoChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFordoChat = new TableInfo("FordoChat", _columnsFordoChat, _foreignKeysFordoChat, _indicesFordoChat);
        final TableInfo _existingFordoChat = TableInfo.read(_db, "FordoChat");
        if (! _infoFordoChat.equals(_existingFordoChat)) {
            throw new IllegalStateException("Migration didn't properly handle FordoChat(com.tordevel.entities.FordoChat).\n"
                    + " Expected:\n" + _infoFordoChat + "\n"
                    + " Found:\n" + _existingFordoChat);
        }
        // FrequentItem expects thirteen columns: the eleven SearchProduct columns with product_id
        // spelled productId, plus frequency and lastAddedDate.
        final HashMap<String, TableInfo.Column> _columnsFrequentItem = new HashMap<String, TableInfo.Column>(13);
        _columnsFrequentItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFrequentItem.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsFrequentItem.put("fordoCategoryId", new TableInfo.Column("fordoCategoryId", "INTEGER", true, 0));
        _columnsFrequentItem.put("productId", new TableInfo.Column("productId", "TEXT", false, 0));
        _columnsFrequentItem.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsFrequentItem.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsFrequentItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFrequentItem.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsFrequentItem.put("weightClass", new TableInfo.Column("weightClass", "TEXT", false, 0));
        _columnsFrequentItem.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsFrequentItem.put("madeInCountry", new TableInfo.Column("madeInCountry", "TEXT", false, 0));
        // frequency is the only column FrequentItem adds as NOT NULL; lastAddedDate, its other
        // added column, passes false.
        _columnsFrequentItem.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0));
        _columnsFrequentItem.put("lastAddedDate", new TableInfo.Column("lastAddedDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequentItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequentItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequentItem = new TableInfo("FrequentItem", _columnsFrequentItem, _foreignKeysFrequentItem, _indicesFrequentItem);
        final TableInfo _existingFrequentItem = TableInfo.read(_db, "FrequentItem");
        if (! _infoFrequentItem.equals(_existingFrequentItem)) {
            throw new IllegalStateException("Migration didn't properly handle FrequentItem(com.tordevel.entities.FrequentItem).\n"
                    + " Expected:\n" + _infoFrequentItem + "\n"
                    + " Found:\n" + _existingFrequentItem);
        }
        // Notification is checked last; if it matches, the method returns normally, which means
        // all eleven tables matched.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotification.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsNotification.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0));
        _columnsNotification.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
            throw new IllegalStateException("Migration didn't properly handle Notification(com.tordevel.entities.Notification).\n"
                    + " Expected:\n" + _infoNotification + "\n"
                    + " Found:\n" + _existingNotification);
        }
    }
}
