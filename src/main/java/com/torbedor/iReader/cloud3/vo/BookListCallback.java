package com.torbedor.iReader.cloud3.vo;

import java.util.ArrayList;

/**
 * Told the result of a cloud shelf list request.
 */
public interface BookListCallback {
    void onSuccess(int requestType, ArrayList<CloudBook> books, int start, int total);

    void onFail(String message);
}
