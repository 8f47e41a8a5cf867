/*
 * A mutable holder of the user's seven fields, each with a getter and a setter; the strings start
 * null and the counts 0. It defines no equals, so tests compare its fields as a list. UserManager
 * keeps the current one in memory and Storage keeps it as JSON text, which UserTest shows reloads
 * with equal fields.
 */
package com.lansarex.kingm.bean;

/**
 * The signed-in user, stored as JSON.
 */
public class User {

    private String name;
    private String id;
    private String head;
    private int gold;
    private int coin;
    private int pippyBank;
    private int continueSign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPippyBank() {
        return pippyBank;
    }

    public void setPippyBank(int pippyBank) {
        this.pippyBank = pippyBank;
    }

    public int getContinueSign() {
        return continueSign;
    }

    public void setContinueSign(int continueSign) {
        this.continueSign = continueSign;
    }
}
