/*
 * Holds one blood-pressure reading: systolic and diastolic values, a pulse and a time string, each
 * set through its setter.
 */
package bracelet.data;

public class MeasureRecord {
    private int diastolic;
    private int pulse;
    private int systolic;
    private String time;

    /**
     * Parameters run systolic, diastolic, pulse, time, then isPeak. The first three are all int,
     * so swapping systolic and diastolic still compiles and nothing catches it at runtime.
     */
    public MeasureRecord(int systolic, int diastolic, int pulse, String time, boolean isPeak) {
        setSystolic(systolic);
        setDiastolic(diastolic);
        setPulse(pulse);
        setTime(time);
        setFlag(isPeak);
    }

    public int getSystolic() {
        return this.systolic;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public String getTime() {
        return this.time;
    }

    public int getPulse() {
        return this.pulse;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setFlag(boolean isPeak) {
    }
}
