/*
 * Describes one slide read from JSON: a type, a main image, and upper, main and lower text lines.
 * The image and each of the three texts is paired with its own URL field. The getters and setters
 * only copy values, with no checks, so whatever the response or a caller sets comes back
 * unchanged, null included.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Slider implements Serializable {
    /**
     * These keys are camelCase ("mainImg", "upperText"), unlike the snake_case keys of the other
     * models, so the JSON names must match them exactly.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    /**
     * "mainImg" and "mainImgUrl" fill mainImage and mainImageUrl. The Java names differ from the
     * keys, so search by key when tracing a server field.
     */
    @SerializedName("mainImg")
    private String mainImage;
    @SerializedName("mainImgUrl")
    private String mainImageUrl;
    @SerializedName("upperText")
    private String upperText;
    @SerializedName("upperTextUrl")
    private String upperTextUrl;
    @SerializedName("mainText")
    private String mainText;
    @SerializedName("mainTextUrl")
    private String mainTextUrl;
    @SerializedName("lowerText")
    private String lowerText;
    @SerializedName("lowerTextUrl")
    private String lowerTextUrl;

    /**
     * The explicit no-argument constructor lets Gson create instances through it before filling
     * the fields.
     */
    public Slider() {
    }

    public int getId() {
        return id;
    }

    public String getLowerText() {
        return lowerText;
    }

    public String getLowerTextUrl() {
        return lowerTextUrl;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getMainText() {
        return mainText;
    }

    public String getMainTextUrl() {
        return mainTextUrl;
    }

    public String getType() {
        return type;
    }

    public String getUpperText() {
        return upperText;
    }

    public String getUpperTextUrl() {
        return upperTextUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLowerText(String lowerText) {
        this.lowerText = lowerText;
    }

    public void setLowerTextUrl(String lowerTextUrl) {
        this.lowerTextUrl = lowerTextUrl;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMainTextUrl(String mainTextUrl) {
        this.mainTextUrl = mainTextUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }

    public void setUpperTextUrl(String upperTextUrl) {
        this.upperTextUrl = upperTextUrl;
    }
}
