package com.veltavia.goodsdetail.arwatch.mlkit;

import java.util.concurrent.Executor;

/**
 * Runs the detection results' listeners on the executor it wraps (the main thread for the
 * processors, so the overlay is changed there).
 */
public class ScopedExecutor implements Executor {

    private final Executor mExecutor;

    public ScopedExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public void execute(Runnable command) {
        mExecutor.execute(command);
    }
}
