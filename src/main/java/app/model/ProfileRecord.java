package app.model;

/**
 * Plain field holder; name has a getter, recordId a setter.
 */
public class ProfileRecord
{
    public long recordId;
    public String name;
    public String email;
    public String note;
    public String avatarUrl;
    public boolean active;

    public String getName()
    {
        return name;
    }

    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }
}
