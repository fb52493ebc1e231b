package app.model;

/**
 * Plain data holder; the setters store values as given, with no range checks.
 */
public class FishRecord {

    public int kind;
    public double weight;
    public int size;
    public int stage;
    public int health;
    public int age;
    public String name;
    public int[] history;

    public int getSize(){
        return size;
    }

    public void setWeight(double weight){
        this.weight = weight;
    }
    public void setHealth(int lastValue){
        this.health = lastValue;
    }


}
