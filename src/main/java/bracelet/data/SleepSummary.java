/*
 * Holds deep, light and awake sleep amounts as ints.
 */
package bracelet.data;

public class SleepSummary {
    private int awake;
    private int deep;
    private int light;

    public SleepSummary() {
    }

    /**
     * Order is deep, light, awake; the no-arg constructor leaves all three at 0.
     */
    public SleepSummary(int deep, int light, int awake) {
        setDeep(deep);
        setLight(light);
        setAwake(awake);
    }

    public int getAwake() {
        return this.awake;
    }

    public int getDeep() {
        return this.deep;
    }

    public int getLight() {
        return this.light;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setLight(int light) {
        this.light = light;
    }
}
