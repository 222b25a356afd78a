package unnamed;

/**
 * Told when the head file of a comic episode was downloaded (true) or could not be (false).
 */
public interface HeadTaskListener {
    void onHeadFinished(boolean success, String headPath);
}
