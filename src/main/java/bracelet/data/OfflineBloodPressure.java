/*
 * Mutable holder for one offline blood-pressure reading. sbp and dbp have getters, but time is
 * written only by setTime and read only inside toString.
 */
package bracelet.data;

public class OfflineBloodPressure {
    private int dbp;
    private int sbp;
    private String time;

    public int getDbp() {
        return this.dbp;
    }

    public int getSbp() {
        return this.sbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Fields that were never set print as 0, or null for time.
        return "OffLineBPInfo{OffLineBPInfoTime='" + this.time + "', OffLineBPInfoInfoSBP=" + this.sbp + ", OffLineBPInfoInfoDBP=" + this.dbp + '}';
    }
}
