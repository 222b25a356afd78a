package com.wellatro.news.api.novel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.ui.novel.BookShelfData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiTask;
import unnamed.BookShelfListWrapper;
import unnamed.BookShelfUuidUtils;
import unnamed.TaskCallback;

/**
 * The user's novel bookshelf ("novel/bookshelf"): lists the books on it, adds a book by its uuid
 * (answering the book added), or deletes the books given, as its Operation says.
 */
public class BookShelfCompleteApi extends ApiTask {
    public enum Operation {
        QUERY("query"),
        ADD("add"),
        DELETE("delete");

        final String value;

        Operation(String value) {
            this.value = value;
        }
    }

    private final Operation operation;
    private final List<BookShelfData> books = new ArrayList<>();
    private List<BookShelfData> booksToDelete = new ArrayList<>();
    private String deletedBookIds = "";
    private int deletedCount;

    public BookShelfCompleteApi(Operation operation, TaskCallback callback) {
        super(callback);
        this.operation = operation;
        request = new ApiRequest("novel/bookshelf");
        request.putParam("op", operation.value);
        name = "bookshelf-" + operation.value;
    }

    public void setUuid(String uuid) {
        request.putParam("uuid", uuid);
    }

    /**
     * The books to delete, sent as their uuids joined by commas.
     */
    public void setBooksToDelete(List<BookShelfData> books) {
        List<String> uuids = new ArrayList<>();
        if (books != null) {
            for (BookShelfData book : books) {
                uuids.add(book.uuid);
            }
            booksToDelete = books;
        }
        deletedBookIds = TextUtils.join(",", uuids);
        request.putParam("uuids", deletedBookIds);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray list = response.optJSONArray("books");
        if (list != null) {
            Gson gson = new Gson();
            for (int i = 0; i < list.length(); i++) {
                JSONObject book = list.optJSONObject(i);
                if (book != null) {
                    books.add(gson.fromJson(book.toString(), BookShelfData.class));
                }
            }
        }
        deletedCount = response.optInt("deleted_count");
        // The shelf's uuids are kept on the device too (BookShelfUuidUtils), and an added book
        // goes to the shelf page showing.
        if (operation == Operation.QUERY) {
            BookShelfUuidUtils.saveUuids(books);
        } else if (operation == Operation.ADD) {
            for (BookShelfData book : books) {
                BookShelfUuidUtils.addUuid(book.uuid);
            }
            EventBus.getDefault().post(new BookShelfListWrapper(books));
        } else {
            BookShelfUuidUtils.removeUuids(booksToDelete);
        }
    }

    public List<BookShelfData> getBookList() {
        return books;
    }

    public String getDeletedBookIds() {
        return deletedBookIds;
    }

    public int getDeletedCount() {
        return deletedCount;
    }
}
