/*
 * Detailed record of one workout: date, duration, distance, calories, step count, average, maximum
 * and minimum heart rate, and a raw list of samples.
 */
package bracelet.data;

import java.util.List;

public class SportDetail {
    private int avgHeart;
    private int calories;
    private String date;
    private int distance;
    private int duration;
    private int maxHeart;
    private int minHeart;
    /**
     * Raw List kept by reference; callers must cast its elements.
     */
    private List samples;
    private int steps;

    /**
     * Argument order is date, duration, distance, calories, avgHeart, maxHeart, minHeart, steps,
     * samples. Seven consecutive ints mean a swap, such as max and min heart rate, compiles
     * unnoticed, and nothing checks minHeart <= avgHeart <= maxHeart.
     */
    public SportDetail(String date, int duration, int distance, int calories, int avgHeart, int maxHeart, int minHeart, int steps, List samples) {
        setDate(date);
        setDuration(duration);
        setDistance(distance);
        setCalories(calories);
        setAvgHeart(avgHeart);
        setMaxHeart(maxHeart);
        setMinHeart(minHeart);
        setSteps(steps);
        setSamples(samples);
    }

    public List getSamples() {
        return this.samples;
    }

    public String getDate() {
        return this.date;
    }

    public int getMinHeart() {
        return this.minHeart;
    }

    public int getAvgHeart() {
        return this.avgHeart;
    }

    public int getMaxHeart() {
        return this.maxHeart;
    }

    public int getSteps() {
        return this.steps;
    }

    public int getCalories() {
        return this.calories;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setSamples(List samples) {
        this.samples = samples;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
