package com.wellatro.ad.ui.splash;

public class AdSplashScreenUIData {
}
