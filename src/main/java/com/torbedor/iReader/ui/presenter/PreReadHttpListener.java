/*
 * Handles the HTTP answer to a chapter pre-read request made through ReadOrderPresenter. A usable
 * string answer is parsed by the presenter into readOrder.mPreReadValue. The order is then stored
 * in the presenter's preReadMap and the view is told the chapter is done. A failure event or an
 * unusable answer instead sends APP message 90072 with the book and chapter ids.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class PreReadHttpListener implements HttpEventListener {

    final ReadOrderPresenter presenter;
    final String bookId;
    final ReadOrder readOrder;

    PreReadHttpListener(ReadOrderPresenter presenter, String bookId, ReadOrder readOrder)
    {
        this.presenter = presenter;
        this.bookId = bookId;
        this.readOrder = readOrder;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest,
                            int msgCode, Object msgObj)
    {
        switch (msgCode)
        {
            case 0:
                // bookId must be decimal integer text, or parseInt throws here.
                APP.sendMessage(90072 ,Integer.parseInt(bookId) , readOrder.downloadInfo.chapterId);
                break;
            case 5:
                // A null preReadMap also leads to the 90072 message, not just a missing or
                // non-string body.
                if (msgObj != null && msgObj instanceof String
                        && presenter.preReadMap != null)
                {
                    String jsonStr = (String) msgObj;
                    readOrder.mPreReadValue = presenter.parsePreReadValue(jsonStr, false);
                    // The key is a plain concatenation; for example, bookId "12" and chapter 7
                    // give "127".
                    String tempReadId2 = bookId
                            + readOrder.downloadInfo.chapterId;
                    presenter.preReadMap.remove(tempReadId2);
                    presenter.preReadMap.put(tempReadId2, readOrder);
                    // 提示下载完成，切换按钮

                    if (presenter.mView != null)
                    {
                        presenter.mView.onPreReadFinished(readOrder.downloadInfo.chapterId);
                    }

                } else
                {
                    APP.sendMessage(90072 ,Integer.parseInt(bookId) , readOrder.downloadInfo.chapterId);
                }
                break;
            default:
                break;
        }
    }
}
