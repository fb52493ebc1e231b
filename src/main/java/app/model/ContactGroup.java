package app.model;

/**
 * One row of the FordoContactGroup table: a group of contacts sharing lists. groupId is the
 * server's id, id the local row id.
 */
public class ContactGroup {
    public long id;
    public String groupId;
    public String ownerName;
    public String ownerNumber;
    public String groupName;
    public String names;
    public String numbers;
    public String created;
}
