// Part of the API server stand-in (ApiServer): the paths of the internal test screens.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer.Json;

/**
 * The paths of the internal test screens:
 * <ul>
 * <li>POST feedback/upload-file (FeedbackApi, LogUploader from the log test screen): a multipart
 * body with the part "file", the zipped logs. Kept in the caller's account ("uploaded_files": name,
 * size); answers success, or code 3 for a caller not logged in, 1 for a body with no file.</li>
 * </ul>
 */
final class DebugRoutes {
    private static final Pattern FILE_PART = Pattern.compile(
            "name=\"file\"; filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n", Pattern.DOTALL);

    private final ApiServer api;

    private DebugRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        DebugRoutes routes = new DebugRoutes(api);
        api.route("feedback/upload-file", call -> routes.uploadFile(call.headers.getFirst("Content-Type"), call.body, call.caller));
    }

    private synchronized Map<String, Object> uploadFile(String type, byte[] body, Map<String, Object> caller) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher part = FILE_PART.matcher(text);
        if (caller == null || type == null || !type.contains("boundary=") || !part.find()) {
            return ApiServer.failed(caller == null ? 3 : 1, caller == null ? "not logged in" : "no file");
        }
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("name", part.group(1));
        file.put("size", text.indexOf(boundary, part.end()) - part.end());
        Json.asList(caller.computeIfAbsent("uploaded_files", k -> new ArrayList<>())).add(file);
        return ApiServer.success();
    }
}
