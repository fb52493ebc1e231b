package app.model;

/**
 * Plain field holder; only groupId has a setter.
 */
public class GroupRecord
{
    public long groupId;
    public String groupName;
    public String description;
    public String icon;
    public String color;
    public boolean archived;
    public long timestamp;
    public String owner;

    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
}
