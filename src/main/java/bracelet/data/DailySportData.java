/*
 * Mutable record that bundles one day's activity figures with a list of samples. The constructor
 * sets every field through its setter, and nothing is validated or derived.
 */
package bracelet.data;

import java.util.List;

public class DailySportData {
    private int activeMinutes;
    private int calories;
    private String date;
    private int distance;
    private int duration;
    private int heartRate;
    /**
     * Raw List: the element type is not checked, so readers must cast each sample themselves. The
     * reference passed in is stored as is, so later changes by the caller show through getSamples.
     */
    private List samples;
    private int score;
    private int sleep;
    private int steps;

    /**
     * After samples, the int parameters run steps, calories, distance, duration, sleep, heartRate,
     * activeMinutes, score. This differs from the field order, and since all are int, a transposed
     * argument compiles and silently lands in the wrong field.
     */
    public DailySportData(String date, List samples, int steps, int calories, int distance, int duration, int sleep, int heartRate, int activeMinutes, int score) {
        setDate(date);
        setSamples(samples);
        setSteps(steps);
        setCalories(calories);
        setDistance(distance);
        setDuration(duration);
        setSleep(sleep);
        setHeartRate(heartRate);
        setActiveMinutes(activeMinutes);
        setScore(score);
    }

    public int getDistance() {
        return this.distance;
    }

    public List getSamples() {
        return this.samples;
    }

    public String getDate() {
        return this.date;
    }

    public int getSteps() {
        return this.steps;
    }

    public int getCalories() {
        return this.calories;
    }

    public int getScore() {
        return this.score;
    }

    public int getActiveMinutes() {
        return this.activeMinutes;
    }

    public int getSleep() {
        return this.sleep;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSamples(List samples) {
        this.samples = samples;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setActiveMinutes(int activeMinutes) {
        this.activeMinutes = activeMinutes;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
