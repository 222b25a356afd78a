// Part of the API server stand-in (ApiServer): the paths of the novel tab and the reader plug-in.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import server.ApiServer.Json;

/**
 * The paths of the novel tab and the reader plug-in. The books (with their chapters' text), the
 * shelf a new user starts with and the books of a new reader account's cloud backup are in
 * data/books-novel.json.
 * <ul>
 * <li>GET torbedor/get-token (IreaderAccountManager): query utk, the app user's token. Answers the
 * reader's session token, expires_in and refresh_token.</li>
 * <li>GET torbedor/order-update (IreaderAccountManager.PayReceiver): query orderinfo, the Base64 of
 * the reader's {"key","data"}, data being the reader's {"bookid","price"}. Keeps the order (for the
 * caller) and answers info: orderNum, totalCost (fen), orderDesc.</li>
 * <li>pay/order (the cashier's PayQueryTask, UpdateOrderTask) about such an order (order_no), the
 * caller's only: answers info, the order (orderNo, totalCost, userid, state 0: unpaid) and, for
 * payment 2, paymentInfo: the order string Alipay is handed. No payment is taken here. Other
 * orders go to the route the path had before (media's).</li>
 * <li>GET novel/bookshelf (BookShelfCompleteApi), kept by caller: op query answers books; op add
 * (uuid) puts the book first, answering it as books; op delete (uuids, joined by commas) answers
 * deleted_count.</li>
 * <li>GET novel/bookinfo (BookInfoApi): query uuid. Answers the book and chapters.chapter, each
 * with its chaptername and url, a page novel-reader/UUID/N (from the root).</li>
 * <li>The reader's host (from the root, which URL points here): GET bookshelf/restore (usr) answers
 * code 0, body (the address of the user's last backup, bookshelf/backup-file) and msg; POST
 * bookshelf/backup (usr) keeps the gzipped body as that user's backup; a user who never backed up
 * has one of the cloud shelf's books. GET book/download (bid) answers code 0, bookName and
 * content: the text of the book's chapters, of a vip book only the first (orders stay unpaid:
 * payment is not rebuilt), then fee: their price (fen), and the key and data the reader pays them
 * with; code 2 for an unknown book.</li>
 * </ul>
 */
final class NovelRoutes {
    private final ApiServer api;
    private final Map<String, Object> data;
    /** The uuids on each caller's shelf, by user id. */
    private final Map<Object, List<Object>> shelves = new LinkedHashMap<>();
    /** The last backup of each reader user (gzipped JSON), by user name. */
    private final Map<String, byte[]> backups = new LinkedHashMap<>();
    /** The orders created, by order number: bookid and price. */
    private final Map<String, Object> orders = new LinkedHashMap<>();

    private NovelRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("books-novel.json"));
    }

    static void register(ApiServer api) throws IOException {
        NovelRoutes novel = new NovelRoutes(api);
        api.route("torbedor/get-token", call -> novel.token(call.params.get("utk")));
        api.route("torbedor/order-update", call -> novel.order(call.params.get("orderinfo"), call.caller));
        ApiServer.Route[] pay = new ApiServer.Route[1];
        pay[0] = api.route("pay/order", call -> novel.orders.containsKey(call.params.get("order_no")) || pay[0] == null
                ? novel.payOrder(call.params.get("order_no"), call.params.get("payment"), call.caller) : pay[0].answer(call));
        api.route("novel/bookshelf", call -> novel.shelf(call.params, call.caller));
        api.route("novel/bookinfo", call -> novel.bookInfo(call.params.get("uuid")));
        api.route("novel-reader/", call -> novel.chapterPage(call.path));
        api.route("bookshelf/restore", call -> novel.restore(call.params.getOrDefault("usr", "")));
        api.route("bookshelf/backup", call -> novel.backup(call.params.getOrDefault("usr", ""), call.body));
        api.route("bookshelf/backup-file", call -> new ApiServer.Raw(200, "application/octet-stream",
                novel.backupOf(call.params.getOrDefault("usr", ""))));
        api.route("book/download", call -> novel.download(call.params.get("bid")));
    }

    private Map<String, Object> book(String key, String value) {
        for (Object b : Json.asList(data.get("books"))) {
            if (Json.asMap(b).get(key).equals(value)) {
                return Json.asMap(b);
            }
        }
        return null;
    }

    private Map<String, Object> token(String utk) {
        if (utk == null || utk.isEmpty()) {
            return ApiServer.failed(31, "no user token");
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("token", ApiServer.randomHex(16));
        answer.put("expires_in", 7200);
        answer.put("refresh_token", ApiServer.randomHex(16));
        return answer;
    }

    private synchronized Map<String, Object> order(String orderInfo, Map<String, Object> caller) {
        Map<String, Object> pay;
        Map<String, Object> book;
        try {
            pay = Json.asMap(Json.parse(new String(Base64.getDecoder().decode(orderInfo), StandardCharsets.UTF_8)));
            book = book("bookid", String.valueOf(Json.asMap(Json.parse((String) pay.get("data"))).get("bookid")));
        } catch (RuntimeException e) {
            return ApiServer.failed(2, "bad order info");
        }
        if (book == null || !book.containsKey("price")) {
            return ApiServer.failed(2, "nothing to buy");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNum", "T" + (orders.size() + 1) + ApiServer.randomHex(4));
        order.put("totalCost", book.get("price"));
        order.put("orderDesc", book.get("bookname") + " 后续章节");
        orders.put((String) order.get("orderNum"), Map.of("bookid", book.get("bookid"), "price", book.get("price"),
                "desc", order.get("orderDesc"), "userid", caller != null ? caller.get("userid") : ""));
        Map<String, Object> answer = ApiServer.success();
        answer.put("info", order);
        return answer;
    }

    private synchronized Map<String, Object> payOrder(String orderNo, String payment, Map<String, Object> caller) {
        Map<String, Object> order = Json.asMap(orders.get(orderNo));
        if (caller == null || order == null || !order.get("userid").equals(caller.get("userid"))) {
            return ApiServer.failed(2, "unknown order: " + orderNo);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderNo", orderNo);
        info.put("totalCost", order.get("price"));
        info.put("userid", order.get("userid"));
        info.put("state", 0);
        if ("2".equals(payment)) {
            info.put("paymentInfo", Map.of("alipayOrderInfo", "out_trade_no=" + orderNo + "&total_amount="
                    + ((Number) order.get("price")).intValue() / 100.0 + "&subject=" + order.get("desc")));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("info", info);
        return answer;
    }

    private synchronized Map<String, Object> shelf(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(31, "not logged in");
        }
        List<Object> shelf = shelves.computeIfAbsent(caller.get("userid"),
                k -> new ArrayList<>(Json.asList(data.get("shelf"))));
        Map<String, Object> answer = ApiServer.success();
        String op = params.getOrDefault("op", "query");
        if ("add".equals(op)) {
            if (book("uuid", params.getOrDefault("uuid", "")) == null) {
                return ApiServer.failed(2, "no book: " + params.get("uuid"));
            }
            shelf.remove(params.get("uuid"));
            shelf.add(0, params.get("uuid"));
        } else if ("delete".equals(op)) {
            int deleted = 0;
            for (String uuid : params.getOrDefault("uuids", "").split(",")) {
                deleted += shelf.remove(uuid) ? 1 : 0;
            }
            answer.put("deleted_count", deleted);
        }
        List<Object> books = new ArrayList<>();
        for (Object uuid : "add".equals(op) ? List.of(params.get("uuid")) : "delete".equals(op) ? List.of() : shelf) {
            Map<String, Object> book = new LinkedHashMap<>(book("uuid", (String) uuid));
            book.remove("chapters");
            book.put("cover", "${server}/files/reading/cover-" + uuid + ".png");
            book.put("maxpartnum", String.valueOf(Json.asList(book("uuid", (String) uuid).get("chapters")).size()));
            book.put("userid", caller.get("userid"));
            books.add(book);
        }
        answer.put("books", books);
        return answer;
    }

    private Map<String, Object> bookInfo(String uuid) {
        Map<String, Object> book = book("uuid", String.valueOf(uuid));
        if (book == null) {
            return ApiServer.failed(2, "no book: " + uuid);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.putAll(book);
        List<Object> chapters = new ArrayList<>();
        List<Object> texts = Json.asList(book.get("chapters"));
        for (int i = 0; i < texts.size(); i++) {
            chapters.add(Map.of("chaptername", Json.asMap(texts.get(i)).get("name"),
                    "url", "${server}/novel-reader/" + uuid + "/" + (i + 1)));
        }
        answer.put("chapters", Map.of("chapter", chapters));
        answer.put("cover", "${server}/files/reading/cover-" + uuid + ".png");
        answer.put("maxpartnum", String.valueOf(texts.size()));
        return answer;
    }

    private ApiServer.Raw chapterPage(String path) {
        String[] parts = path.split("/");
        Map<String, Object> book = parts.length == 3 ? book("uuid", parts[1]) : null;
        List<Object> chapters = book != null ? Json.asList(book.get("chapters")) : new ArrayList<>();
        int n = ApiServer.intParam(Map.of("n", parts.length == 3 ? parts[2] : ""), "n", 0);
        if (n < 1 || n > chapters.size()) {
            return new ApiServer.Raw(404, "text/plain", ("no chapter: " + path).getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> chapter = Json.asMap(chapters.get(n - 1));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + chapter.get("name")
                + "</title></head><body><h1>" + book.get("bookname") + "</h1><h2>" + chapter.get("name") + "</h2><p>"
                + String.valueOf(chapter.get("text")).replace("\n", "</p><p>") + "</p>"
                + (n < chapters.size() ? "<p><a href=\"" + (n + 1) + "\">下一章</a></p>" : "") + "</body></html>";
        return new ApiServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> restore(String usr) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("body", "${server}/bookshelf/backup-file?usr=" + java.net.URLEncoder.encode(usr, "UTF-8"));
        answer.put("msg", "云端有书架备份，是否恢复到本机书架？");
        return answer;
    }

    /** The user's last backup; a user who never backed up has the cloud shelf's books. */
    private synchronized byte[] backupOf(String usr) throws IOException {
        if (!backups.containsKey(usr)) {
            List<Object> books = new ArrayList<>();
            for (Object bookId : Json.asList(data.get("cloud_shelf"))) {
                Map<String, Object> book = book("bookid", (String) bookId);
                books.add(Map.of("bookId", Long.parseLong((String) bookId), "bookName", book.get("bookname"),
                        "filePath", ""));
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(Json.write(books).getBytes(StandardCharsets.UTF_8));
            }
            backups.put(usr, out.toByteArray());
        }
        return backups.get(usr);
    }

    private synchronized Map<String, Object> backup(String usr, byte[] body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (body == null || body.length == 0) {
            answer.put("code", 2);
            answer.put("msg", "备份为空");
            return answer;
        }
        backups.put(usr, body);
        answer.put("code", 0);
        answer.put("msg", "");
        return answer;
    }

    private Map<String, Object> download(String bookId) {
        Map<String, Object> book = book("bookid", String.valueOf(bookId));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (book == null) {
            answer.put("code", 2);
            answer.put("msg", "没有这本书");
            return answer;
        }
        boolean paid = !book.containsKey("price");
        StringBuilder content = new StringBuilder();
        List<Object> chapters = Json.asList(book.get("chapters"));
        for (int i = 0; i < chapters.size() && (paid || i < 1); i++) {
            content.append(Json.asMap(chapters.get(i)).get("name")).append("\n\n")
                    .append(Json.asMap(chapters.get(i)).get("text")).append("\n\n");
        }
        answer.put("code", 0);
        answer.put("bookName", book.get("bookname"));
        answer.put("content", content.toString());
        if (!paid) {
            answer.put("fee", Map.of("key", "chapter_pack", "price", book.get("price"), "data",
                    Json.write(Map.of("bookid", bookId, "price", book.get("price")))));
        }
        return answer;
    }
}
