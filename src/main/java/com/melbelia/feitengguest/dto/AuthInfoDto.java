/*
 * Holds identity-verification data: a name, a certificate number, four image strings and two int
 * codes that this class never interprets. Each field is private and has a plain getter and setter
 * with no validation or conversion. Until they are set, strings are null and ints are 0.
 */
package com.melbelia.feitengguest.dto;

public class AuthInfoDto {

    private String certificateBackImg;
    private String certificateFrontImg;
    private String certificateNumber;
    /**
     * The field, getter and setter all use the spelling handBacktImg, so any code that maps fields
     * by name must use that exact spelling.
     */
    private String handBacktImg;
    private int handCertificateSetting;
    private String handFrontImg;
    private String name;
    private int status;

    public String getCertificateBackImg() {
        return certificateBackImg;
    }

    public void setCertificateBackImg(String certificateBackImg) {
        this.certificateBackImg = certificateBackImg;
    }

    public String getCertificateFrontImg() {
        return certificateFrontImg;
    }

    public void setCertificateFrontImg(String certificateFrontImg) {
        this.certificateFrontImg = certificateFrontImg;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getHandBacktImg() {
        return handBacktImg;
    }

    public void setHandBacktImg(String handBacktImg) {
        this.handBacktImg = handBacktImg;
    }

    public int getHandCertificateSetting() {
        return handCertificateSetting;
    }

    public void setHandCertificateSetting(int handCertificateSetting) {
        this.handCertificateSetting = handCertificateSetting;
    }

    public String getHandFrontImg() {
        return handFrontImg;
    }

    public void setHandFrontImg(String handFrontImg) {
        this.handFrontImg = handFrontImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
