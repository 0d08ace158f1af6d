// Stand-in for the payment SDK's start-up request used by PayOnlineActivity (not served here): keeps its values.
package com.phonepe.checkout;

public class InitServiceReq {

    private String payToken;
    private boolean stageLive;

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setStageLive(boolean stageLive) {
        this.stageLive = stageLive;
    }

    public boolean isStageLive() {
        return stageLive;
    }
}
