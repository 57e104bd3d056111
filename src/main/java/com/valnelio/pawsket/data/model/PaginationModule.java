/*
 * Generic page wrapper: the page's data, read from a "data" or "products" key, plus the page count
 * and item total the server reports.
 */
package com.valnelio.pawsket.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaginationModule<T> implements Serializable {

    @SerializedName(value = "data", alternate = "products")
    private T data;
    @SerializedName("total_page_count")
    private int lastPageNo;
    @SerializedName("count")
    private int totalCount;

    /**
     * Leaves both counts at 0, so getLastPageNo returns 0 for a wrapper built this way.
     */
    public PaginationModule(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getLastPageNo() {
        // When the server gives a total but no page count, divides the total by 12 and rounds up:
        // 25 items gives ceil(25 / 12.0) = 3. Otherwise it returns the stored page count, which is
        // 0 when both values are 0.
        return totalCount > 0 && lastPageNo == 0 ? (int) Math.ceil(totalCount / 12.0) : lastPageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public PaginationModule(T data, int lastPageNo, int totalCount) {
        this.data = data;
        this.lastPageNo = lastPageNo;
        this.totalCount = totalCount;
    }
}
