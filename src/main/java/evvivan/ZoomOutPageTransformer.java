package evvivan;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades a page as it slides out of the middle of the pager; pages wholly off screen
 * are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position)
	{
		// position is 0 for the centred page, -1 or 1 for a page one whole width to the side.
		if (position < -1 || position > 1)
		{
			page.setAlpha(0);
			return;
		}
		float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
	}
}
