/*
 * Fields describing one fish item, with getters or setters for size, expense and itemCount; rgb
 * holds whatever int array is assigned.
 */
package app.model;

public class FishRecord {

    public int icon;
    public double expense;
    public int size;
    public int catId;
    public int itemCount;
    public int pId;
    public String name;
    public int[] rgb;

    public int getSize(){
        return size;
    }

    public void setExpense(double expense){
        this.expense = expense;
    }
    public void setItemCount(int itemCount){
        this.itemCount = itemCount;
    }


}
