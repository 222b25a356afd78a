package unnamed;

import android.text.TextUtils;

public class FileUtils2
{
	public static boolean chmod(String path, String mode)
	{
		boolean success = false;
		try
		{
			if (!TextUtils.isEmpty(path))
			{
				// True only means the process started. Its exit status is never awaited.
				Runtime.getRuntime().exec(new String[] { "chmod", mode, path });
				success = true;
			}
		}
		catch (Throwable ignored) {}
		return success;
	}
}
