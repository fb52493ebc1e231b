/*
 * A plain mutable record with no logic. Every field is public and set directly, and the two
 * getters only return catId and synced, so nothing here checks that the fields agree.
 */
package app.model;

/**
 * One row of the FordoItem table: a product on a shared list, with its purchase state.
 */
public class ItemRecord {
    public long id;
    public String uuid;
    public String productId;
    public int catId;
    public int fordoCatId;
    public String name;
    public String weight;
    public String weightUnit;
    public double unitPrice;
    public boolean purchased;
    public String purchasedDate;
    public String image;
    /**
     * A double, so a fractional count such as 1.5 fits.
     */
    public double numberOfPieces;
    public double accumulatedPrice;
    public String sharedGroupId;
    public String note;
    public String created;
    public String ownerId;
    public boolean unknown;
    public String purchasedBy;
    public String modifiedBy;
    public String modified;
    /**
     * It is false on a new object, as every Java boolean field starts.
     */
    public boolean synced;

    public int getCatId() {
        return catId;
    }

    public boolean isSynced() {
        return synced;
    }
}
