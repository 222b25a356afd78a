package unnamed;

/**
 * An activity that hands the results of the activities it starts to a receiver first.
 */
public interface ActivityResultHost {
    /**
     * @param receiver the receiver of the next results; null for none
     */
    void setReceiver(ActivityResultReceiver receiver);
}
