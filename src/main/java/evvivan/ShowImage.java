/*
 * Shows one drawable full screen with pinch zoom and closes itself as soon as it is paused.
 */
package evvivan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.sysadex.antapp.R;

import dormelia.WaldViewPager;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen zoomable view of the drawable whose id WaldViewPager.imageId holds.
 */
public class ShowImage extends Activity {
	ImageView mImageView;
	PhotoViewAttacher mAttacher;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.show_image);
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	    
	    mImageView = (ImageView) findViewById(R.id.imageView1);
	    
        
        // imageId must be set in WaldViewPager before this activity starts; the decoded bitmap is
        // also kept there in WaldViewPager.image.
        WaldViewPager.image = DecodeImage.decode(getResources(), WaldViewPager.imageId);
        
        mImageView.setImageBitmap(WaldViewPager.image);     
        
        mAttacher = new PhotoViewAttacher(mImageView);
	    

	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
		// Clearing the image and calling finish() means leaving the screen closes it, so a later
		// start decodes the current imageId again in onCreate.
		mImageView.setImageDrawable(null);
		mAttacher = new PhotoViewAttacher(mImageView);
	
		finish();
	}




}
