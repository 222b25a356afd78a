package com.wellatro.news.push;

public class YdPushUtil {
}
