package com.dalladex.ningguang.event;

/**
 * Posted by the WeChat Pay callback, carrying its result code (0 paid, -2 cancelled, -4 refused).
 */
public class WeChatPay {
    private int payResult;

    public WeChatPay(int payResult) {
        this.payResult = payResult;
    }

    public int getPayResult() {
        return payResult;
    }
}
