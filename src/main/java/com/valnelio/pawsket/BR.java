/*
 * Holds the integer ids that name each bindable variable. The binding classes compare the
 * variableId passed to setVariable against these ids and pass them to notifyPropertyChanged. Each
 * constant is a distinct value from 0 up to 31, so a single int is enough to pick out a variable.
 */
package com.valnelio.pawsket;

/** Written by the data binding compiler in an app build: the ids of the bindable variables. */
public class BR {
    /**
     * Id 0 stands for a change to the whole observed object. The ObservableField and
     * ObservableBoolean values watched by the bindings report their changes under this id, and
     * each onFieldChange shown returns false for any other id.
     */
    public static final int _all = 0;
    public static final int BtnEndDrawableIcon = 1;
    public static final int BtnStartDrawableIcon = 2;
    public static final int altBackgroundDrawable = 3;
    public static final int backgroundDrawable = 4;
    public static final int btnClick = 5;
    public static final int btnStartDrawable = 6;
    public static final int btnText = 7;
    public static final int clickListener = 8;
    public static final int disableEditing = 9;
    public static final int editText = 10;
    public static final int emptyView = 11;
    public static final int filterClickListener = 12;
    public static final int isEnabled = 13;
    public static final int isFilled = 14;
    public static final int isGridStyle = 15;
    public static final int isLoading = 16;
    public static final int isOutlined = 17;
    public static final int isShimmerLoading = 18;
    public static final int isSmall = 19;
    public static final int isSuccess = 20;
    public static final int message = 21;
    public static final int onQueryTextListener = 22;
    public static final int onSearchClickListener = 23;
    public static final int onSearchCloseListener = 24;
    public static final int searchText = 25;
    public static final int shimmerCount = 26;
    public static final int shimmerLayout = 27;
    public static final int sortClickListener = 28;
    public static final int styleClickListener = 29;
    public static final int textAllCaps = 30;
    /**
     * The one id that each setVariable shown accepts; AutoshipDialogItemLayoutBinding also accepts
     * it and hands the value to setItem.
     */
    public static final int viewModel = 31;
}
