/*
 * HTTP event listener that NoteUploadRequest.execute attaches to its upload request before
 * posting; it keeps a reference to that request.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class NoteUploadListener
    implements HttpEventListener
{

    final NoteUploadRequest request;

    NoteUploadListener(NoteUploadRequest noteuploadrequest)
    {
        request = noteuploadrequest;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int i, Object obj)
    {
    }
}
