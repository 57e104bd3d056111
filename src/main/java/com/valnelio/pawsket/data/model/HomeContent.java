/*
 * Smaller home-screen holder with only sliders and collections; it is built with both lists at
 * once or empty and filled by setters, and an unset list stays null.
 */
package com.valnelio.pawsket.data.model;

import java.util.List;

public class HomeContent {

    private List<Collection> collections;
    private List<Slider> sliders;

    /**
     * Keeps references to the given lists rather than copies.
     */
    public HomeContent(List<Slider> sliders, List<Collection> collections) {
        this.sliders = sliders;
        this.collections = collections;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }

    public HomeContent() {}

}
