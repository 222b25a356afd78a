package com.wellatro.video;

public class VideoManager {
}
