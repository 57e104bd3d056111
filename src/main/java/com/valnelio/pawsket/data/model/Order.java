/*
 * Order model with Gson names for each field. It holds what is needed to place an order (address
 * id, time section id, cart, payment method) and what comes back for a placed order (receipt,
 * tracking, status, totals). Some getters supply defaults: a fixed table string when there is no
 * delivery estimate, and an empty PromotionResponse when there is no promotion. getStatusValue
 * maps the status text to a small integer step, and setPaymentMethod(boolean) stores one of two
 * fixed payment-method strings. Constant texts and the date pattern come from StringTable lookups.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.BaseProduct;

import app.labels.StringTable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Order implements Serializable {

    /**
     * These status names are read from StringTable once, when the class initialises.
     */
    private static final String ORDER_STATUS_ADDED = StringTable.lookup(-52027767727107L);
    private static final String ORDER_STATUS_IN_PROGRESS = StringTable.lookup(-52070717400067L);
    private static final String ORDER_STATUS_PENDING = StringTable.lookup(-51847379100675L);
    private static final String ORDER_STATUS_SHIPPED = StringTable.lookup(-51916098577411L);
    private static final String ORDER_STATUS_DELIVERING = StringTable.lookup(-51937573413891L);
    private static final String ORDER_STATUS_ARRIVED = StringTable.lookup(-51718530081795L);
    private static final String ORDER_STATUS_CANCELLED = StringTable.lookup(-51778659623939L);

    @SerializedName("address")
    private Address address;
    @SerializedName("address_id")
    private int addressId;
    @SerializedName("cart")
    private List<BaseProduct> cartProducts;
    @SerializedName("delivery_estimate")
    private String deliverTime;
    /**
     * The discount is stored as sent; nothing in this class uses it to compute the totals.
     */
    @SerializedName("discount")
    private float discount;
    @SerializedName("is_autoship")
    private boolean isAutoship;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_tracking")
    private OrderTracking orderTracking;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("promocode")
    private String promocode;
    /**
     * "promocode" holds the code text, while "promocodeDetails" is a separate object that
     * getPromotion never returns as null.
     */
    @SerializedName("promocodeDetails")
    private PromotionResponse promotion;
    @SerializedName("receipt_number")
    private String receiptNumber;
    @SerializedName("schedule_date")
    private String scheduleOrderDate;
    private String shipping = StringTable.lookup(-51112939693059L);
    @SerializedName("shipping_rate")
    private int shippingRate;
    @SerializedName("shipping_rule")
    private String shippingRule;
    @SerializedName("status")
    private String status;
    @SerializedName("time")
    private TimeSection timeSection;
    /**
     * Only the id has a setter; the TimeSection object comes only from the JSON key "time".
     */
    @SerializedName("time_section_id")
    private int timeSectionId;
    /**
     * "final_total_price" and "total_price" are separate server values; this class never derives
     * one from the other.
     */
    @SerializedName("final_total_price")
    private float totalCost;
    @SerializedName("total_price")
    private float totalPrice;

    /**
     * Set when the object is built, to the device's current time formatted with a table-supplied
     * pattern in Locale.US, so the digits do not depend on the device locale. Gson replaces it
     * only when "date" is in the JSON; otherwise a parsed order keeps the time it was parsed.
     */
    @SerializedName("date")
    private String date = new SimpleDateFormat(StringTable.lookup(-50863831589891L), Locale.US).format(Calendar.getInstance().getTime());

    public Address getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public List<BaseProduct> getCartProducts() {
        return cartProducts;
    }

    public String getDate() {
        return date;
    }

    public String getDeliverTime() {
        // Never returns null: a missing estimate is replaced by a fixed table string.
        return deliverTime == null ? StringTable.lookup(-52766502102019L) : deliverTime;
    }

    public float getDiscount() {
        return discount;
    }

    public int getOrderId() {
        return orderId;
    }

    public OrderTracking getOrderTracking() {
        return orderTracking;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPromocode() {
        return promocode;
    }

    public PromotionResponse getPromotion() {
        // Never returns null: with no promotion set, each call returns a new empty
        // PromotionResponse, so changes made to it are not kept on the order.
        return promotion == null ? new PromotionResponse() : promotion;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getScheduleOrderDate() {
        return scheduleOrderDate;
    }

    public String getShipping() {
        return shipping;
    }

    public int getShippingRate() {
        return shippingRate;
    }

    public String getShippingRule() {
        return shippingRule;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compares status with exact, case-sensitive equals, top to bottom, and the first match wins.
     * Any of three strings gives step 1, four further strings give steps 2 to 5, and any other
     * text gives 0. status must be non-null, because equals is called on it directly.
     */
    public int getStatusValue() {
        String status = this.status;
        if (status.equals(StringTable.lookup(-50790817145859L))
                || status.equals(StringTable.lookup(-50833766818819L))
                || status.equals(StringTable.lookup(-50610428519427L))) {
            return 1;
        }
        if (status.equals(StringTable.lookup(-50679147996163L))) {
            return 2;
        }
        if (status.equals(StringTable.lookup(-50700622832643L))) {
            return 3;
        }
        if (status.equals(StringTable.lookup(-52680602756099L))) {
            return 4;
        }
        if (status.equals(StringTable.lookup(-52740732298243L))) {
            return 5;
        }
        return 0;
    }

    public TimeSection getTimeSection() {
        return timeSection;
    }

    public int getTimeSectionId() {
        return timeSectionId;
    }

    public float getTotalCost() {
        return totalCost;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public boolean isAutoship() {
        return isAutoship;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAutoship(boolean isAutoship) {
        this.isAutoship = isAutoship;
    }

    public void setCartProducts(List<BaseProduct> cartProduct) {
        this.cartProducts = cartProduct;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPromotion(PromotionResponse promotion) {
        this.promotion = promotion;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setScheduleOrderDate(String scheduleOrderDate) {
        this.scheduleOrderDate = scheduleOrderDate;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setShippingRate(int shippingRate) {
        this.shippingRate = shippingRate;
    }

    public void setShippingRule(String shippingRule) {
        this.shippingRule = shippingRule;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeSectionId(int timeSectionId) {
        this.timeSectionId = timeSectionId;
    }

    public void setTotalCost(float totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Builds a debug string from the order id, cart, payment method, address id and address, date,
     * time section id, total cost, receipt number and shipping rule, with labels taken from the
     * table. Status, price, discount and promotion are left out.
     */
    @NonNull
    @Override
    public String toString() {
        // address may be null; string concatenation writes it as "null".
        return StringTable.lookup(-52762207134723L) + orderId + StringTable.lookup(-52560343671811L) + cartProducts + StringTable.lookup(-52629063148547L)
                + paymentMethod + '\'' + StringTable.lookup(-52448674522115L) + addressId + StringTable.lookup(-52495919162371L) + address
                + StringTable.lookup(-52276875830275L) + date + '\'' + StringTable.lookup(-52306940601347L)
                + timeSectionId + StringTable.lookup(-52096487203843L) + totalCost + StringTable.lookup(-52143731844099L) + receiptNumber
                + '\'' + StringTable.lookup(-51963343217667L) + shippingRule + '\'' + '}';
    }

    /**
     * Overload of the String setter: true stores one fixed table string and false another,
     * replacing whatever was set before.
     */
    public void setPaymentMethod(boolean isOnline) {
        if (isOnline) {
            paymentMethod = StringTable.lookup(-50949730935811L);
        } else {
            paymentMethod = StringTable.lookup(-50739277538307L);
        }
    }

}
