/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * then opens the package installer on it. startDownload builds and enqueues the request, keeps its
 * id and file path, and registers the receiver for download-complete broadcasts. The receiver then
 * looks up that id; on success or failure it notifies the listener and unregisters itself.
 * setListener must come before startDownload for onDownloadStart to be delivered.
 */
package com.mob.adsdk.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.mob.adsdk.MobADFileProvider;
import com.mob.adsdk.msad.NativeDownloadListener;
import com.mob.tools.utils.ReflectHelper;

import java.io.File;

public final class ApkDownloader {

	private Context context;
	private DownloadManager downloadManager;
	private long downloadId;
	private String url;
	private String fileName;
	private NativeDownloadListener listener;
	private String filePath;

	/**
	 * Runs for any download-complete broadcast, but it queries the stored downloadId rather than
	 * the id in the intent. Only that download's status decides the outcome, and the paused,
	 * pending and running states do nothing.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context receiverContext, Intent intent) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(new long[] { downloadId });
			Cursor cursor = downloadManager.query(query);
			if (cursor.moveToFirst()) {
				int status = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch (status) {
				case DownloadManager.STATUS_PAUSED:
					break;
				case DownloadManager.STATUS_PENDING:
					break;
				case DownloadManager.STATUS_RUNNING:
					break;
				case DownloadManager.STATUS_SUCCESSFUL: {
					if (listener != null) {
						listener.onDownloaded();
					}
					try {
						// Makes the file readable by all users so the installer can open it; a
						// refusal is only printed.
						new File(filePath).setReadable(true, false);
					} catch (SecurityException e) {
						e.printStackTrace();
					}
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// From Android 7.0 a file Uri may not be handed to another app. Instead a
					// content Uri comes from the provider whose authority is the package name plus
					// .MobADFileProvider, and read access is granted with it.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断版本是否在7.0以上
						File file = new File(filePath);
						try {
							// If the support FileProvider class cannot be loaded this throws, the
							// intent gets no data, and the check below skips the launch.
							ReflectHelper
									.importClass("android.support.v4.content.FileProvider");
							Uri apkUri = MobADFileProvider.getUriForFile(
									context,context.getPackageName() + ".MobADFileProvider", file);
							// 对目标应用临时授权该Uri所代表的文件
							installIntent
									.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							installIntent.setDataAndType(apkUri,
									"application/vnd.android.package-archive");
						} catch (Throwable e) {
							e.printStackTrace();
						}
					} else {
						installIntent.setDataAndType(
								Uri.fromFile(new File(filePath)),
								"application/vnd.android.package-archive");
					}
					// Launches only when a Uri was set, so a failed provider step ends without
					// starting the installer or calling onInstallStart.
					if (installIntent.getData() != null) {
						context.startActivity(installIntent);
						if (listener != null) {
							listener.onInstallStart();
						}
					}
					// The cursor is closed and the receiver unregistered so later broadcasts are
					// ignored; the isClosed check at the end covers the other statuses.
					cursor.close();
					try {
						// unregisterReceiver and registerReceiver are called reflectively on the
						// application context, and any failure is logged instead of thrown.
						ReflectHelper.invokeInstanceMethod(context, "unregisterReceiver",receiver);
					} catch (Throwable t) {
						MobAdLogger.e("", t);
					}
					break;
				}
				case DownloadManager.STATUS_FAILED:{
					if (listener != null) {
						listener.onDownloadFailed();
					}
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
					cursor.close();
					try {
						ReflectHelper.invokeInstanceMethod(context, "unregisterReceiver",receiver);
					} catch (Throwable t) {
						MobAdLogger.e("", t);
					}
					break;
				}
				default:
					break;
				}
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	};

	public ApkDownloader(Context context,String url, String fileName) {
		// Keeps the application context, so the receiver, toast and startActivity do not hold the
		// caller's Activity.
		this.context = context.getApplicationContext();
		this.fileName = fileName;
		this.url = url;
	}

	public final void setListener(NativeDownloadListener listener) {
		this.listener = listener;
	}

	public final void startDownload() {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedOverRoaming(false);
		request
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle(fileName);
		request.setDescription(fileName + "下载中...");
		request.setVisibleInDownloadsUi(true);
		File apkFile = new File(
				context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				fileName);
		request.setDestinationUri(Uri.fromFile(apkFile));
		// The receiver needs this absolute path to build the install Uri once the download
		// finishes.
		filePath = apkFile.getAbsolutePath();
		if (this.downloadManager == null) {
			downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
		}
		// Without the service nothing is enqueued, and downloadId stays at its previous value, 0
		// on first use.
		if (downloadManager != null)
			downloadId = downloadManager.enqueue(request);
		try {
			ReflectHelper.invokeInstanceMethod(context, "registerReceiver",
					receiver, new IntentFilter(
							DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		} catch (Throwable t) {
			MobAdLogger.e("", t);
		}
		if (listener != null) {
			listener.onDownloadStart();
		}
	}
}
