package evvivan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import dormelia.WaldViewPager;

/**
 * Writes fixed text to MyFile.txt in the app files directory, replacing its content.
 */
public class Speichern {

	public static void speichern() throws IOException
	{
		BufferedWriter bufferedWriter = new BufferedWriter(
			new FileWriter(new File(WaldViewPager.getContext().getFilesDir()
	     + File.separator + "MyFile.txt")));
		try {
			bufferedWriter.write("man i am cool");
		} finally {
			// close flushes the buffer; without it nothing reaches the file. A failed write or
			// close reaches the caller.
			bufferedWriter.close();
		}
	}
}
