package com.wellatro.ad.ui.splash;

/**
 * How the splash screen looks in this app: its logo (a drawable) and the border colour of its
 * skip button (a colour resource). Setters return this.
 */
public class AdSplashScreenUIData {
    private int splashLogo;
    private int skipBtnBorderColor;

    public AdSplashScreenUIData setSplashLogo(int splashLogo) {
        this.splashLogo = splashLogo;
        return this;
    }

    public int getSplashLogo() {
        return splashLogo;
    }

    public AdSplashScreenUIData setSkipBtnBorderColor(int skipBtnBorderColor) {
        this.skipBtnBorderColor = skipBtnBorderColor;
        return this;
    }

    public int getSkipBtnBorderColor() {
        return skipBtnBorderColor;
    }
}
