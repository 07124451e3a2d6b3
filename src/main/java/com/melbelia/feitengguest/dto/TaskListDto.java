/*
 * Holds one task's row data: id, picture, title, remaining and finished counts, and price.
 */
package com.melbelia.feitengguest.dto;

/**
 * One row of the task list.
 */
public class TaskListDto {

    /**
     * A long, like the ids in BannerDto, MessageDto and MyTaskDto.
     */
    private long id;
    private String img;
    private String title;
    /**
     * surplusNum and finishNum are separate counts, and nothing here ties them to a total. For
     * example, 30 remaining and 70 finished sum to 100 only if the data counts every place in one
     * of the two.
     */
    private int surplusNum;
    private int finishNum;
    private double unitPrice;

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

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
