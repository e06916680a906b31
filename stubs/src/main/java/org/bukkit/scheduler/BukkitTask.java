// Stand-in for the Bukkit 1.13.2 server: a task waiting in the scheduler.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    final Runnable task;
    final long dueTick;

    BukkitTask(int taskId, Runnable task, long dueTick) {
        this.taskId = taskId;
        this.task = task;
        this.dueTick = dueTick;
    }

    public int getTaskId() {
        return taskId;
    }
}
