/*
 * One recorded sport session identified by a string id, with int start and end times, a mode code,
 * steps, calories, maximum and minimum heart rate, and a raw list of points.
 */
package bracelet.data;

import java.util.List;

public class SportSession {
    private int calories;
    private int endTime;
    private int maxHeart;
    private int minHeart;
    private int mode;
    /**
     * Raw List stored by reference; elements are untyped.
     */
    private List points;
    private String sessionId;
    private int startTime;
    private int steps;

    /**
     * st and et feed startTime and endTime, and nothing checks that et is not before st. After the
     * times come mode, steps, calories, maxHeart, minHeart, all ints, so transposed values compile
     * silently.
     */
    public SportSession(String sessionId, int st, int et, int mode, int steps, int calories, int maxHeart, int minHeart, List points) {
        setSessionId(sessionId);
        setStartTime(st);
        setEndTime(et);
        setMode(mode);
        setSteps(steps);
        setCalories(calories);
        setMaxHeart(maxHeart);
        setMinHeart(minHeart);
        setPoints(points);
    }

    public List getPoints() {
        return this.points;
    }

    public String getSessionId() {
        return this.sessionId;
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

    public int getMinHeart() {
        return this.minHeart;
    }

    public int getMode() {
        return this.mode;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
