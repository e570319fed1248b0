package me.mint.utils;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import me.mint.R;

public class SpringButtonUtils {
  private static View.OnTouchListener createTouchListener(Spring spring) {
    return (v, event) -> {
      if (spring != null && event != null) {
        double endValue;

        // Down drives the spring toward 1, and up or cancel back to 0. Moves and other actions
        // leave it unchanged.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            endValue = 1;
            break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
            endValue = 0;
            break;
          default:
            return false;
        }
        spring.setEndValue(endValue);
      }
      // Ensure that the button will still register clicks.
      return false;
    };
  }

  /**
   * Creates a spring in the given SpringSystem, with tension and friction read from resources,
   * and attaches it to the view passed in.
   *
   * @param springSystem The springSystem to add this spring to.
   * @param view         The View to add a OnTouchListener to.
   * @return The created spring, for further manipulation.
   */
  public static Spring attachSpring(SpringSystem springSystem, View view) {
    int tension = view.getResources().getInteger(R.integer.button_spring_tension);
    int friction = view.getResources().getInteger(R.integer.button_spring_friction);
    Spring spring = springSystem.createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
    // Replaces any touch listener already set on the view.
    view.setOnTouchListener(createTouchListener(spring));
    return spring;
  }

  public static SpringListener createScaleListener(View view) {

    return new SimpleSpringListener() {

      @Override public void onSpringUpdate(Spring spring) {
        // The value from spring.b() maps linearly from 0..1 to a scale of 1..0.9, so 0.5 gives
        // 0.95.
        float value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, .9);
        view.setScaleX(value);
        view.setScaleY(value);
      }
    };
  }
}
