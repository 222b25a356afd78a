/*
 * Looks up the device's public address on a background thread. The AsyncTask fetches a page over
 * plain HTTP, parseIpResponse pulls two <code> values from it by regex, and fetchLocation writes
 * them as ip and location into the first JSONObject argument. The task's result is always an empty
 * array, so the JSONObject passed in is the only output, and failures are logged rather than
 * thrown.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@NBSInstrumented
public class IpFetchTask extends AsyncTask<JSONObject, String, String[]> {
    @Override
    protected String[] doInBackground(JSONObject... params) {
        return fetchLocation(params);
    }

    // Stores the public ip and its location into the first JSON object
    protected String[] fetchLocation(JSONObject... params) {
        HttpURLConnection httpConnection = null;
        try {
            URL url = new URL("http://ip.cn");
            httpConnection =
                    (HttpURLConnection)NBSInstrumentation. openConnection(url.openConnection());
            httpConnection.setDoInput(true);
            // getResponseCode sends the request; any status other than 200 skips parsing and
            // leaves the JSONObject without ip or location.
            if (httpConnection.getResponseCode() == 200) {
                String response[] = parseIpResponse(new BufferedInputStream(httpConnection
                        .getInputStream()));
                // parseIpResponse returns an empty array when no line matches, which this length
                // check filters out.
                if (response != null && response.length >= 2) {
                    synchronized (params) {
                        params[0].put("ip", response[0]);
                        params[0].put("location", response[1]);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Ip", "Cannot obtain real ip");
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return new String[0];
    }

    // Returns the contents of the first two <code> elements on the first matching line
    public static String[] parseIpResponse(InputStream input) {
        // The whole line must match, with at least one character before the first <code> and after
        // the last </code>. Because the leading .+ is greedy, it picks the last two pairs on the
        // line, so a<code>X</code>b<code>Y</code>c<code>Z</code>d yields Y and Z.
        Pattern pattern = Pattern.compile(".+<code>(.+)</code>.+<code>(.+)</code>.+");
        // InputStreamReader decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String response[];
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (line.contains("<code>")) {
                    System.out.println(line);
                }
                if (matcher.matches()) {
                    // groupCount is 2 for this pattern, so the returned array always has two
                    // entries.
                    response = new String[matcher.groupCount()];
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        response[i - 1] = matcher.group(i);
                    }
                    return response;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the connection's input stream beneath it.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String[0];
    }

}
