// Part of the API server stand-in (ApiServer): the article pages' paths.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiServer.Json;

/**
 * The article pages' paths.
 * <ul>
 * <li>GET hybrid/main/article (the article page's host, which WebViewCard.articleUrl points here):
 * the page data/files/content/article.html, which shows the document the app hands it.</li>
 * <li>GET contents/content (CardFetchTask, NewsListFetchTask): query docid, ids joined by commas.
 * Answers documents: the stored items with those ids.</li>
 * <li>GET contents/related-news (RelatedNewsApi): query docid, cstart, cend. Answers result: the
 * other documents and ads of the channels that hold the document (not a channel's own rows, such
 * as its signposts and modules), or the other videos of the talk that holds it
 * (data/talks-community.json), from cstart to cend; has_more.</li>
 * <li>Comments, kept by document (the first ones from data/comments-content.json): GET
 * contents/comments-hotspot (docid, count, last_hot_score: the liked comments, most liked
 * first, after the one named); contents/comments-by-hot (docid, last_hot_score, is_mine: the
 * latest comments, the caller's with is_mine=true, both lists without is_mine); interact/comment-detail
 * (comment_id, count, last_reply_id: the comment with its replies and its document); POST
 * interact/add-comment (docid, comment, reply_id; a known caller only: answers comment, with its
 * parent for a reply); interact/like-comment (comment_id, reply_root_id, op: cancel takes a like back, any other adds one);
 * interact/report-comment (docid, comment_id or reply_id, reason); interact/del-comment (docid,
 * comment_id or reply_id; the caller's own only). A comment is mine for the caller who wrote it.</li>
 * <li>Favourites, kept in the caller's account ("favorites"): GET interact/like-news (docid) adds
 * the item (answers docid, uid, like); interact/dislike-news with uids (ids joined by commas)
 * takes them out (answers deleted); interact/get-like (cstart, cend) answers result, the
 * favourites last added first, total and usertags. A dislike-news call without uids (a dislike)
 * goes to the route the path had before (FeedRoutes).</li>
 * <li>POST feedback/send-feedback (FeedbackApi, DocFeedbackActivity): a JSON body (docid,
 * content). Kept in the caller's account ("feedback"); answers feedback: msgid, content, date.</li>
 * <li>GET channel/stock-info (StockChannelInfoTask): query stock_code, stock_market. Answers
 * channel: the stock's channel from data/stocks-content.json (its page's url, name, code).</li>
 * </ul>
 */
final class ContentRoutes {
    private static final int LATEST_PAGE_SIZE = 20;
    /** The items a related list shows (NewsRelatedPresenter): articles, galleries, videos and ads. */
    private static final Set<String> RELATED_TYPES = Set.of("news", "picture_gallery", "video_live", "advertisement");

    private final ApiServer api;
    /** Top-level comments by docid, oldest first; replies under "replies". */
    private final Map<String, List<Object>> comments = new LinkedHashMap<>();
    private final List<Object> reports = new ArrayList<>();
    private long nextCommentId = 1;

    private ContentRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) throws IOException {
        ContentRoutes content = new ContentRoutes(api);
        content.loadComments();
        api.route("hybrid/main/article", call -> new ApiServer.Raw(200, "text/html; charset=utf-8",
                Files.readAllBytes(api.dataDir.resolve("files/content/article.html"))));
        api.route("contents/content", call -> content.documents(call.params));
        api.route("contents/related-news", call -> content.related(call.params));
        api.route("contents/comments-hotspot", call -> content.hotComments(call.params, call.caller));
        api.route("contents/comments-by-hot", call -> content.latestComments(call.params, call.caller));
        api.route("interact/comment-detail", call -> content.commentDetail(call.params, call.caller));
        api.route("interact/add-comment", call -> content.addComment(call.params, call.caller));
        api.route("interact/like-comment", call -> content.likeComment(call.params));
        api.route("interact/report-comment", call -> content.reportComment(call.params, call.caller));
        api.route("interact/del-comment", call -> content.deleteComment(call.params, call.caller));
        api.route("interact/like-news", call -> content.favorite(call.params, call.caller));
        api.route("interact/get-like", call -> content.favorites(call.params, call.caller));
        ApiServer.Route[] dislike = new ApiServer.Route[1];
        dislike[0] = api.route("interact/dislike-news", call -> call.params.containsKey("uids") || dislike[0] == null
                ? content.unfavorite(call.params, call.caller) : dislike[0].answer(call));
        api.route("feedback/send-feedback", call -> content.feedback(call.body, call.caller));
        api.route("channel/stock-info", call -> content.stock(call.params));
    }

    private Map<String, Object> documents(Map<String, String> params) {
        List<Object> documents = new ArrayList<>();
        String ids = params.get("docid");
        if (ids != null) {
            for (String id : ids.split(",")) {
                Map<String, Object> item = document(id);
                if (item != null) {
                    documents.add(item);
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("documents", documents);
        return answer;
    }

    /** The stored item with this docid, else the document a stored card holds (its documents), or null. */
    Map<String, Object> document(String docId) {
        Map<String, Object> held = null;
        for (Object list : api.news.values()) {
            for (Object item : Json.asList(list)) {
                if (Json.asMap(item).get("docid").equals(docId)) {
                    return Json.asMap(item);
                }
                for (Object d : Json.asList(Json.asMap(item).get("documents"))) {
                    held = held == null && docId.equals(Json.asMap(d).get("docid")) ? Json.asMap(d) : held;
                }
            }
        }
        return held;
    }

    private Map<String, Object> related(Map<String, String> params) throws IOException {
        String docId = params.get("docid");
        List<Object> items = new ArrayList<>();
        Object doc = document(docId);
        List<Object> lists = new ArrayList<>(api.news.values());
        // A talk's video is related to the talk's other videos (the vine screen's next ones).
        for (Object talk : Json.asList(api.data("talks-community.json"))) {
            List<Object> videos = Json.asList(Json.asMap(talk).get("items"));
            lists.add(videos);
            for (Object video : videos) {
                doc = doc == null && Json.asMap(video).get("docid").equals(docId) ? video : doc;
            }
        }
        for (Object list : lists) {
            if (Json.asList(list).contains(doc)) {
                for (Object item : Json.asList(list)) {
                    if (!docId.equals(Json.asMap(item).get("docid")) && !items.contains(item)
                            && RELATED_TYPES.contains(Json.asMap(item).get("ctype"))) {
                        items.add(item);
                    }
                }
            }
        }
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), items.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", items.size()), start), items.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(items.subList(start, end)));
        answer.put("has_more", end < items.size());
        return answer;
    }

    // ---- comments

    private void loadComments() throws IOException {
        if (!Files.isRegularFile(api.dataDir.resolve("comments-content.json"))) {
            return;
        }
        for (Map.Entry<String, Object> e : Json.asMap(api.data("comments-content.json")).entrySet()) {
            for (Object c : Json.asList(e.getValue())) {
                List<Object> replies = Json.asList(Json.asMap(c).get("replies"));
                Map<String, Object> comment = stored(e.getKey(), Json.asMap(c), null);
                for (Object r : replies) {
                    reply(comment, stored(e.getKey(), Json.asMap(r), null));
                }
                comments.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(comment);
            }
        }
    }

    /** A comment as it is kept: its id, time, counts and writer. */
    private synchronized Map<String, Object> stored(String docId, Map<String, Object> comment, Map<String, Object> writer) {
        long id = nextCommentId++;
        comment.put("comment_id", "c" + id);
        comment.put("docid", docId);
        comment.put("hot_score1", String.valueOf(id));
        comment.putIfAbsent("createAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comment.putIfAbsent("like", 0L);
        comment.put("reply_n", 0L);
        comment.put("replies", new ArrayList<>());
        if (writer != null) {
            comment.put("userid", writer.get("userid"));
            Object nickname = writer.get("nickname");
            comment.put("nickname", nickname != null && !"".equals(nickname) ? nickname : writer.get("username"));
            comment.put("utk", writer.get("utk"));
        }
        return comment;
    }

    private static void reply(Map<String, Object> comment, Map<String, Object> reply) {
        Json.asList(comment.get("replies")).add(reply);
        comment.put("reply_n", (long) Json.asList(comment.get("replies")).size());
    }

    /** The comment with this id on any document, top-level or a reply; with its root, or null. */
    private Map<String, Object>[] find(String id) {
        for (List<Object> list : comments.values()) {
            for (Object c : list) {
                Map<String, Object> comment = Json.asMap(c);
                if (comment.get("comment_id").equals(id)) {
                    return pair(comment, null);
                }
                for (Object r : Json.asList(comment.get("replies"))) {
                    if (Json.asMap(r).get("comment_id").equals(id)) {
                        return pair(Json.asMap(r), comment);
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] pair(Map<String, Object> comment, Map<String, Object> root) {
        return new Map[]{comment, root};
    }

    /** A copy for the caller: mine when the caller wrote it; replies limited to count. */
    private static Map<String, Object> shown(Map<String, Object> comment, Map<String, Object> caller, int replies) {
        Map<String, Object> copy = new LinkedHashMap<>(comment);
        copy.put("mine", caller != null && caller.get("userid").equals(comment.get("userid")));
        List<Object> shownReplies = new ArrayList<>();
        for (Object r : Json.asList(comment.get("replies"))) {
            if (shownReplies.size() < replies) {
                shownReplies.add(shown(Json.asMap(r), caller, 0));
            }
        }
        copy.put("replies", shownReplies);
        copy.put("has_more", Json.asList(comment.get("replies")).size() > replies);
        return copy;
    }

    private synchronized Map<String, Object> hotComments(Map<String, String> params, Map<String, Object> caller) {
        List<Object> all = comments.getOrDefault(params.get("docid"), new ArrayList<>());
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Object c : all) {
            if (((Number) Json.asMap(c).get("like")).longValue() > 0) {
                hot.add(Json.asMap(c));
            }
        }
        hot.sort((a, b) -> Long.compare(((Number) b.get("like")).longValue(), ((Number) a.get("like")).longValue()));
        String last = params.get("last_hot_score");
        if (last != null) {
            for (Iterator<Map<String, Object>> i = hot.iterator(); i.hasNext(); ) {
                Map<String, Object> c = i.next();
                i.remove();
                if (last.equals(c.get("hot_score1")) || last.equals(c.get("comment_id"))) {
                    break;
                }
            }
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> c : hot.subList(0, Math.min(hot.size(), ApiServer.intParam(params, "count", 10)))) {
            page.add(shown(c, caller, 3));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("comments", page);
        answer.put("total", all.size());
        return answer;
    }

    private synchronized Map<String, Object> latestComments(Map<String, String> params, Map<String, Object> caller) {
        List<Object> all = comments.getOrDefault(params.get("docid"), new ArrayList<>());
        long last = params.get("last_hot_score") != null ? ApiServer.intParam(params, "last_hot_score", 0) : Long.MAX_VALUE;
        List<Object> latest = new ArrayList<>();
        List<Object> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> shown = shown(Json.asMap(all.get(i)), caller, 3);
            if (Long.parseLong((String) shown.get("hot_score1")) < last && latest.size() < LATEST_PAGE_SIZE) {
                ((Boolean) shown.get("mine") ? mine : latest).add(shown);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        String isMine = params.get("is_mine");
        if (isMine == null) {
            answer.put("my_comments", mine);
        }
        if (!"true".equals(isMine)) {
            latest.addAll(isMine == null ? new ArrayList<>() : mine);
            latest.sort((a, b) -> Long.compare(Long.parseLong((String) Json.asMap(b).get("hot_score1")),
                    Long.parseLong((String) Json.asMap(a).get("hot_score1"))));
        }
        answer.put("comments", "true".equals(isMine) ? mine : latest);
        answer.put("total", all.size());
        return answer;
    }

    private synchronized Map<String, Object> commentDetail(Map<String, String> params, Map<String, Object> caller) {
        Map<String, Object>[] found = find(params.get("comment_id"));
        if (found == null || found[1] != null) {
            return ApiServer.failed(40, "no comment: " + params.get("comment_id"));
        }
        Map<String, Object> comment = shown(found[0], caller, Integer.MAX_VALUE);
        List<Object> replies = Json.asList(comment.get("replies"));
        String last = params.get("last_reply_id");
        if (last != null) {
            while (!replies.isEmpty() && !last.equals(Json.asMap(replies.remove(0)).get("comment_id"))) {
                // drops the replies up to and with the last one shown
            }
        }
        int count = ApiServer.intParam(params, "count", 20);
        comment.put("has_more", replies.size() > count);
        comment.put("replies", new ArrayList<>(replies.subList(0, Math.min(count, replies.size()))));
        Map<String, Object> answer = ApiServer.success();
        answer.put("comment", comment);
        answer.put("document", document((String) found[0].get("docid")));
        return answer;
    }

    private synchronized Map<String, Object> addComment(Map<String, String> params, Map<String, Object> caller) {
        String docId = params.get("docid");
        String text = params.get("comment");
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        if (docId == null || document(docId) == null || text == null || text.trim().isEmpty()) {
            return ApiServer.failed(1, "no document or no comment");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment", text);
        comment = stored(docId, comment, caller);
        String replyId = params.get("reply_id");
        Map<String, Object> parent = null;
        if (replyId != null && !replyId.isEmpty()) {
            Map<String, Object>[] found = find(replyId);
            if (found == null) {
                return ApiServer.failed(40, "no comment: " + replyId);
            }
            parent = found[1] != null ? found[1] : found[0];
            reply(parent, comment);
        } else {
            comments.computeIfAbsent(docId, k -> new ArrayList<>()).add(comment);
        }
        Map<String, Object> shown = shown(comment, caller, 0);
        if (parent != null) {
            shown.put("parent", shown(parent, caller, 3));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("comment", shown);
        return answer;
    }

    private synchronized Map<String, Object> likeComment(Map<String, String> params) {
        Map<String, Object>[] found = find(params.get("comment_id"));
        if (found == null) {
            return ApiServer.failed(40, "no comment: " + params.get("comment_id"));
        }
        long like = ((Number) found[0].get("like")).longValue();
        like = "cancel".equals(params.get("op")) ? Math.max(0, like - 1) : like + 1;
        found[0].put("like", like);
        Map<String, Object> answer = ApiServer.success();
        answer.put("like", like);
        return answer;
    }

    private synchronized Map<String, Object> reportComment(Map<String, String> params, Map<String, Object> caller) {
        String id = params.containsKey("reply_id") ? params.get("reply_id") : params.get("comment_id");
        if (find(id) == null) {
            return ApiServer.failed(40, "no comment: " + id);
        }
        Map<String, Object> report = new LinkedHashMap<>(params);
        report.put("userid", caller != null ? caller.get("userid") : null);
        reports.add(report);
        return ApiServer.success();
    }

    private synchronized Map<String, Object> deleteComment(Map<String, String> params, Map<String, Object> caller) {
        String id = params.containsKey("reply_id") ? params.get("reply_id") : params.get("comment_id");
        Map<String, Object>[] found = find(id);
        if (found == null) {
            return ApiServer.failed(40, "no comment: " + id);
        }
        if (caller == null || !caller.get("userid").equals(found[0].get("userid"))) {
            return ApiServer.failed(3, "not the writer");
        }
        if (found[1] != null) {
            Json.asList(found[1].get("replies")).remove(found[0]);
            found[1].put("reply_n", (long) Json.asList(found[1].get("replies")).size());
        } else {
            comments.get((String) found[0].get("docid")).remove(found[0]);
        }
        return ApiServer.success();
    }

    // ---- the reader's actions on an item

    private synchronized Map<String, Object> favorite(Map<String, String> params, Map<String, Object> caller) {
        Map<String, Object> item = document(params.get("docid"));
        if (caller == null || item == null) {
            return ApiServer.failed(caller == null ? 3 : 2, caller == null ? "not logged in" : "unknown docid");
        }
        List<Object> favorites = Json.asList(caller.computeIfAbsent("favorites", k -> new ArrayList<>()));
        favorites.removeIf(f -> item.get("docid").equals(Json.asMap(f).get("docid")));
        Map<String, Object> favorite = new LinkedHashMap<>();
        favorite.put("uid", String.valueOf(nextCommentId++));
        for (String key : new String[]{"docid", "title", "image", "url", "ctype"}) {
            favorite.put(key, item.get(key));
        }
        favorite.put("userid", caller.get("userid"));
        favorite.put("ts", System.currentTimeMillis());
        favorites.add(0, favorite);
        Map<String, Object> answer = ApiServer.success();
        answer.putAll(favorite);
        answer.put("like", 1);
        return answer;
    }

    private synchronized Map<String, Object> favorites(Map<String, String> params, Map<String, Object> caller) {
        List<Object> favorites = caller == null ? new ArrayList<>() : Json.asList(caller.get("favorites"));
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), favorites.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", favorites.size()), start), favorites.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(favorites.subList(start, end)));
        answer.put("total", favorites.size());
        answer.put("usertags", new ArrayList<>());
        return answer;
    }

    private synchronized Map<String, Object> unfavorite(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<String> uids = java.util.Arrays.asList(String.valueOf(params.get("uids")).split(","));
        List<Object> deleted = new ArrayList<>();
        // Each deleted favorite as DislikeNewsBean.DeletedItem reads it: uid, like, source_docid.
        Json.asList(caller.get("favorites")).removeIf(f -> (uids.contains(Json.asMap(f).get("uid"))
                || uids.contains(Json.asMap(f).get("docid"))) && deleted.add(Json.parse(Json.write(java.util.Map.of(
                "uid", Json.asMap(f).get("uid"), "like", 0, "source_docid", Json.asMap(f).get("docid"))))));
        Map<String, Object> answer = ApiServer.success();
        answer.put("deleted", deleted);
        return answer;
    }

    private synchronized Map<String, Object> feedback(byte[] body, Map<String, Object> caller) {
        Map<String, Object> sent = Json.asMap(Json.parse(new String(body, StandardCharsets.UTF_8)));
        if (caller == null || sent == null || sent.get("content") == null) {
            return ApiServer.failed(caller == null ? 3 : 1, caller == null ? "not logged in" : "no content");
        }
        Map<String, Object> message = new LinkedHashMap<>(sent);
        message.put("msgid", String.valueOf(nextCommentId++));
        message.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.put("from", "user");
        Json.asList(caller.computeIfAbsent("feedback", k -> new ArrayList<>())).add(message);
        Map<String, Object> answer = ApiServer.success();
        answer.put("feedback", message);
        return answer;
    }

    private Map<String, Object> stock(Map<String, String> params) throws IOException {
        for (Object s : Json.asList(api.data("stocks-content.json"))) {
            Map<String, Object> stock = Json.asMap(s);
            if (stock.get("stock_code").equals(params.get("stock_code")) && stock.get("stock_market").equals(params.get("stock_market"))) {
                Map<String, Object> answer = ApiServer.success();
                answer.put("channel", stock);
                return answer;
            }
        }
        return ApiServer.failed(2, "unknown stock: " + params.get("stock_market") + params.get("stock_code"));
    }
}
