/*
 * Plain holder for one set of step, distance and calorie totals, filled through its setters.
 */
package bracelet.data;

public class DailyCount {
    private int calories;
    private int distance;
    private int steps;

    /**
     * Argument order is steps, distance, calories, unlike SportSummary, which takes distance
     * first. All three are int, so a swap compiles silently.
     */
    public DailyCount(int steps, int distance, int calories) {
        setSteps(steps);
        setDistance(distance);
        setCalories(calories);
    }

    public int getCalories() {
        return this.calories;
    }

    public int getSteps() {
        return this.steps;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
