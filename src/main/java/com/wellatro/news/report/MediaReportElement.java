package com.wellatro.news.report;

public class MediaReportElement {
}
