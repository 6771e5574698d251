package ru.assisttech.sdk;

/** Stand-in for the SDK's payment outcome: the order's state after the web payment. */
public class AssistResult {
    /** The order was not paid (the stand-in's answer unless a test set a payment done). */
    public static final String UNPAID = "UNPAID";
    /** The payment was done. */
    public static final String APPROVED = "APPROVED";

    private final String orderState;

    public AssistResult(String orderState) { this.orderState = orderState; }

    public String getOrderState() { return orderState; }

    public boolean isPositive() { return APPROVED.equals(orderState); }
}
