/*
 * Holds one wallet entry: an amount, a type code, the cause text and a time already formatted as a
 * string.
 */
package com.melbelia.feitengguest.dto;

/**
 * One wallet entry; type 1 task commission, 3 apprentice task, other withdrawal.
 */
public class WalletLogDto {

    private double amount;
    /**
     * A missing type reads as 0, which under the codes above falls into "other", meaning
     * withdrawal. A type of 2 does the same.
     */
    private int type;
    private String causeContent;
    private String createTime;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCauseContent() {
        return causeContent;
    }

    public void setCauseContent(String causeContent) {
        this.causeContent = causeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
