/*
 * Plain mutable holder for one message string.
 */
package unnamed;

public class MessageHolder {
    public String message;

    public MessageHolder(String message) {
        this.message = message;
    }
}
