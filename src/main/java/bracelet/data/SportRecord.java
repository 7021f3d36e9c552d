/*
 * Titled workout summary with float distance and speed, an int heart rate and a raw list of
 * points.
 */
package bracelet.data;

import java.util.List;

public class SportRecord {
    /**
     * Float, unlike the int distance fields of the other records here, so fractional values are
     * kept.
     */
    private float distance;
    private int heartRate;
    private List points;
    private float speed;
    private String title;

    /**
     * Stores the points list reference without copying it or checking element types.
     */
    public SportRecord(String title, float distance, float speed, int heartRate, List points) {
        setTitle(title);
        setDistance(distance);
        setSpeed(speed);
        setHeartRate(heartRate);
        setPoints(points);
    }

    public float getDistance() {
        return this.distance;
    }

    public List getPoints() {
        return this.points;
    }

    public String getTitle() {
        return this.title;
    }

    public float getSpeed() {
        return this.speed;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
