package com.wellatro.news.db;

public class HipuDBUtil {
}
