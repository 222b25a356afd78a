/*
 * Routes the HTTP events of a DeleteBookRequest. Event 6 passes the byte payload to handleResult,
 * event 0 calls listener.onError(0) directly when a listener is set, and other events are ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class DeleteBookListener
    implements HttpEventListener
{

    final DeleteBookRequest request;

    DeleteBookListener(DeleteBookRequest deletebookrequest)
    {
        request = deletebookrequest;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
        switch (i)
        {
            case 6: // '\006'
                request.handleResult((byte[])obj);
                break;
            case 0: // '\0'
                if (request.listener != null)
                    request.listener.onError(i);
                break;
            default:
                return;
        }
    }
}
