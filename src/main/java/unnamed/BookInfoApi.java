package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.novel.BookInfoData;

import org.json.JSONObject;

/**
 * A novel's details and a page of its chapters ("novel/bookinfo"), by the book's uuid; the page
 * starts at the offset given.
 */
public class BookInfoApi extends ApiTask {
    private BookInfoData bookInfo;

    public BookInfoApi(String uuid, TaskCallback callback) {
        super(callback);
        request = new ApiRequest("novel/bookinfo");
        request.putParam("uuid", uuid);
        name = "novel-bookinfo";
    }

    public void setOffset(int offset) {
        request.putParam("offset", offset);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        bookInfo = new Gson().fromJson(response.toString(), BookInfoData.class);
    }

    public BookInfoData getBookInfo() {
        return bookInfo;
    }
}
