package evvivan;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable into a Bitmap whose longer side stays within MAX_SIZE pixels, so a large
 * picture is sampled down instead of filling the memory.
 */
public class DecodeImage {

	private static final int MAX_SIZE = 1024;

	public static Bitmap decode(Resources resources, int id)
	{
		// Reads only the picture's size first, then decodes every n-th pixel, n a power of two.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);

		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE)
			sampleSize *= 2;

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(resources, id, options);
	}
}
