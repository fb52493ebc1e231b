package app.model;

/**
 * One row of the FordoChat table: a chat message; only id has a setter.
 */
public class GroupRecord
{
    public long id;
    public String msgTime;
    public String chatWith;
    public String isSender;
    public String msg;
    public boolean read;
    public long timestamp;
    public String imgString;

    public void setId(long id)
    {
        this.id = id;
    }
}
