package com.wellatro.ad.data;

public class SplashScreenConfig {
}
