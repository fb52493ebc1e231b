/*
 * Wraps one text string, which stays null when built with the no-argument constructor.
 */
package app.model2;

public class Message {
    public String text;

    public Message() {}

    public Message(String text) {
        this.text = text;
    }
}
