/*
 * Serializable response envelope holding a status code, a message and a string field t. Code 200
 * counts as success and 400 as needing login.
 */
package com.lansarex.kingm.base;

import java.io.Serializable;

public class NetBase implements Serializable {

    private int code;
    private String msg;
    private String t;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getT() {
        return this.t;
    }

    public final boolean isSuccess() {
        return this.code == 200;
    }

    public final boolean needLogin() {
        return this.code == 400;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setT(String t) {
        this.t = t;
    }
}
