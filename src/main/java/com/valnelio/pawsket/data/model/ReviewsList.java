/*
 * Maps a paged review listing from JSON: top-level counts, a star value and a page total, the list
 * of Review entries, and per-rate counts in StarCount. Every field is public and read directly,
 * with no getters. Each Review nests its User and one Comments reply, and that reply in turn nests
 * an Admin.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsList {


    /**
     * Expose only matters when the Gson instance excludes fields that lack it. In that setup
     * starCount, which has no Expose, would stay null.
     */
    @Expose
    @SerializedName("count_comment")
    public int count_comment;
    @Expose
    @SerializedName("count")
    public int count;
    /**
     * Read from the "count_star" key and stored as a float, unlike the int counts around it.
     */
    @Expose
    @SerializedName("count_star")
    public float count_start;
    @Expose
    @SerializedName("total_page_count")
    public int total_page_count;
    @Expose
    @SerializedName("data")
    public List<Review> data;
    @SerializedName("stars_count")
    public List<StarCount> starCount;

    public static class Review {

        @Expose
        @SerializedName("user")
        public User user;
        /**
         * "comments" maps to a single Comments object, not a list, so each review holds at most
         * one reply.
         */
        @Expose
        @SerializedName("comments")
        public Comments replays;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("comment")
        public String comment;
        @Expose
        @SerializedName("country_id")
        public int country_id;
        @Expose
        @SerializedName("rate")
        public float rate;
        @Expose
        @SerializedName("created_at")
        public String created_at;
        @Expose
        @SerializedName("id")
        public int id;
    }

    public static class Admin{
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("type")
        public String type;
    }

    public static class Comments{


        @Expose
        @SerializedName("admin")
        public Admin admin;
        @Expose
        @SerializedName("comment")
        public String comment;
        /**
         * The "parent" key is read as an int id.
         */
        @Expose
        @SerializedName("parent")
        public int parent;
        @Expose
        @SerializedName("rate")
        public int rate;
        @Expose
        @SerializedName("id")
        public int id;

    }
    /**
     * Pairs a "rate" value with a "count". The fields have no Expose, so they are skipped under
     * the same Gson setup as starCount.
     */
    public static class StarCount{
        @SerializedName("rate")
        public int rate;
        @SerializedName("count")
        public int count;
    }

}
