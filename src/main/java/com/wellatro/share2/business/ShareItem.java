package com.wellatro.share2.business;

public class ShareItem {
}
