package unnamed;

import com.torbedor.iReader.cloud3.vo.BookMarkInfo;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.tools.MD5;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Reads the lists of the reader's cloud answers.
 */
class CloudUtil {

    static ArrayList<CloudBook> parseBookList(JSONArray array) {
        ArrayList<CloudBook> books = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                CloudBook book = new CloudBook();
                book.bookId = json.optInt("bookid");
                book.bookName = json.optString("name");
                books.add(book);
            }
        }
        return books;
    }

    /**
     * The check that names one note of a book: the MD5 of the book id and the note's start and end.
     */
    static String buildUniqueCheck(String bookId, String positionS, String positionE) {
        return MD5.getMD5(bookId + positionS + positionE);
    }

    /**
     * The most recently updated books first.
     */
    static Comparator<BookMarkInfo> getMarkComparator() {
        return new Comparator<BookMarkInfo>() {
            @Override
            public int compare(BookMarkInfo a, BookMarkInfo b) {
                return Long.compare(b.updateTime, a.updateTime);
            }
        };
    }
}
