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
				// True only means the process ran. Its exit status is not checked.
				Process process = Runtime.getRuntime().exec(new String[] { "chmod", mode, path });
				try
				{
					process.waitFor();
				}
				finally
				{
					process.destroy();
				}
				success = true;
			}
		}
		catch (Throwable ignored) {}
		return success;
	}
}
