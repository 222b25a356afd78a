package com.wellatro.video.model;

public interface IVideoData {
}
