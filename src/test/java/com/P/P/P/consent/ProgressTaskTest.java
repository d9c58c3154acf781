package com.P.P.P.consent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CancellationException;
import com.P.P.P.startup.ProductKind;
import com.P.P.P.startup.Result;
import com.P.P.P.startup.ResultHolder;
import com.P.P.P.startup.SessionSource;
import com.P.P.P.swingui.ConfigEntry;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.w.P.S;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ProgressTaskTest {
    private final List<ResultHolder<ConfigEntry>> results = new CopyOnWriteArrayList<>();
    private final List<Boolean> finished = new CopyOnWriteArrayList<>();

    private ProgressTask task() {
        Result<ConfigEntry> source = new AccountRepository().login("", "", "", "", false, "", new S("p", "", ""),
                session -> { }, ProductKind.OTHER).map(SessionSource::toConfigEntry);
        ProgressTask task = new ProgressTask(new TaskContext(AppExecutorUtil.getAppExecutorService(), Runnable::run), source, true, null);
        task.addListener(new AbstractTask.Listener() {
            public void onResult(ResultHolder<ConfigEntry> holder, long key) {
                results.add(holder);
            }

            public void onFinished(boolean cancelled, char keyHigh, int keyMiddle, int keyLow) {
                finished.add(cancelled);
            }

            public void onUpdated(long key, AbstractTask updated) {
            }
        });
        return task;
    }

    // The step runs with the user's input and delivers the signed-in account; a blank input is refused.
    @Test
    void runsTheStepWithTheInput() throws Exception {
        ProgressTask refused = task();
        refused.schedule(0L, "");
        assertInstanceOf(CancellationException.class, results.get(0).getError());
        assertTrue(refused.isFinished(0L));

        ProgressTask task = task();
        task.schedule(0L, "ada");
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertEquals("ada", results.get(1).getValue().getUser());
        assertEquals(List.of(false, false), finished);
    }

    // Cancel delivers a cancelled result.
    @Test
    void cancels() {
        ProgressTask task = task();
        task.cancel(0L);
        assertTrue(results.get(0).isCancelled());
        assertEquals(List.of(true), finished);
        assertTrue(task.isDone(0L));
    }
}
