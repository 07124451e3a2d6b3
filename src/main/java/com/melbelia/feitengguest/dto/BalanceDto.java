/*
 * Holds three figures shown together in one wallet summary. The two money amounts are doubles and
 * the apprentice count is an int. Each stays 0 when the data leaves it out.
 */
package com.melbelia.feitengguest.dto;

/**
 * The balance, the number of apprentices and the commission earned from them.
 */
public class BalanceDto {

    private double balance;
    private int recommendNum;
    private double commission;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }
}
