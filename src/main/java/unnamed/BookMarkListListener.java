/*
 * Routes the HTTP events of a BookMarkListRequest. Event 0 goes to notifyError with that code,
 * event 6 passes the byte payload to parseBookMarks, and any other event is ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class BookMarkListListener
    implements HttpEventListener
{

    final BookMarkListRequest request;

    BookMarkListListener(BookMarkListRequest bookmarklistrequest)
    {
        request = bookmarklistrequest;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
        switch (i)
        {
        case 0: // '\0'
            request.notifyError(i);
            break;

        case 6: // '\006'
            request.parseBookMarks((byte[])obj);
            break;

        default:
            return;
        }
    }
}
