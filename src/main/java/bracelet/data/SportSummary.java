/*
 * Holds distance, step and calorie totals.
 */
package bracelet.data;

public class SportSummary {
    private int calories;
    private int distance;
    private int steps;

    /**
     * Distance comes first here, while DailyCount starts with steps. Both take three ints, so
     * mixing up the order compiles silently.
     */
    public SportSummary(int distance, int steps, int calories) {
        setDistance(distance);
        setSteps(steps);
        setCalories(calories);
    }

    public int getCalories() {
        return this.calories;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
