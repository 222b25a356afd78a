package unnamed;

/**
 * A book to open in the reader, given by its id.
 */
public class StringParamsBuilder implements ActionRequest {
    private final String docId;

    public StringParamsBuilder(String docId) {
        this.docId = docId;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public ShareAction.ShareData createParams() {
        ShareAction.ShareData data = new ShareAction.ShareData();
        // The reader opens the book by its id.
        data.url = docId;
        return data;
    }
}
