/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener: the served play-services-tasks 16.0.1 needs
 * play-services-basement 16 (Preconditions, LifecycleCallback), which clashes with play-services-ads 8.4.0.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
