package unnamed;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A GET (action 0) or POST (action 1, with postData as the body) that a web page sends through the
 * JS bridge to a URL of its own; the API's signature is added where the API asks for one. The
 * answer is kept as text for the page (getResponseText), not read as an API result.
 */
public class HttpRequestTask extends ApiTask {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String postData;
    private String responseText;

    public HttpRequestTask(String url, String postData, int action, TaskCallback callback) {
        super(callback);
        this.postData = postData;
        request = new ApiRequest(url);
        request.signUrl(url);
        request.setMethod(action == 1 ? "POST" : "GET");
        hasBody = action == 1;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        request.setCacheEnabled(cacheEnabled);
    }

    @Override
    protected int writeRequestBody(OutputStream stream) throws TaskExecuteException {
        return postData == null ? 0 : writeBytes(stream, postData.getBytes(UTF_8));
    }

    @Override
    protected void readResponse(BufferedInputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        responseText = bytes.toString("UTF-8");
    }

    public String getResponseText() {
        return responseText;
    }
}
