/*
 * Holds everything the home screen shows in one object: sliders, pets, collections, brands and
 * categories. It has no serialization annotations and no logic. The lists can be passed in
 * together through the five-list constructor, or set one by one after the no-argument constructor;
 * any list left unset stays null.
 */
package com.valnelio.pawsket.data.model;

import java.util.List;

public class HomeAllContent {


    private List<Brand> brands;
    private List<Category> categories;
    private List<Collection> collections;
    private List<Pet> pets;
    private List<Slider> sliders;

    public HomeAllContent() {
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    public List<Pet> getPets() {
        return pets;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public void setPets(List<Pet> pets) {
        this.pets = pets;
    }

    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }

    /**
     * The parameters come in the order sliders, pets, collections, brands, categories, not the
     * field order. Each list is stored as given and not copied, so later changes to a caller's
     * list also show up here.
     */
    public HomeAllContent(List<Slider> sliders, List<Pet> pets, List<Collection> collections, List<Brand> brands,
            List<Category> categories) {
        this.sliders = sliders;
        this.pets = pets;
        this.collections = collections;
        this.brands = brands;
        this.categories = categories;
    }

}
