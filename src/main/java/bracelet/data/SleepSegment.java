/*
 * One sleep phase entry: a type string and a start time string, both kept as free text with no
 * parsing.
 */
package bracelet.data;

public class SleepSegment {
    private String sleepType;
    private String startTime;

    public SleepSegment() {
    }

    public SleepSegment(String sleepType, String startTime) {
        setSleepType(sleepType);
        setStartTime(startTime);
    }

    public String getSleepType() {
        return this.sleepType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setSleepType(String sleepType) {
        this.sleepType = sleepType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Unset fields print as null; for example, a no-arg instance gives sleep_type='null'.
        return "SleepData{sleep_type='" + this.sleepType + "', startTime='" + this.startTime + "'}";
    }
}
