/*
 * A contact with name, phone, id and a selection flag read through isSelected.
 */
package app.model;

public class ContactRecord
{
    public String name;
    public String phone;

    public boolean selected;
    public long contactId;


    public long getContactId()
    {
        return contactId;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
