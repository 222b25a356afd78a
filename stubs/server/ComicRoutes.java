// Part of the API server stand-in (ApiServer): the paths of comics.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The paths of comics. The albums, their chapters (by title) and the boards are in
 * data/albums-comic.json.
 * <ul>
 * <li>GET mall/product-detail (ComicChapterApi): query docid, track_order (1 ascending, -1
 * descending), start (the order number to start from; 0 or less: the first or the newest) and
 * count. Answers result: the album, with first_chapter, newest_chapter, is_like (the caller's
 * favourite), comment_count (its comments as the comment paths keep them), and chapters: up to
 * count chapters from start in that order, load_more. A docid that is no comic goes to the route
 * the path had before (media's albums).</li>
 * <li>GET comic/rank-list (ComicBoardFetcher): answers result, the boards (id, name).</li>
 * <li>GET comic/rank-albums (ComicAlbumListFetcher): query rank_list_id, page (from 1), count.
 * Answers result.albums, one entry a ranked album (documents: the album), and load_more.</li>
 * <li>GET mall/product-category (ComicClassifyActivity): query ctype comic, category (empty for
 * all). Answers result: categories (of all albums, in order) and albums (those of the category).
 * Another ctype goes to the route the path had before (media's categories).</li>
 * <li>Favourites, kept by caller (a guest too): GET interact/like-news (docid) adds the album;
 * interact/dislike-news (uids, docids joined by commas) takes them out, answering deleted;
 * interact/get-like (ctype comic, cstart, cend; the end excluded) answers result, the caller's
 * albums, last added first. A call about no comic goes to the route the path had before.</li>
 * <li>GET comic-reader/DOCID/N (from the root; the chapters' url): the partner's web reader, a
 * page of chapter N whose links move to the previous and next chapter through the page's bridge
 * (container.updateChapter).</li>
 * </ul>
 */
final class ComicRoutes {
    private final ApiServer api;
    private final Map<String, Object> data;
    /** The docids each caller (by user id) keeps as favourites, in the order added. */
    private final Map<Object, List<String>> favourites = new LinkedHashMap<>();

    private ComicRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("albums-comic.json"));
    }

    static void register(ApiServer api) throws IOException {
        ComicRoutes comic = new ComicRoutes(api);
        ApiServer.Route[] other = new ApiServer.Route[1];
        other[0] = api.route("mall/product-detail", call -> comic.album(call.params.get("docid")) != null || other[0] == null
                ? comic.productDetail(call.params, call.caller) : other[0].answer(call));
        ApiServer.Route[] like = new ApiServer.Route[3];
        like[0] = api.route("interact/like-news", call -> comic.album(call.params.get("docid")) != null || like[0] == null
                ? comic.like(call.params.get("docid"), call.caller) : like[0].answer(call));
        like[1] = api.route("interact/dislike-news", call -> call.params.containsKey("uids") && comic.album(call.params.get("uids").split(",")[0]) != null
                || like[1] == null ? comic.unlike(call.params.get("uids"), call.caller) : like[1].answer(call));
        like[2] = api.route("interact/get-like", call -> "comic".equals(call.params.get("ctype")) || like[2] == null
                ? comic.liked(call.params, call.caller) : like[2].answer(call));
        ApiServer.Route[] category = new ApiServer.Route[1];
        category[0] = api.route("mall/product-category", call -> "comic".equals(call.params.get("ctype")) || category[0] == null
                ? comic.category(call.params.get("category")) : category[0].answer(call));
        api.route("comic/rank-list", call -> comic.rankList());
        api.route("comic/rank-albums", call -> comic.rankAlbums(call.params));
        api.route("comic-reader/", call -> comic.readerPage(call.path));
    }

    Map<String, Object> album(String docid) {
        for (Object a : Json.asList(data.get("albums"))) {
            if (Json.asMap(a).get("docid").equals(docid)) {
                return Json.asMap(a);
            }
        }
        return null;
    }

    /** The album as the app reads it (ComicAlbum.fromJSON), without its chapters. */
    Map<String, Object> albumJson(Map<String, Object> album, Map<String, Object> caller) {
        Map<String, Object> json = new LinkedHashMap<>(album);
        String docid = (String) album.get("docid");
        int count = Json.asList(album.get("chapters")).size();
        json.remove("chapters");
        json.put("ctype", "comic");
        json.put("cover_v", "${server}/files/reading/cover-" + docid + ".png");
        json.put("cover_h", json.get("cover_v"));
        json.put("first_chapter", chapter(album, 1));
        json.put("newest_chapter", chapter(album, count));
        json.put("is_like", caller != null && favourites(caller).contains(docid));
        return json;
    }

    private Map<String, Object> chapter(Map<String, Object> album, int order) {
        String docid = (String) album.get("docid");
        Map<String, Object> chapter = new LinkedHashMap<>();
        chapter.put("chapter_id", docid + "-" + order);
        chapter.put("album_id", album.get("album_id"));
        chapter.put("docid", docid);
        chapter.put("title", Json.asList(album.get("chapters")).get(order - 1));
        chapter.put("image", "${server}/files/reading/cover-" + docid + ".png");
        chapter.put("url", "${server}/comic-reader/" + docid + "/" + order);
        chapter.put("order_num", order);
        chapter.put("update_time", album.get("update_time"));
        return chapter;
    }

    private Map<String, Object> productDetail(Map<String, String> params, Map<String, Object> caller) throws IOException {
        Map<String, Object> album = album(params.get("docid"));
        if (album == null) {
            return ApiServer.failed(2, "no album: " + params.get("docid"));
        }
        int total = Json.asList(album.get("chapters")).size();
        boolean ascending = !"-1".equals(params.get("track_order"));
        int start = ApiServer.intParam(params, "start", 0);
        int count = Math.max(ApiServer.intParam(params, "count", 10), 0);
        if (start <= 0 || start > total) {
            start = ascending ? 1 : total;
        }
        List<Object> chapters = new ArrayList<>();
        int order = start;
        for (; order >= 1 && order <= total && chapters.size() < count; order += ascending ? 1 : -1) {
            chapters.add(chapter(album, order));
        }
        Map<String, Object> result = albumJson(album, caller);
        ApiServer.Route comments = api.routeOf("contents/comments-hotspot");
        if (comments != null) {
            Map<String, String> query = Map.of("docid", (String) album.get("docid"), "count", "0");
            result.put("comment_count", Json.asMap(comments.answer(new ApiServer.Call("contents/comments-hotspot", "GET", query, caller, null, null))).get("total"));
        }
        result.put("chapters", chapters);
        result.put("start", start);
        result.put("load_more", order >= 1 && order <= total);
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    private synchronized List<String> favourites(Map<String, Object> caller) {
        return favourites.computeIfAbsent(caller.get("userid"), k -> new ArrayList<>());
    }

    private synchronized Map<String, Object> like(String docid, Map<String, Object> caller) {
        if (caller == null || album(docid) == null) {
            return ApiServer.failed(caller == null ? 31 : 2, caller == null ? "not logged in" : "no album: " + docid);
        }
        List<String> kept = favourites(caller);
        kept.remove(docid);
        kept.add(0, docid);
        Map<String, Object> answer = ApiServer.success();
        answer.put("docid", docid);
        answer.put("like", 1);
        answer.put("userid", caller.get("userid"));
        return answer;
    }

    private synchronized Map<String, Object> unlike(String uids, Map<String, Object> caller) {
        if (caller == null || uids == null) {
            return ApiServer.failed(caller == null ? 31 : 2, caller == null ? "not logged in" : "no uids");
        }
        List<Object> deleted = new ArrayList<>();
        for (String docid : uids.split(",")) {
            if (favourites(caller).remove(docid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", docid);
                item.put("like", 0);
                item.put("source_docid", docid);
                deleted.add(item);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("deleted", deleted);
        return answer;
    }

    private synchronized Map<String, Object> liked(Map<String, String> params, Map<String, Object> caller) {
        List<String> kept = caller != null ? favourites(caller) : new ArrayList<>();
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), kept.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", kept.size()), start), kept.size());
        List<Object> result = new ArrayList<>();
        for (String docid : kept.subList(start, end)) {
            result.add(albumJson(album(docid), caller));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        answer.put("total", kept.size());
        return answer;
    }

    private Map<String, Object> category(String name) {
        List<Object> categories = new ArrayList<>();
        List<Object> albums = new ArrayList<>();
        for (Object a : Json.asList(data.get("albums"))) {
            Object category = Json.asMap(a).get("category");
            if (!categories.contains(category)) {
                categories.add(category);
            }
            if (name == null || name.isEmpty() || name.equals(category)) {
                albums.add(albumJson(Json.asMap(a), null));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("categories", categories);
        result.put("albums", albums);
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    private Map<String, Object> rankList() {
        List<Object> boards = new ArrayList<>();
        for (Object b : Json.asList(data.get("rank_lists"))) {
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("id", Json.asMap(b).get("id"));
            board.put("name", Json.asMap(b).get("name"));
            boards.add(board);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", boards);
        return answer;
    }

    private Map<String, Object> rankAlbums(Map<String, String> params) {
        List<Object> docids = new ArrayList<>();
        for (Object b : Json.asList(data.get("rank_lists"))) {
            if (ApiServer.matches(Json.asMap(b), params.get("rank_list_id"))) {
                docids = Json.asList(Json.asMap(b).get("albums"));
            }
        }
        int count = Math.max(ApiServer.intParam(params, "count", 20), 1);
        int from = Math.min((Math.max(ApiServer.intParam(params, "page", 1), 1) - 1) * count, docids.size());
        int to = Math.min(from + count, docids.size());
        List<Object> albums = new ArrayList<>();
        for (Object docid : docids.subList(from, to)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("documents", List.of(albumJson(album((String) docid), null)));
            albums.add(entry);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("albums", albums);
        result.put("load_more", to < docids.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    private ApiServer.Raw readerPage(String path) {
        String[] parts = path.split("/");
        Map<String, Object> album = parts.length == 3 ? album(parts[1]) : null;
        int order = album != null ? ApiServer.intParam(Map.of("n", parts[2]), "n", 0) : 0;
        int total = album != null ? Json.asList(album.get("chapters")).size() : 0;
        if (order < 1 || order > total) {
            return new ApiServer.Raw(404, "text/plain", ("no chapter: " + path).getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> chapter = chapter(album, order);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(album.get("title")).append("</title></head><body><h1>").append(album.get("title"))
                .append("</h1><h2>").append(chapter.get("title")).append("</h2><p>").append(album.get("summary")).append("</p>");
        if (order > 1) {
            html.append("<p><a href=\"javascript:container.updateChapter('prevChapter','")
                    .append(chapter(album, order - 1).get("url")).append("')\">上一话</a></p>");
        }
        if (order < total) {
            html.append("<p><a href=\"javascript:container.updateChapter('nextChapter','")
                    .append(chapter(album, order + 1).get("url")).append("')\">下一话</a></p>");
        }
        html.append("</body></html>");
        return new ApiServer.Raw(200, "text/html; charset=utf-8",
                html.toString().replace("${server}", api.origin()).getBytes(StandardCharsets.UTF_8));
    }
}
