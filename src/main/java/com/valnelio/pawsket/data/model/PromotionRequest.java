/*
 * Carries a promotion code and, optionally, the cart products that go with it. Both can be set
 * through a constructor or replaced later through the setters.
 */
package com.valnelio.pawsket.data.model;

import java.util.List;

public class PromotionRequest {
    private List<CartProduct> cartProducts;
    private String code;

    /**
     * With this constructor, cartProducts stays null until setCartProducts is called.
     */
    public PromotionRequest(String code) {
        this.code = code;
    }

    public List<CartProduct> getCartProducts() {
        return this.cartProducts;
    }

    public String getCode() {
        return this.code;
    }

    public void setCartProducts(List<CartProduct> cartProducts) {
        this.cartProducts = cartProducts;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PromotionRequest(String code, List<CartProduct> cartProducts) {
        this.code = code;
        this.cartProducts = cartProducts;
    }
}
