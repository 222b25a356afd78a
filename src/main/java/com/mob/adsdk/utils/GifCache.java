/*
 * Downloads a remote image into the app's "gifs" cache directory and returns its local absolute
 * path. loadGif names files by the MD5 of the URL and returns at once if a file with the bare hash
 * name exists. Otherwise it issues a raw GET whose callback picks a file name, writes the body and
 * records the path in a map that the outer method reads after rawGet returns. A non-200 status
 * becomes a thrown Throwable carrying the error body and the status. readFileBytes is a separate
 * helper that reads any file fully into memory.
 */
package com.mob.adsdk.utils;

import android.content.Context;

import com.mob.tools.network.HttpConnection;
import com.mob.tools.network.HttpResponseCallback;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ResHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GifCache {
    /**
     * Compares canonical paths so that "..", "." and symlinks are resolved first; the added
     * trailing separator keeps a sibling such as "gifs2" from matching "gifs".
     */
    private static boolean isInsideDir(String dir, File file) throws IOException {
        String base = new File(dir).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Copies the file in 1024-byte chunks into an in-memory buffer, so the whole file must fit in
     * memory.
     */
    public static byte[] readFileBytes(String path) throws Throwable {
        File f = new File(path);
        FileInputStream in = new FileInputStream(f);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        in.close();
        return bos.toByteArray();
    }
    public static String loadGif(final Context activity, String url) throws Throwable {
        String cacheRoot = ResHelper.getCachePath(activity, "gifs");
        String fileName = Data.MD5(url);
        // This early hit matches only the bare hash; files saved with a header file name or an
        // extension are found later, at the existence check inside the callback.
        File cacheFile = new File(cacheRoot, fileName);
        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }

        // The callback cannot assign a local of the outer method, so it stores the result path in
        // this map under "bitmap"; if it never stores one, the method returns null.
        final HashMap<String, String> resultMap = new HashMap<>();
        NetworkHelper networkHelper = new NetworkHelper();
        networkHelper.rawGet(url, new HttpResponseCallback() {
            @Override
            public void onResponse(HttpConnection conn) throws Throwable {
                int code = conn.getResponseCode();
                if (code != 200) {
                    // Collects the error stream line by line, joined with newlines, so it can go
                    // into the thrown message.
                    StringBuilder errorMsg = new StringBuilder();
                    InputStreamReader in = null;
                    in = new InputStreamReader(conn.getErrorStream(), Charset.forName("utf-8"));
                    BufferedReader bufferedReader = new BufferedReader(in);
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        if (errorMsg.length() > 0) {
                            errorMsg.append('\n');
                        }
                        errorMsg.append(line);
                        line = bufferedReader.readLine();
                    }
                    bufferedReader.close();

                    HashMap<String, Object> errorDetail = new HashMap<String, Object>();
                    errorDetail.put("error", errorMsg.toString());
                    errorDetail.put("status", code);
                    Hashon hashon = new Hashon();
                    // The message is the Hashon serialization of a map holding "error" and
                    // "status", so a caller can read both back from the Throwable.
                    Throwable t = new Throwable(hashon.fromHashMap(errorDetail));
                    throw t;
                } else {
                    Map<String,List<String>> headers = conn.getHeaderFields();
                    String fileName = null;
                    if (headers != null) {
                        List<String> contentDisposition = headers.get("Content-Disposition");
                        if (contentDisposition != null && contentDisposition.size() > 0) {
                            // Only the first Content-Disposition value is parsed. For "attachment;
                            // filename=\"a.gif\"" the item "filename=\"a.gif\"" splits at "=" into
                            // "\"a.gif\"", and the surrounding quotes are stripped to give
                            // "a.gif".
                            String cd = contentDisposition.get(0);
                            String[] cdItems = cd.split(";");
                            for (String item : cdItems) {
                                String kv = item.trim();
                                if (kv.startsWith("filename")) {
                                    fileName = item.split("=")[1];
                                    if (fileName.startsWith("\"") && fileName.endsWith("\"")) {
                                        fileName = fileName.substring(1, fileName.length() - 1);
                                    }
                                }
                            }
                        }
                    }
                    // A server-supplied name that resolves outside the cache directory, such as
                    // "../x", is dropped in favour of the hash name. An accepted name is prefixed
                    // with the URL hash and "_", as in "<md5>_a.gif".
                    if (fileName != null && !isInsideDir(cacheRoot, new File(cacheRoot, fileName))) {
                        fileName = null;
                    } else if (fileName != null) {
                        fileName = Data.MD5(url) + "_" + fileName;
                    }
                    // Fallback name: the URL hash plus an extension taken from Content-Type when
                    // it is an image type, or otherwise from the last URL segment. With no headers
                    // or no Content-Type the bare hash is used.
                    if (fileName == null) {
                        fileName = Data.MD5(url);
                        if (headers!=null) {
                            List<String> cts = headers.get("Content-Type");
                            if (cts != null && cts.size() > 0) {
                                String contentType = cts.get(0);
                                contentType = contentType == null ? "" : contentType.trim();
                                if (contentType.startsWith("image/")) {
                                    // Strips the "image/" prefix, so "image/png" gives ".png" and
                                    // "image/jpeg" is mapped to ".jpg".
                                    String ext = contentType.substring(6);
                                    if ("jpeg".equals(ext)) {
                                        ext = "jpg";
                                    }
                                    fileName = fileName + "." + ext;
                                } else {
                                    int p = url.lastIndexOf('/');
                                    String urlExt = null;
                                    if (p > 0) {
                                        urlExt = url.substring(p + 1);
                                    }
                                    if (urlExt != null && urlExt.length() > 0) {
                                        p = urlExt.lastIndexOf('.');
                                        if (p > 0 && urlExt.length() - p < 10) {
                                            fileName = fileName + urlExt.substring(p);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    File file = new File(cacheRoot, fileName);
                    boolean loadCache = false;
                    // An existing file with the chosen name is reused and the response body is not
                    // read.
                    if (file.exists()) {
                        loadCache = true;
                        resultMap.put("bitmap", file.getAbsolutePath());
                    }
                    if (!loadCache) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        if (file.exists()) {
                            file.delete();
                        }

                        FileOutputStream fos = new FileOutputStream(file);
                        try {

                            // Wraps the response stream with a skip that retries until the
                            // requested count is skipped or a skip call returns 0; the copy loop
                            // below only uses read.
                            FilterInputStream fim = new FilterInputStream(conn.getInputStream()) {
                                @Override
                                public long skip(long byteCount) throws IOException {
                                    long skiped = 0;
                                    while (skiped < byteCount) {
                                        long c = in.skip(byteCount - skiped);
                                        if (c == 0) {
                                            break;
                                        }
                                        skiped += c;
                                    }
                                    return skiped;
                                }
                            };
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = fim.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            resultMap.put("bitmap", file.getAbsolutePath());

                        } catch (Throwable th) {
                            if (file.exists()) {
                                file.delete();
                            }
                            throw th;
                        } finally {
                            fos.flush();
                            fos.close();
                        }
                    }
                }
            }
        }, null);

        // Returns the path the callback stored, or null if none was stored by the time rawGet
        // returned.
        return resultMap.get("bitmap");

    }


}
