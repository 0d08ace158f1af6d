// Stand-in for the payment SDK's checkout page request used by PayOnlineActivity (not served here): keeps its values.
package com.phonepe.checkout;

public class CheckoutPageRequest {

    private String payToken;
    private String flowId;

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        return flowId;
    }
}
