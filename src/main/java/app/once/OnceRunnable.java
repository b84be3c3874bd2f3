/*
 * dispose acts only on its first call, because the compareAndSet on ran lets just one caller
 * through, even under races. That caller runs runOnce directly on the main thread. Otherwise it
 * schedules an ActionRunnable with code 8 and this instance on a scheduler built from
 * Dispatchers.MAIN.
 */
package app.once;

import app.ActionRunnable;

import dispatch.Dispatchers;

import rx.disposables.Disposable;

import mainthread.MainThreadCheck;

import schedulers.SchedulerFactory;

import scheduling.Scheduler;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnceRunnable implements Disposable {
    public final AtomicBoolean ran = new AtomicBoolean();

    @Override
    public final void dispose() {
        if (ran.compareAndSet(false, true)) {

            if (MainThreadCheck.isMainThread()) {
                runOnce();
            } else {
                Scheduler scheduler = SchedulerFactory.from(Dispatchers.MAIN);
                ActionRunnable runnable = new ActionRunnable(8, this);
                scheduler.schedule(runnable);
            }
        }
    }

    public abstract void runOnce();
}
