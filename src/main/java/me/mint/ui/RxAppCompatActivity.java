/*
 * Base activity that republishes its lifecycle callbacks into a BehaviorSubject, so Rx chains can
 * be tied to them through bindToLifecycle. The subject keeps the latest event, so a chain that
 * subscribes late still learns the current state.
 */
package me.mint.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        // Start-side events are emitted after super and teardown events before super, so
        // subscribers see PAUSE, STOP and DESTROY before the activity itself handles them.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        // The transformer ends a chain at the event opposite the latest one when it subscribes.
        // For example, a chain subscribed after RESUME ends on PAUSE, and one subscribed after
        // CREATE ends on DESTROY.
        return RxLifecycle.bindActivity(lifecycleSubject);
    }
}
