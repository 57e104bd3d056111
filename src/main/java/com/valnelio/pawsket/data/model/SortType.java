/*
 * Defines the allowed sort modes as view ids from R. The SortBy IntDef lets Android lint flag an
 * int argument annotated with it that is not one of the five.
 */
package com.valnelio.pawsket.data.model;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;

import com.valnelio.pawsket.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SortType {
    /**
     * Each value is the generated id of the matching view, so a handler can pass a clicked item's
     * id straight through as the sort mode.
     */
    @IdRes
    public static final int NO_SORTING = R.id.id_sort_by_no_sort;
    @IdRes
    public static final int SORT_BY_NAME_FROM_A_TO_Z = R.id.id_sort_by_name_from_a_to_z;
    @IdRes
    public static final int SORT_BY_NAME_FROM_Z_TO_A = R.id.id_sort_by_name_from_z_to_a;
    @IdRes
    public static final int SORT_BY_PRICE_FROM_HIGH_TO_LOW = R.id.id_sort_by_price_from_high_to_low;
    @IdRes
    public static final int SORT_BY_PRICE_FROM_LOW_TO_HIGH = R.id.id_sort_by_price_from_low_to_high;

    /**
     * CLASS retention keeps the annotation out of runtime reflection, so it serves only build-time
     * checks.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({NO_SORTING, SORT_BY_NAME_FROM_A_TO_Z, SORT_BY_NAME_FROM_Z_TO_A,
            SORT_BY_PRICE_FROM_HIGH_TO_LOW, SORT_BY_PRICE_FROM_LOW_TO_HIGH})
    public @interface SortBy {
    }
}
