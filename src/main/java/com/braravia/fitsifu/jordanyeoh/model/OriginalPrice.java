package com.braravia.fitsifu.jordanyeoh.model;

/**
 * A product's price before a promotion, in one currency: the purchase page shows it struck
 * through next to the store's price.
 */
public class OriginalPrice {
    private final String currency;
    private final double amount;

    public OriginalPrice(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }
}
