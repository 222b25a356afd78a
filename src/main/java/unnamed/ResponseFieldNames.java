package unnamed;

/**
 * The names of the code, reason and status fields of the API's responses.
 */
public class ResponseFieldNames {

    public final String codeField;

    public final String reasonField;

    public final String statusField;

    public ResponseFieldNames(String codeField, String reasonField, String statusField) {
        this.codeField = codeField;
        this.reasonField = reasonField;
        this.statusField = statusField;
    }
}
