/*
 * Abstract base that the screen's binding implementation extends: it hands the root, local field
 * count and illustration view to ServingAreaImageBinding, keeps the screen's views as public
 * fields and leaves storing the view model to the subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;

/**
 * Base of the serving-area screen (serving_area_layout): the illustration and title, the district
 * and sub-district pickers and the confirm button. The view model variable is the one of
 * ServingAreaImageBinding.
 */
public abstract class ServingAreaBinding2 extends ServingAreaImageBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView districtText;
    @NonNull
    public final TextView subDistrictText;
    @NonNull
    public final LoadingButton confirmButton;

    protected ServingAreaBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, TextView titleText, TextView districtText, TextView subDistrictText,
            LoadingButton confirmButton) {
        // The illustration view goes to the superclass and also into this class's own imageView
        // field, so both refer to the same ImageView.
        super(_bindingComponent, _root, _localFieldCount, imageView);
        this.imageView = imageView;
        this.titleText = titleText;
        this.districtText = districtText;
        this.subDistrictText = subDistrictText;
        this.confirmButton = confirmButton;
    }

    @Nullable
    public ServingAreaViewModel getViewModel() {
        // Reads the inherited mViewModel field, so this returns null until a subclass's
        // setViewModel has stored a model.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ServingAreaViewModel viewModel);
}
