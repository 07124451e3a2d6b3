/*
 * Describes one task with its picture, title, price, remaining count, end time, classification,
 * device code, QR code and URL, and its ordered steps. MyTaskDetailDto reuses the nested step
 * type, so the two DTOs share one shape for steps. Fields are plain and unchecked: lists are null
 * and numbers are zero when the data omits them.
 */
package com.melbelia.feitengguest.dto;

import java.util.List;

/**
 * A task with its steps; status is the caller's: -1 not taken, 0 taken and to submit, other already done. Times are in seconds.
 */
public class TaskDetailsDto {

    private String img;
    private String title;
    private double unitPrice;
    /**
     * Remaining count as an int. A value of 0 reads the same whether none remain or the field was
     * missing.
     */
    private int surplusNum;
    /**
     * Two forms of the end time: text to show and a long in seconds. A difference of 3,600 between
     * two timestamps is one hour, and the value needs multiplying by 1000 for millisecond clocks.
     */
    private String endTimeStr;
    private long endTimeStamp;
    private String classificationName;
    private int auditHour;
    private int deviceType;
    private String missionQrcode;
    private String missionUrl;
    /**
     * Defaults to 0 when missing, which under the codes above reads as "taken and to submit", not
     * -1.
     */
    private int status;
    /**
     * Steps come in the order the data gives them. Nothing ties a step's list position to its num
     * field.
     */
    private List<MissionStepDtosBean> missionStepDtos;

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

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public int getAuditHour() {
        return auditHour;
    }

    public void setAuditHour(int auditHour) {
        this.auditHour = auditHour;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getMissionQrcode() {
        return missionQrcode;
    }

    public void setMissionQrcode(String missionQrcode) {
        this.missionQrcode = missionQrcode;
    }

    public String getMissionUrl() {
        return missionUrl;
    }

    public void setMissionUrl(String missionUrl) {
        this.missionUrl = missionUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MissionStepDtosBean> getMissionStepDtos() {
        return missionStepDtos;
    }

    public void setMissionStepDtos(List<MissionStepDtosBean> missionStepDtos) {
        this.missionStepDtos = missionStepDtos;
    }

    /**
     * One step of a task with its images.
     */
    public static class MissionStepDtosBean {

        /**
         * The step number as sent. It is kept separate from the list index, so display code should
         * use this field rather than position.
         */
        private int num;
        private String explain;
        /**
         * One step may have several images. The field is null, not empty, when absent from the
         * data.
         */
        private List<String> imgUrlList;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }
    }
}
