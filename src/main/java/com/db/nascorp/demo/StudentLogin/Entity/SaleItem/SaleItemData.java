/*
 * Gson model for one sale item line. Every field, prices, quantity and amount included, is a
 * String, so numbers arrive exactly as the server formats them. Any arithmetic or sorting needs
 * parsing first, and a missing or malformed value only shows up at that point.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SaleItem;

import com.google.gson.annotations.SerializedName;

public class SaleItemData {

    @SerializedName("itemName")
    private String itemName;

    /**
     * A String, not a number: a JSON number such as 12.5 is still accepted, because Gson's string
     * adapter reads a numeric token as its text.
     */
    @SerializedName("unitPrice")
    private String unitPrice;

    @SerializedName("unit")
    private String unit;

    @SerializedName("date")
    private String date;

    @SerializedName("amount")
    private String amount;

    @SerializedName("quantity")
    private String quantity;

    /**
     * Taken as sent; nothing here checks it against unitPrice times quantity.
     */
    @SerializedName("totalPrice")
    private String totalPrice;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
