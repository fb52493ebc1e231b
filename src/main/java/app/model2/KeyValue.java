/*
 * Pairs a string key with a string value; the no-argument constructor leaves both null.
 */
package app.model2;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue() {}

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
