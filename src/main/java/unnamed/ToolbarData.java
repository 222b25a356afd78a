package unnamed;

/**
 * What the article toolbar shows for a card: the action it offers for the document (docId, of
 * type cType), and its title, logo and background picture.
 */
public class ToolbarData implements ContentItem {
    public final String action;
    public final String docId;
    public final String cType;
    public String title;
    public String logoUrl;
    public String backgroundUrl;

    public ToolbarData(String action, String docId, String cType) {
        this.action = action;
        this.docId = docId;
        this.cType = cType;
    }
}
