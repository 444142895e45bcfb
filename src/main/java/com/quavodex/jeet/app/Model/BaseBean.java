/*
 * Base for the response beans: it carries an error code and a response message, both strings that
 * stay null until set.
 */
package com.quavodex.jeet.app.Model;

public class BaseBean {
    private String errCode, respMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }
}
