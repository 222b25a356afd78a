package com.wellatro.news.api.performancereport;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.AppContext;

/**
 * Measures how long article pages take to show their content and reports it per doc: the doc's
 * meta, when the content started to load, and when the page showed and left.
 */
public class PerformanceDataSender {

    private static volatile PerformanceDataSender instance;

    private final Map<String, HashMap<String, String>> records = new HashMap<>();

    public static PerformanceDataSender getInstance() {
        if (instance == null) {
            synchronized (PerformanceDataSender.class) {
                if (instance == null) {
                    instance = new PerformanceDataSender();
                }
            }
        }
        return instance;
    }

    private HashMap<String, String> getRecord(String docId) {
        HashMap<String, String> record = records.get(docId);
        if (record == null) {
            record = new HashMap<>();
            record.put("docid", docId);
            records.put(docId, record);
        }
        return record;
    }

    /** The content of the doc started to load. */
    public synchronized void onContentStart(String docId) {
        getRecord(docId).put("content_start", String.valueOf(SystemClock.elapsedRealtime()));
    }

    public synchronized void recordDoc(String docId, String title, String source, int mediaType, String cType) {
        HashMap<String, String> record = getRecord(docId);
        record.put("title", title);
        record.put("source", source);
        record.put("media_type", String.valueOf(mediaType));
        record.put("ctype", cType);
    }

    /** The page of the doc is shown. */
    public synchronized void markStart(String docId) {
        getRecord(docId).put("start", String.valueOf(SystemClock.elapsedRealtime()));
    }

    /** The page of the doc is left. */
    public synchronized void markEnd(String docId) {
        getRecord(docId).put("end", String.valueOf(SystemClock.elapsedRealtime()));
    }

    /** Sends what was measured for the doc, if anything, and forgets it. */
    public void reportDoc(String docId) {
        HashMap<String, String> record;
        synchronized (this) {
            record = records.remove(docId);
        }
        if (record != null) {
            Analytics.track(AppContext.getContext(), "doc_performance", record);
        }
    }
}
