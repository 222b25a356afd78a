package unnamed;

import android.net.Uri;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts to a document's album of comments: either a comment (or a reply) on a card, set with
 * setParams, or a new topic post with its text and pictures, set with init. The server answers
 * with the posted comment ("comment"), whose parent the caller reads back.
 */
public class AlbumRequestTask extends ApiTask {
    private Comment parent;
    private Comment comment;

    public AlbumRequestTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("interact/add-comment");
        request.setMethod("POST");
        name = "add-comment";
    }

    /**
     * A topic post, signed with the upload token of its pictures.
     */
    public AlbumRequestTask(String uploadToken, TaskCallback callback) {
        super(callback);
        request = new ApiRequest("ugc/publish-topic");
        request.setMethod("POST");
        request.putParam("upload_token", uploadToken);
        name = "publish-topic";
    }

    public void setParams(String cardId, String docId, String replyToId, String logMeta, String impId,
                          boolean anonymous, double latitude, double longitude) {
        request.putParam("card_id", cardId);
        request.putParam("docid", docId);
        request.putParam("reply_id", replyToId);
        request.putParam("meta", logMeta);
        request.putParam("impid", impId);
        request.putParam("anonymous", anonymous);
        request.putParam("latitude", String.valueOf(latitude));
        request.putParam("longitude", String.valueOf(longitude));
    }

    /**
     * The text of the comment posted.
     */
    public void setComment(String comment) {
        request.putParam("comment", Uri.encode(comment));
    }

    public void setAlbumType(String albumType) {
        request.putParam("album_type", albumType);
    }

    public void init(String docId, String content, List<TuWenPublishData> items, int titleSn) {
        request.putParam("docid", docId);
        request.putParam("content", Uri.encode(content));
        request.putParam("title_sn", titleSn);
        if (items != null) {
            JSONArray array = new JSONArray();
            for (TuWenPublishData item : items) {
                JSONObject json = new JSONObject();
                try {
                    json.put("title", item.title);
                    json.put("content", item.content);
                    json.put("caption", item.caption);
                    json.put("index", item.index);
                } catch (org.json.JSONException ignored) {
                    // put with a String key never fails here.
                }
                array.put(json);
            }
            request.putParam("items", Uri.encode(array.toString()));
        }
    }

    public void init(String docId, String content, List<TuWenPublishData> items, int titleSn, String uploadedUrl) {
        init(docId, content, items, titleSn);
        request.putParam("media_url", Uri.encode(uploadedUrl));
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONObject comment = response.optJSONObject("comment");
        if (comment != null) {
            JSONObject parentJson = comment.optJSONObject("parent");
            parent = parentJson != null ? Comment.fromJSON(parentJson) : Comment.fromJSON(comment);
            this.comment = Comment.fromJSON(comment);
            if (parentJson != null) {
                this.comment.parent = parent;
                this.comment.root = parent;
            }
        }
    }

    /**
     * The comment posted (its parent set when it answers one), or null before an answer.
     */
    public Comment getComment() {
        return comment;
    }

    /**
     * The comment the post answers, or the posted comment itself when it answers none.
     */
    public Comment getParent() {
        return parent;
    }
}
