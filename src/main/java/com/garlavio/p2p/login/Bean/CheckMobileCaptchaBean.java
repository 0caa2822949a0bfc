/*
 * Plain holder for a reply with code, verificationSign and message strings, each read and written
 * through a getter and setter pair with no checks on the values.
 */
package com.garlavio.p2p.login.Bean;

public class CheckMobileCaptchaBean {

    private String code;
    private String verificationSign;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVerificationSign() {
        return verificationSign;
    }

    public void setVerificationSign(String verificationSign) {
        this.verificationSign = verificationSign;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
