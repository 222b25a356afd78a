/*
 * Routes the HTTP events of a BookSyncRequest or one of its subclasses. Events 5 and 6 both pass
 * the payload to handleResponse, event 0 calls listener.onError(0) directly, and other events get
 * no action.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class BookSyncListener
    implements HttpEventListener
{

    BookSyncListener(BookSyncRequest booksyncrequest)
    {
        request = booksyncrequest;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
        switch (i)
        {
            case 6: // '\006'
            case 5: // '\005'
                request.handleResponse(obj);
                break;
                
            case 0: // '\0'
                if (request.listener != null)
                    request.listener.onError(i);
                break;
        }
    }

    final BookSyncRequest request;
}
