package ru.assisttech.sdk;

/**
 * Stand-in for the payment provider SDK's payment request: the fields the app fills in before it
 * starts a web payment.
 */
public class AssistPaymentData {
    private String merchantId;
    private String orderNumber;
    private String orderAmount;
    private String orderCurrency;

    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public String getMerchantId() { return merchantId; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderAmount(String orderAmount) { this.orderAmount = orderAmount; }
    public String getOrderAmount() { return orderAmount; }
    public void setOrderCurrency(String orderCurrency) { this.orderCurrency = orderCurrency; }
    public String getOrderCurrency() { return orderCurrency; }
}
