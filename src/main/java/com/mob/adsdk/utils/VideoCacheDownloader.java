/*
 * Caches a remote file under the app's "video" cache directory, with names based on the MD5 of its
 * URL. downloadVideo first looks for an existing entry whose name contains that hash and returns
 * its path; otherwise it issues a GET through NetworkHelper.rawGet, whose callback names the file,
 * may evict one older entry, streams the body to disk and records the path. The path is read from
 * a local map right after rawGet returns, so it is present only if the callback has finished by
 * then. Non-200 responses throw a Throwable whose message is a JSON map of the error body and
 * status.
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class VideoCacheDownloader {
    /**
     * 下载视频文件，如果已经存在则直接返回存在的文件，缓存文件超过两个时随机删除其中一个
     *
     * @param context 上下文
     * @param url     远程视频地址
     * @return 保存到的本地地址
     */
    public static String downloadVideo(Context context, String url) throws Throwable {
        String cachePath = ResHelper.getCachePath(context, "video");
        String res = null;
        String[] fileList;
        // The URL hash is the lookup key: every cached name starts with it, with or without a
        // suffix added at download time.
        String name = Data.MD5(url);
        File dir = new File(cachePath);
        if (dir.exists() && dir.isDirectory()) {
            fileList = dir.list();
        } else {
            fileList = new String[0];
        }
        // dir.list() can return null on an I/O error, hence the check. Any entry containing the
        // hash, such as "<md5>_clip.mp4", replaces the name, and if several match, the last one
        // listed wins.
        if (null != fileList) {
            for (String s : fileList) {
                if (s.contains(name)) {
                    name = s;
                }
            }
        }
        final File file = new File(cachePath, name);
        MobAdLogger.d("down start " + name);
        if (file.exists()) {
            // 文件已经存在，返回
            MobAdLogger.d("file exists");
            res = file.getAbsolutePath();
        } else {
            // 文件不存在，下载
            final HashMap<String, String> recorder = new HashMap<String, String>();
            // Snapshot of the directory listing taken before the download, used later to choose an
            // eviction victim.
            final String[] fList = fileList.clone();
            new NetworkHelper().rawGet(url, new HttpResponseCallback() {
                @Override
                public void onResponse(HttpConnection httpConn) throws Throwable {
                    int code = httpConn.getResponseCode();
                    if (code == 200) {
                        Map<String, List<String>> headers = httpConn.getHeaderFields();
                        String fileName = null;
                        // Parses Content-Disposition by splitting on ';' and taking the text after
                        // '=' in the part that starts with "filename", with surrounding quotes
                        // removed, e.g. attachment; filename="a.mp4" gives a.mp4.
                        if (headers != null) {
                            List<String> cd = headers.get("Content-Disposition");
                            if (cd != null && cd.size() > 0) {
                                String[] strs = cd.get(0).split(";");
                                for (String s : strs) {
                                    if (s.trim().startsWith("filename")) {
                                        fileName = s.split("=")[1];
                                        if (fileName.startsWith("\"") && fileName.endsWith("\""))
                                            fileName = fileName.substring(1, fileName.length() - 1);
                                    }
                                }
                            }
                        }
                        if (fileName != null) {
                            // Strips any directory parts so the header cannot place the file
                            // outside the cache directory.
                            fileName = baseFileName(fileName);
                        }
                        if (fileName != null) {
                            // Prefixing the URL hash lets the next call find the file by hash,
                            // e.g. "<md5>_a.mp4".
                            fileName = Data.MD5(url) + "_" + fileName;
                        }
                        // Without a usable header name, the hash alone is used, plus an extension
                        // only when a Content-Type header exists: image types use their subtype
                        // (jpeg becomes jpg), and others take the URL's last extension if
                        // dot-to-end is under 10 characters, e.g. ".../clip.mp4" gives
                        // "<md5>.mp4".
                        if (fileName == null) {
                            fileName = Data.MD5(url);
                            if (headers != null) {
                                List<String> cd = headers.get("Content-Type");
                                String typeName = null;
                                if (cd != null && cd.size() > 0) {
                                    typeName = cd.get(0);
                                    if (typeName != null)
                                        typeName = typeName.trim();
                                    else
                                        typeName = "";
                                    if (typeName.startsWith("image/")) {
                                        typeName = typeName.substring(6);
                                        fileName += "." + ("jpeg".equals(typeName) ? "jpg" : typeName);
                                    } else {
                                        int _st;
                                        String _filePath = null;
                                        if ((_st = url.lastIndexOf('/')) > 0)
                                            _filePath = url.substring(_st + 1);
                                        if (_filePath != null && _filePath.length() > 0) {
                                            _st = _filePath.lastIndexOf('.');
                                            if (_st > 0 && _filePath.length() - _st < 10)
                                                fileName += _filePath.substring(_st);
                                        }

                                    }
                                }
                            }
                        }
                        File savedFile = new File(cachePath, fileName);
                        // A file already saved under the derived name is reused without
                        // downloading.
                        if (savedFile.exists()) {
                            // 文件已存在, 直接返回
                            recorder.put("bitmap", savedFile.getAbsolutePath());
                        } else {
                            // With more than two entries in the snapshot, one random entry is
                            // deleted, e.g. 3 entries picks index 0, 1 or 2; only one file is
                            // removed per download.
                            if (fList.length > 2) {
                                // 清理空间
                                int _r = new Random().nextInt(fList.length);
                                String delFile = fList[_r];
                                File f = new File(cachePath, delFile);
                                if (f.exists()) {
                                    f.delete();
                                }
                            }

                            if (!savedFile.getParentFile().exists()) {
                                savedFile.getParentFile().mkdirs();
                            }
                            if (savedFile.exists()) {
                                savedFile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(savedFile);
                            try {
                                FilterInputStream is = new FilterInputStream(httpConn
                                        .getInputStream()) {
                                    // skip repeats the underlying skip until n bytes are skipped
                                    // or a call makes no progress, returning the total actually
                                    // skipped.
                                    @Override
                                    public long skip(long n) throws IOException {
                                        long m = 0L;
                                        while (m < n) {
                                            long _m = in.skip(n - m);
                                            if (_m == 0L) break;
                                            m += _m;
                                        }
                                        return m;
                                    }
                                };

                                // Copies the body in 1 KB chunks until end of stream; the path is
                                // recorded only after the copy completes.
                                byte[] bytes = new byte[1024];
                                int size;
                                while ((size = is.read(bytes)) != -1) {
                                    fos.write(bytes, 0, size);
                                }
                                recorder.put("bitmap", savedFile.getAbsolutePath());
                            } catch (Throwable t) {
                                if (savedFile.exists())
                                    savedFile.delete();
                                throw t;
                            } finally {
                                fos.flush();
                                fos.close();
                            }
                        }


                    } else {
                        // The error body is read as UTF-8 lines joined with '\n' and, together
                        // with the status code, serialized by Hashon into the message of the
                        // thrown Throwable.
                        StringBuilder sb = new StringBuilder();
                        InputStreamReader isr = new InputStreamReader(httpConn
                                .getErrorStream(), Charset.forName("utf-8"));
                        BufferedReader br = new BufferedReader(isr);
                        String line = br.readLine();
                        while (line != null) {
                            if (sb.length() > 0) {
                                sb.append('\n');
                            }
                            sb.append(line);
                            line = br.readLine();
                        }
                        br.close();
                        String msg = sb.toString();
                        HashMap<String, Object> errMap = new HashMap<String, Object>();
                        errMap.put("error", msg);
                        errMap.put("status", code);
                        throw new Throwable(new Hashon().fromHashMap(errMap));
                    }
                }
            }, null);

            MobAdLogger.d("down end");
            // Null when the callback did not record a path.
            res = recorder.get("bitmap");
        }
        return res;
    }

    /**
     * Turns backslashes into '/' so that File.getName keeps only the last element, then trims it;
     * empty, "." and ".." give null, and "..\\x\\v.mp4" becomes "v.mp4".
     */
    private static String baseFileName(String fileName) {
        String base = new File(fileName.replace('\\', '/')).getName().trim();
        if (base.length() == 0 || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }
}
