/*
 * Holds one NLog for the SDK tag, created on first use by getLogger or directly by initLogger.
 * Creating it also registers both this SDK and MOBTOOLS with the default log collector.
 */
package com.mob.adsdk.utils;

import com.mob.adsdk.MobAdSdk;
import com.mob.commons.MOBADSDK;
import com.mob.commons.logcollector.DefaultLogsCollector;
import com.mob.tools.log.NLog;

/** 日志 管理器 */
public final class SdkLogHolder {
	private static NLog logger;

	/** 创建日志实例并向日志收集器注册SDK */
	public static NLog initLogger() {
		logger = NLog.getInstance(MobAdSdk.SDK_TAG);
		DefaultLogsCollector.get().addSDK("MOBTOOLS", MOBADSDK.a_4);
		DefaultLogsCollector.get().addSDK(MobAdSdk.SDK_TAG, MOBADSDK.a_4);
		return logger;
	}

	public static NLog getLogger() {
		if (logger == null) {
			initLogger();
		}
		return logger;
	}
}
