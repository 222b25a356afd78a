/*
 * Routes the HTTP events of a BookListRequest. Event 6 passes the byte payload to parseBookList,
 * event 0 calls onFail with an empty message, and all other events are ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class BookListListener
    implements HttpEventListener
{

    final BookListRequest request;

    BookListListener(BookListRequest bookListrequest)
    {
        request = bookListrequest;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
        switch (i)
        {
            case 6: // '\006'
                request.parseBookList((byte[])obj);
                break;
            case 0: // '\0'
                if (request.callback != null)
                    request.callback.onFail("");
                break;
            default:
                return;
        }
    }
}
