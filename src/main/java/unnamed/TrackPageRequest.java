/*
 * Paging request for one album's tracks; TrackPager casts every CardRequest2 it receives to this
 * type.
 */
package unnamed;

public class TrackPageRequest extends CardRequest2 {
    private String sortOrder;
    public String albumId;
    public boolean ascending;
    public String docId;
    public TrackPageRequest(String albumId, boolean ascending,String docId) {
        this.albumId = albumId;
        // Defaults to asc; TrackPager compares it case-insensitively with asc to choose the paging
        // direction.
        this.sortOrder = "asc";
        this.ascending = ascending;
        this.docId = docId;
    }


    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
