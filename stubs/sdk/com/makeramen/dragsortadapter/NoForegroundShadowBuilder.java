package com.makeramen.dragsortadapter;

/* Stand-in for makeramen's NoForegroundShadowBuilder (com.makeramen:dragsortadapter): a drag shadow of the view without its foreground drawable, held at the touch point. */

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class NoForegroundShadowBuilder extends View.DragShadowBuilder {

    private final Point touchPoint;

    public NoForegroundShadowBuilder(View view, Point touchPoint) {
        super(view);
        this.touchPoint = touchPoint;
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        final View view = getView();
        shadowSize.set(view.getWidth(), view.getHeight());
        shadowTouchPoint.set(touchPoint.x, touchPoint.y);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        final View view = getView();
        if (view instanceof FrameLayout) {
            final FrameLayout frame = (FrameLayout) view;
            final Drawable foreground = frame.getForeground();
            frame.setForeground(null);
            frame.draw(canvas);
            frame.setForeground(foreground);
        } else {
            view.draw(canvas);
        }
    }
}
