/*
 * Parameters for one chapter request. ComicChapterListRepository reads them to choose the start
 * order and direction and to decide whether to clear its cache.
 */
package unnamed;

public class ComicChapterRequest extends CardRequest2 {
    public boolean ascending;
    public String docId;
    public int startOrder;
    public boolean refresh;

    public ComicChapterRequest(String docId, int startOrder, boolean ascending, boolean refresh) {
        this.ascending = ascending;
        this.docId = docId;
        this.startOrder = startOrder;
        this.refresh = refresh;
    }

    /** get the newest or earliest chapter**/
    public ComicChapterRequest(String docId, boolean ascending) {
        this.ascending = ascending;
        this.docId = docId;
        // A value of -1 sends computeStartOrder into its no-start branch when the cache is empty.
        this.startOrder = -1;
        this.refresh = false;
    }
}
