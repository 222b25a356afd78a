/*
 * Static logging front for the SDK: every call forwards to the shared NLog from SdkLogHolder. When
 * debug(true) has been set, most calls also write to Android's logcat under a fixed tag. The
 * two-argument e and w hand only the throwable to NLog, so their message reaches logcat alone.
 */
package com.mob.adsdk.utils;

import android.util.Log;

import com.mob.tools.proguard.ClassKeeper;
import com.mob.tools.proguard.PublicMemberKeeper;

public class MobAdLogger implements ClassKeeper, PublicMemberKeeper {

	/**
	 * Off by default, so only NLog receives output until debug(true) is called.
	 */
	private static boolean debugEnabled = false;

	/**
	 * crash方法，调试模式下同时打印到控制台
	 */
	public static void crash(Throwable e) {
		if (debugEnabled) {
			Log.wtf("mob_ad_logger : ", e);
		}
		SdkLogHolder.getLogger().crash(e);
	}

	/**
	 * crash方法，不打印到控制台
	 */
	public static void crashNoPrint(Throwable e) {
		SdkLogHolder.getLogger().crash(e);
	}

	/**
	 * e方法，不打印到控制台
	 */
	public static void eNoPrint(Throwable e) {
		SdkLogHolder.getLogger().e(e);
	}

	/**
	 * debug日志打印
	 */
	public static void d(String msg) {
		if (debugEnabled) {
			Log.d("mob_ad_logger : ", msg);
		}
		SdkLogHolder.getLogger().d("mob_ad_logger : " + msg);
	}

	/**
	 * info日志打印
	 */
	public static void i(String msg) {
		// Unlike d, never writes to logcat, and it goes to NLog at debug level.
		SdkLogHolder.getLogger().d("mob_ad_logger : " + msg);
	}

	/**
	 * error日志打印
	 */
	public static void e(String msg, Throwable e) {
		if (debugEnabled) {
			if (e == null) {
				Log.e("mob_ad_logger : ", msg);
			} else {
				Log.e("mob_ad_logger : ", msg, e);
			}
		}
		// Only the throwable reaches NLog; msg appears solely in the logcat line.
		SdkLogHolder.getLogger().e(e);
	}

	/**
	 * debug 打印异常堆栈
	 */
	public static void e(Throwable e) {
		if (debugEnabled) {
			if (e == null) {
				Log.e("mob_ad_logger : ", "");
			} else {
				Log.e("mob_ad_logger : ", "", e);
			}
		}
		SdkLogHolder.getLogger().e(e);
	}

	/**
	 * debug 打印警告及异常堆栈
	 */
	public static void w(String msg, Throwable e) {
		if (debugEnabled) {
			if (e == null) {
				Log.w("mob_ad_logger : ", msg);
			} else {
				Log.w("mob_ad_logger : ", msg, e);
			}
		}
		SdkLogHolder.getLogger().w(e);
	}

	/**
	 * debug 打印警告日志
	 */
	public static void w(String msg) {
		if (debugEnabled) {
			Log.w("mob_ad_logger : ", msg);
		}
		SdkLogHolder.getLogger().w("mob_ad_logger : " + msg);
	}

	/**
	 * debug 打印错误日志
	 */
	public static void e(String msg) {
		if (debugEnabled) {
			Log.e("mob_ad_logger : ", msg);
		}
		SdkLogHolder.getLogger().e("mob_ad_logger : " + msg);
	}

	public static void debug(boolean debug) {
		debugEnabled = debug;
	}

	public static boolean isDebugEnable() {
		return debugEnabled;
	}
}
