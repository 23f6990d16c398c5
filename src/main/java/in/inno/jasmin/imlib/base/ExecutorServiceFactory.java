package in.inno.jasmin.imlib.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @title: 线程池工厂
 * Two pools for TCPClient: the boss pool (one thread) runs the connect loop, the work pool runs
 * the heartbeat sends. A destroyed pool is made again on the next task, because TCPClient destroys
 * the work pool before every connect and the whole factory on close(), and a later connect()
 * uses the same factory.
 */
public class ExecutorServiceFactory {

    public ExecutorService bossPool;
    public ExecutorService workPool;

    public synchronized void initBossLoopGroup() {
        if (bossPool == null || bossPool.isShutdown()) {
            bossPool = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void initWorkLoopGroup() {
        if (workPool == null || workPool.isShutdown()) {
            workPool = Executors.newCachedThreadPool();
        }
    }

    public synchronized void execBossTask(Runnable r) {
        initBossLoopGroup();
        bossPool.execute(r);
    }

    public synchronized void execWorkTask(Runnable r) {
        initWorkLoopGroup();
        workPool.execute(r);
    }

    public synchronized void destroyBossLoopGroup() {
        if (bossPool != null) {
            bossPool.shutdownNow();
            bossPool = null;
        }
    }

    public synchronized void destroyWorkLoopGroup() {
        if (workPool != null) {
            workPool.shutdownNow();
            workPool = null;
        }
    }

    public void destroy() {
        destroyBossLoopGroup();
        destroyWorkLoopGroup();
    }
}
