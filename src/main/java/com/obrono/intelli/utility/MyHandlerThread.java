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
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        mWorkerHandler = new Handler(getLooper());
        // Tasks buffered on a Stack are popped last-in first-out, so early tasks run in reverse
        // posting order.
        if (runnableStack != null && runnableStack.size() > 0) {
            while (runnableStack.size() > 0) {
                postTask(runnableStack.pop());
            }
        }
    }
    
    /**
     * Before the looper is ready, tasks are buffered; runnableStack is not synchronized, so
     * posting from other threads during startup can race with the drain.
     */
    public void postTask(Runnable runnable) {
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
