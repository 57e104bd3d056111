/*
 * Adds up a list of cart products into an item count and a total cost. Both totals are recomputed
 * on every getter call, so they follow changes to the list or its products.
 */
package com.valnelio.pawsket.data.model;

import com.valnelio.pawsket.data.model.product.BaseProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cart implements Serializable {

    public List<BaseProduct> getCartProducts() {
        // A null list yields a new empty list on each call, so adding to that list does not change
        // the cart.
        return cartProducts ==null? new ArrayList<>(): cartProducts;
    }

    public float getTotalCost() {
        updateTotalCost();
        return totalCost;
    }

    public int getTotalItems() {
        updateItemCount();
        return totalItems;
    }



    private int totalItems;
    private float totalCost;

    private List<BaseProduct> cartProducts;

    public Cart(List<BaseProduct> cartProducts) {
        this.cartProducts = cartProducts;
        updateTotalCost();
        updateItemCount();
    }


    public void setCartProducts(List<BaseProduct> cartProducts) {
        this.cartProducts = cartProducts;
    }

    private void updateItemCount(){
        // With a null list the previous count is kept, which is 0 if it was never computed.
        if( cartProducts ==null ){
            return ;
        }
        this.totalItems = 0;
        for(int i = 0; i< cartProducts.size(); i++){
            totalItems+= cartProducts.get(i).getCartQuantity();
        }
    }

    private void updateTotalCost(){
        if( cartProducts ==null ){
            return ;
        }

        this.totalCost = 0;
        for(int i = 0; i< cartProducts.size(); i++){
            // The discount's rate replaces the price when a discount exists. Example: price 10
            // with quantity 2 and no discount adds 20, and a discount rate of 8 with quantity 1
            // adds 8, for a total of 28.
            totalCost+= (
               cartProducts.get(i).getDiscount()==null?
                     cartProducts.get(i).getPrice():
                     cartProducts.get(i).getDiscount().getDiscountRate()
                    ) * cartProducts.get(i).getCartQuantity();
        }
    }

}
