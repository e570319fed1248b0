/*
 * Wraps a MainScreenView as an RxJava Action1 that casts its argument to Throwable and passes it
 * to showError.
 */
package me.mint.ui;

import rx.functions.Action1;

final class MainScreenErrorAction implements Action1 {
  private final MainScreenView view;

  private MainScreenErrorAction(MainScreenView view) {
    this.view = view;
  }

  static Action1 create(MainScreenView view) {
    return new MainScreenErrorAction(view);
  }

  @Override public void call(Object o) {
    view.showError((Throwable) o);
  }
}
