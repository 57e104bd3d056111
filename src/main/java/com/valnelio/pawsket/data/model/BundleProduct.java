/*
 * Plain in-memory holder for a named bundle of products with its old and new price. It has no JSON
 * or Room annotations, so it is filled through the constructor and setters.
 */
package com.valnelio.pawsket.data.model;

import com.valnelio.pawsket.data.model.product.Product;

import java.io.Serializable;
import java.util.List;

public class BundleProduct implements Serializable {

    public BundleProduct(String catName, float oldPrice, float newPrice, List<Product> bundleProducts) {
        // The catName argument becomes the bundle name, and the product list is kept as the same
        // reference that was passed in.
        this.bundleName = catName;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.bundleProducts = bundleProducts;
    }

    private String bundleName;
    private float oldPrice;
    private float newPrice;

    private List<Product> bundleProducts;

    public String getBundleName() {
        return bundleName;
    }

    public List<Product> getBundleProducts() {
        return bundleProducts;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setBundleProducts(List<Product> bundleProducts) {
        this.bundleProducts = bundleProducts;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }
}
