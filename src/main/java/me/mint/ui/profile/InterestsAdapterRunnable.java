package me.mint.ui.profile;

import me.mint.ui.adapter.InterestsAdapter;

/**
 * Adapts adapter.showProgressFooter() to a Runnable. adapter is not null-checked, so a null adapter fails
 * only when run.
 */
final class InterestsAdapterRunnable implements Runnable {
  private final InterestsAdapter adapter;

  private InterestsAdapterRunnable(InterestsAdapter adapter) {
    this.adapter = adapter;
  }

  static Runnable create(InterestsAdapter adapter) {
    return new InterestsAdapterRunnable(adapter);
  }

  @Override public void run() {
    adapter.showProgressFooter();
  }
}
