package com.wellatro.news.ugcvideo.mediainfo;

public class LocationInfo {
}
