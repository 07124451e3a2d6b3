/*
 * Holds the summary of one taken task for a list row: picture, title, price, status and end time.
 */
package com.melbelia.feitengguest.dto;

/**
 * One of my tasks; id is the mission id, status 0 to submit, 1 in review, 2 rejected, 3 approved, 4 closed.
 */
public class MyTaskDto {

    private long id;
    private String img;
    private String title;
    private double unitPrice;
    /**
     * Under the codes above, a status missing from the data reads as 0, which is the same as "to
     * submit".
     */
    private int status;
    /**
     * A long with no unit stated here, unlike TaskDetailsDto, whose times are in seconds. Check
     * the unit before comparing it with System.currentTimeMillis().
     */
    private long endTimeStamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }
}
