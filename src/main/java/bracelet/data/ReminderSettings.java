/*
 * Mutable set of reminder parameters: on/off and vibrate switches, a day list, a time of day and
 * several int tuning values. Each has a getter and a setter, and none is range-checked, so an hour
 * of 25 is stored as given.
 */
package bracelet.data;

import java.util.List;

public class ReminderSettings {
    private int duration;
    /**
     * Raw List stored by reference; its element type is not checked.
     */
    private List days;
    private boolean enabled;
    private int hour;
    private int interval;
    private int level;
    private int limit;
    private int minute;
    private int repeatCount;
    private int threshold;
    private boolean vibrate;

    /**
     * Leaves both switches false, every int 0 and days null until the setters run.
     */
    public ReminderSettings() {
    }

    /**
     * Order is enabled, vibrate, days, hour, minute, interval, repeatCount, duration, threshold,
     * level, limit. This differs from the field order, and the eight trailing ints can be
     * transposed without any compile error.
     */
    public ReminderSettings(boolean enabled, boolean vibrate, List days, int hour, int minute, int interval, int repeatCount, int duration, int threshold, int level, int limit) {
        setEnabled(enabled);
        setVibrate(vibrate);
        setDays(days);
        setHour(hour);
        setMinute(minute);
        setInterval(interval);
        setRepeatCount(repeatCount);
        setDuration(duration);
        setThreshold(threshold);
        setLevel(level);
        setLimit(limit);
    }

    public int getInterval() {
        return this.interval;
    }

    public List getDays() {
        return this.days;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getHour() {
        return this.hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public boolean isVibrate() {
        return this.vibrate;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getLevel() {
        return this.level;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setDays(List days) {
        this.days = days;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
