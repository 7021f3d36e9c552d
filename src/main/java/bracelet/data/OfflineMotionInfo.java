/*
 * Mutable holder for one offline motion entry, filled field by field through setters, with no
 * constructor arguments. date is the only field with a getter, so the other values are readable
 * only through toString.
 */
package bracelet.data;

public class OfflineMotionInfo {
    private int calorie;
    private String date;
    private int distance;
    private int duration;
    private int heart;
    private int step;
    private int type;
    private int uiType;

    public String getDate() {
        return this.date;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    @Override
    public String toString() {
        // Fields that were never set print as 0, or null for date. The output labels are fixed
        // text and do not follow the field names.
        return "OffMotionModleInfo{OffMotionDate='" + this.date + "', OffMotionDuration=" + this.duration + ", OffMotionType=" + this.type + ", OffMotionUiType=" + this.uiType + ", OffMotionStep=" + this.step + ", OffMotionCalorie=" + this.calorie + ", OffMotionDiscance=" + this.distance + ", OffMotionHeart=" + this.heart + '}';
    }
}
