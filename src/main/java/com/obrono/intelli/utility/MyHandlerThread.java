package com.obrono.intelli.utility;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Stack;

/**
 * Accepts tasks before the looper exists by buffering them until onLooperPrepared.
 */
public class MyHandlerThread extends HandlerThread{
    
    private Handler mWorkerHandler;
    private Stack<Runnable> runnableStack;
    
    public MyHandlerThread(String name) {
        super(name);
    }
    
    @Override
    protected synchronized void onLooperPrepared() {
        super.onLooperPrepared();
        mWorkerHandler = new Handler(getLooper());
        // Tasks buffered on the Stack are taken from the bottom, so early tasks run in
        // posting order.
        if (runnableStack != null && runnableStack.size() > 0) {
            while (runnableStack.size() > 0) {
                postTask(runnableStack.remove(0));
            }
        }
    }
    
    /**
     * Before the looper is ready, tasks are buffered; posting and the drain are synchronized,
     * so tasks posted from other threads during startup are not lost.
     */
    public synchronized void postTask(Runnable runnable) {
        if (mWorkerHandler != null) {
            mWorkerHandler.post(runnable);
        } else {
            if (runnableStack == null) {
                runnableStack = new Stack<>();
            }
            runnableStack.push(runnable);
        }
    }
}
