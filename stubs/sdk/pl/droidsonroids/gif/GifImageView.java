package pl.droidsonroids.gif;

/* Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): an ImageView that the app's layouts name and hand GifDrawables to. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
