/*
 * Describes one task the user has taken, joining the task fields that TaskDetailsDto also carries
 * with the user's own submission. The steps reuse TaskDetailsDto.MissionStepDtosBean, so a change
 * to that nested class changes both DTOs. contentExplainDtos pairs each question with its answer,
 * and accountMissionDto holds the submission record. Every field is plain and unchecked: lists and
 * nested objects are null when the data omits them, and numbers are zero.
 */
package com.melbelia.feitengguest.dto;

import java.util.List;

/**
 * A task I took, with its questions and my submission record.
 */
public class MyTaskDetailDto {

    private String img;
    private String title;
    /**
     * The same double price field that TaskListDto, MyTaskDto and TaskDetailsDto carry.
     */
    private double unitPrice;
    /**
     * The classification as display text, not the int id that ClassificationDto uses.
     */
    private String classificationName;
    /**
     * A whole number only; it reads as 0 when the data omits it.
     */
    private int auditHour;
    /**
     * endTimeStr and endTimeStamp give the end twice: as text ready to show and as a long to
     * compute with. TaskDetailsDto states that its times are in seconds, but no unit is stated
     * here, so check before mixing the two.
     */
    private String endTimeStr;
    private long endTimeStamp;
    /**
     * An int code with no values defined in this class; it reads as 0 when absent.
     */
    private int deviceType;
    /**
     * missionQrcode and missionUrl are independent strings, and either may be null.
     */
    private String missionQrcode;
    private String missionUrl;
    /**
     * A single string, unlike the per-step image lists in missionStepDtos.
     */
    private String imgExplain;
    private int submitType;
    /**
     * Uses the nested type of TaskDetailsDto, so one piece of step-handling code can read steps
     * from both DTOs. A field added to that bean appears in both.
     */
    private List<TaskDetailsDto.MissionStepDtosBean> missionStepDtos;
    /**
     * Each entry pairs a question with its answer. Compare this list with the five fixed answer
     * slots in AccountMissionDtoBean, which can hold at most five answers.
     */
    private List<ContentExplainDtosBean> contentExplainDtos;
    /**
     * Null when the data has no submission object, so check it before reading status, answers or
     * refuseCause.
     */
    private AccountMissionDtoBean accountMissionDto;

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

    public String getImgExplain() {
        return imgExplain;
    }

    public void setImgExplain(String imgExplain) {
        this.imgExplain = imgExplain;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public List<TaskDetailsDto.MissionStepDtosBean> getMissionStepDtos() {
        return missionStepDtos;
    }

    public void setMissionStepDtos(List<TaskDetailsDto.MissionStepDtosBean> missionStepDtos) {
        this.missionStepDtos = missionStepDtos;
    }

    public List<ContentExplainDtosBean> getContentExplainDtos() {
        return contentExplainDtos;
    }

    public void setContentExplainDtos(List<ContentExplainDtosBean> contentExplainDtos) {
        this.contentExplainDtos = contentExplainDtos;
    }

    public AccountMissionDtoBean getAccountMissionDto() {
        return accountMissionDto;
    }

    public void setAccountMissionDto(AccountMissionDtoBean accountMissionDto) {
        this.accountMissionDto = accountMissionDto;
    }

    /**
     * One question of the task and the answer typed for it.
     */
    public static class ContentExplainDtosBean {

        /**
         * explain is the question text and content is the answer. Both are null until set.
         */
        private String explain;
        private String content;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * My submission: the answers, images and review status.
     */
    public static class AccountMissionDtoBean {

        /**
         * A separate int with no codes of its own in this class. MyTaskDto documents 0 to 4 for
         * its status field, and a missing value here reads as 0.
         */
        private int status;
        /**
         * content through content5 are five fixed slots rather than a list, so at most five
         * answers fit, and an unused slot stays null.
         */
        private String content;
        private String content2;
        private String content3;
        private String content4;
        private String content5;
        /**
         * All image addresses in one String rather than a list like
         * MissionStepDtosBean.imgUrlList.
         */
        private String imgUrls;
        /**
         * Text explaining a rejection; null when the data carries none.
         */
        private String refuseCause;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getContent3() {
            return content3;
        }

        public void setContent3(String content3) {
            this.content3 = content3;
        }

        public String getContent4() {
            return content4;
        }

        public void setContent4(String content4) {
            this.content4 = content4;
        }

        public String getContent5() {
            return content5;
        }

        public void setContent5(String content5) {
            this.content5 = content5;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getRefuseCause() {
            return refuseCause;
        }

        public void setRefuseCause(String refuseCause) {
            this.refuseCause = refuseCause;
        }
    }
}
