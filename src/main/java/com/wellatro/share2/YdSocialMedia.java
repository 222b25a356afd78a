package com.wellatro.share2;

public class YdSocialMedia {
}
