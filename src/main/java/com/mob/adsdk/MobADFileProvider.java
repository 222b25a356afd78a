package com.mob.adsdk;

import android.support.v4.content.FileProvider;

/**
 * The SDK's file provider, through which the installer reads a downloaded APK (authority
 * {@code <package>.MobADFileProvider}).
 */
public class MobADFileProvider extends FileProvider {
}
