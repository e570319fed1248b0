package me.mint.utils.mvvmc;

import android.os.Bundle;

/**
 * State or presenter of a screen, created and destroyed together with its fragment.
 */
public interface ViewModel {
  void onCreate(Bundle savedInstanceState);

  void onDestroy();
}
