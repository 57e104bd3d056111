/*
 * Gson-mapped model of a named product collection as the server sends it: an image, a sort
 * position, the products on the current page and the paging totals. It is Serializable, so a whole
 * collection can be handed on as one object. Setters exist only for id, order, products and title;
 * the image, page count and total count have no setter and are filled only when the object is
 * deserialized.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.data.model.product.Product;

import java.io.Serializable;
import java.util.List;

public class Collection implements Serializable {

    private String id;

    @SerializedName("image")
    private String imageUrl;
    /**
     * Page count taken straight from the server's "total_page_count"; nothing here derives it from
     * totalCount.
     */
    @SerializedName("total_page_count")
    private int lastPageNo;
    @SerializedName("sortno")
    private int order;
    /**
     * Gson fills this list from either an "items" or a "products" key; if a response has both, the
     * one read last wins.
     */
    @SerializedName(value = "items", alternate = {"products"})
    private List<Product> products;
    @SerializedName("name")
    private String title;
    @SerializedName("count")
    private int totalCount;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLastPageNo() {
        return lastPageNo;
    }

    public int getOrder() {
        return order;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
