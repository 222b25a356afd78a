package unnamed;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.cloud3.vo.LocalBookInfo;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Reads the "bookbase" part of a cloud sync answer; result holds it.
 */
class BookBaseParser {
    JSONObject result;

    void parse(LinkedHashMap<String, LocalBookInfo> bookInfos, JSONObject response,
               boolean readingLineConvert, LayoutCore layout) {
        result = response.optJSONObject("bookbase");
    }
}
