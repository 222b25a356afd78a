/*
 * Fetches up to 100 running tasks and tests each one's base activity against the fixed package
 * "com.wellatro.dk". The three query methods differ only in their match rule. moveTaskToFront
 * brings forward a task by the id from a RunningTaskInfo, such as the one findTaskInfo returns.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class TaskUtils
{
	private static ActivityManager getActivityManager(Activity activity)
	{
		return (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	public static List<ActivityManager.RunningTaskInfo> getRunningTasks(Activity activity)
	{
		// At most 100 tasks are returned, in the order the system reports them.
		return getActivityManager(activity).getRunningTasks(100);
	}
	
	public static boolean isInMultiActivityTask(Activity activity)
	{
		List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks(activity);
		// A null or empty list counts as no match.
		if ((tasks != null) && (!tasks.isEmpty()))
		{
			Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
			ActivityManager.RunningTaskInfo taskInfo;
			do
			{
				if (!iterator.hasNext()) {
					return false;
				}
				taskInfo = iterator.next();
			} while ((!TextUtils.equals(taskInfo.baseActivity.getPackageName(), "com.wellatro.dk")) || (taskInfo.numActivities <= 1));
			return true;
		}
		return false;
	}
	
	public static boolean hasOtherActivityInTask(Activity activity)
	{
		List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks(activity);
		if ((tasks != null) && (!tasks.isEmpty()))
		{
			Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
			String packageName;
			String className;
			do
			{
				if (!iterator.hasNext()) {
					return false;
				}
				ActivityManager.RunningTaskInfo taskInfo = iterator.next();
				packageName = taskInfo.baseActivity.getPackageName();
				className = taskInfo.baseActivity.getClassName();
			} while ((!"com.wellatro.dk".equals(packageName)) || (className.endsWith(activity.getClass().getName())));
			return true;
		}
		return false;
	}
	
	public static ActivityManager.RunningTaskInfo findTaskInfo(Activity activity)
	{
		List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks(activity);
		if ((tasks == null) || (tasks.isEmpty())) {
			return null;
		}
		Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
		ActivityManager.RunningTaskInfo taskInfo;
		String packageName;
		String className;
		do
		{
			if (!iterator.hasNext()) {
				return null;
			}
			taskInfo = iterator.next();
			packageName = taskInfo.baseActivity.getPackageName();
			className = taskInfo.baseActivity.getClassName();
		} while ((!TextUtils.equals(packageName, "com.wellatro.dk")) || (TextUtils.isEmpty(className)) || (((className.endsWith("NavibarHomeActivity")) || (className.endsWith(activity.getClass().getName()))) && (taskInfo.numActivities <= 1)));
		return taskInfo;
	}
	
	public static void moveTaskToFront(Activity activity, ActivityManager.RunningTaskInfo taskInfo)
	{
		// Passing 0 as the flags requests no extra move behavior.
		getActivityManager(activity).moveTaskToFront(taskInfo.id, 0);
	}
}
