package com.wellatro.news.data.message;

public class FavoriteCommentMessage {
}
