/*
 * Builds ComicAlbumAction.ComicData for a known comic ID plus the catalog flag from JSON.
 */
package unnamed;

import org.json.JSONObject;

public class ComicCatalogAction implements ActionRequest {

    private JSONObject json;
    private String comicId;

    @Override
    public ActionData getData() {
        return parseCatalogParams();
    }

    public ComicCatalogAction(String comicId, JSONObject jsonObject) {
        this.json = jsonObject;
        this.comicId = comicId;
    }

    public ComicAlbumAction.ComicData parseCatalogParams() {
        ComicAlbumAction.ComicData comicData = new ComicAlbumAction.ComicData();
        if (json != null) {
            // The docid comes from the constructor argument, not from JSON, and is assigned
            // together with autoPlay only inside the null check.
            comicData.docid = comicId;
            comicData.autoPlay = json.optBoolean("isDefaultSetToCatalog", false);
        }
        return comicData;
    }
}
