package me.mint.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle.a_2;
import com.trello.rxlifecycle.d_2;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The subject keeps the latest lifecycle event, so late subscribers immediately see the current
 * state.
 */
public class RxAppCompatActivity extends AppCompatActivity {
    private final BehaviorSubject<a_2> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening events are pushed after super, and closing events before super. Streams
        // therefore see them while the activity is still in that state.
        lifecycleSubject.onNext(a_2.CREATE);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(a_2.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(a_2.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(a_2.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(a_2.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(a_2.STOP);
        super.onStop();
    }

    /**
     * Every returned transformer reads the same subject, so all bound streams follow one event
     * sequence.
     */
    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        return d_2.a(lifecycleSubject);
    }
}
