package unnamed;

/** The action reporter under the name the card click reports use; everything is in ActionReporter. */
public class CardClickReporter extends ActionReporter {

    public CardClickReporter(TaskCallback callback) {
        super(callback);
    }
}
