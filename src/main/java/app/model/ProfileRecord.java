package app.model;

/**
 * One row of the Notification table; sender has a getter, id a setter.
 */
public class ProfileRecord
{
    public long id;
    public String sender;
    public String topic;
    public String created;
    public String message;
    public boolean seen;

    public String getSender()
    {
        return sender;
    }

    public void setRecordId(long recordId)
    {
        this.id = recordId;
    }
}
