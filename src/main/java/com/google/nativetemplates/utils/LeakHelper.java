/*
 * Ties cleanup to an Android lifecycle. getDestroyEvent runs a notifier once when the owner is
 * destroyed, removing its observer first. isDestroyed treats a null owner as destroyed, so callers
 * skip delivering to it.
 */
package com.google.nativetemplates.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LeakHelper {
    public static void getDestroyEvent(LifecycleOwner owner, Notifier onDestroy) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                onDestroy.invoke();
            }
        });
    }

    public static boolean isDestroyed(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
