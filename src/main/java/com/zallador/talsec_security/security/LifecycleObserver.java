/*
 * Forwards lifecycle events from an observed LifecycleOwner to a Callback2: ON_RESUME calls
 * onResume, ON_PAUSE calls onPause, and every other event is ignored.
 */
package com.zallador.talsec_security.security;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleObserver implements LifecycleEventObserver {
    /**
     * Called on each resume and pause. A null listener fails with NullPointerException on the
     * first of those events.
     */
    public final Callback2 listener;

    public LifecycleObserver(Callback2 listener) {
        this.listener = listener;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                this.listener.onResume();
                return;
            case ON_PAUSE:
                this.listener.onPause();
                return;
            default:
                return;
        }
    }

    public interface Callback2 {
        void onResume();

        void onPause();
    }
}
