/*
 * Per-day sleep record: total, deep, light and awake amounts, a wake count, a quality value and
 * the list of SleepSegment phases, all set through the constructor's setters.
 */
package bracelet.data;

import java.util.List;

public class SleepDaySummary {
    private int awakeSleep;
    private int deepSleep;
    private String date;
    private int lightSleep;
    private int quality;
    /**
     * Typed to SleepSegment, unlike the raw lists in the other records here. The caller's list is
     * stored by reference, not copied.
     */
    private List<SleepSegment> segments;
    private int totalSleep;
    private int wakeCount;

    /**
     * Values are stored as given: nothing checks that totalSleep equals deep plus light plus
     * awake, or that they agree with the segments. The ints run total, deep, light, awake,
     * wakeCount, with quality last after segments, so a transposed int compiles unnoticed.
     */
    public SleepDaySummary(String date, int totalSleep, int deepSleep, int lightSleep, int awakeSleep, int wakeCount, List<SleepSegment> segments, int quality) {
        setDate(date);
        setTotalSleep(totalSleep);
        setDeepSleep(deepSleep);
        setLightSleep(lightSleep);
        setAwakeSleep(awakeSleep);
        setWakeCount(wakeCount);
        setSegments(segments);
        setQuality(quality);
    }

    public List<SleepSegment> getSegments() {
        return this.segments;
    }

    public String getDate() {
        return this.date;
    }

    public int getDeepSleep() {
        return this.deepSleep;
    }

    public int getLightSleep() {
        return this.lightSleep;
    }

    public int getAwakeSleep() {
        return this.awakeSleep;
    }

    public int getTotalSleep() {
        return this.totalSleep;
    }

    public int getWakeCount() {
        return this.wakeCount;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setSegments(List<SleepSegment> segments) {
        this.segments = segments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setAwakeSleep(int awakeSleep) {
        this.awakeSleep = awakeSleep;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
}
