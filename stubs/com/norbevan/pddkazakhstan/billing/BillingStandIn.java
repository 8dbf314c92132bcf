/*
 * Every isPaid call returns one static flag whatever productId is asked about. It is false until
 * setPaid runs and stays set for later tests.
 */
package com.norbevan.pddkazakhstan.billing;

/**
 * Stand-in for the store's billing service, which is not rebuilt here. It answers that nothing
 * is paid; only a test's own call to setPaid can change that.
 */
public class BillingStandIn
{
    private static boolean paid;

    public static boolean isPaid(String productId)
    {
        return paid;
    }

    public static void setPaid(boolean value)
    {
        paid = value;
    }
}
