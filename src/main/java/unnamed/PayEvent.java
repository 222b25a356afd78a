package unnamed;

/**
 * The result of a payment.
 */
public class PayEvent {
    public boolean success;
}
