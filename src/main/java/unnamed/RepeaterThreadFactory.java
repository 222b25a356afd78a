/*
 * Names each new thread RepeaterThread:N, with N taken from the pool's shared counter, so names
 * stay unique across both executors.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class RepeaterThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        String threadName = String.format("RepeaterThread:%d", RepeaterThreadPool.counter.getAndIncrement());
        return new Thread(r, threadName);
    }
}
