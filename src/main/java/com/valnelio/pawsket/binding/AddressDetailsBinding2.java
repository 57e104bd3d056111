/*
 * Keeps an address form's views and an AddressFormViewModel in step in both directions. Change
 * callbacks from the view model's observables only set bits in mDirtyFlags. executeBindings later
 * takes those bits, re-reads only the matching observables and pushes their values into the edit
 * fields, error messages, labels, map and save button. Typing flows back through
 * InverseBindingListener fields that write straight into the current Address object. Clicks come
 * back through five ClickListener objects and are turned into view model calls. Text watchers and
 * click listeners are attached only when the full-invalidation bit is set, which the constructor's
 * call to invalidateAll guarantees once.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.BR;

/**
 * Binds AddressFormViewModel to the address form layout. Each observable read from the view model
 * has a local field id (0 to 17, ten of them in use: see the flag mapping at the end), and its
 * dirty bit is 1 << id. Bit 18 marks a new view model and bit 19 a full invalidation. Click handlers come back through onItemClick by source id.
 */
public class AddressDetailsBinding2 extends AddressDetailsBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    /**
     * There are no included layouts, so mapBindings builds no nested bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a view id to its slot in the bindings array. Views listed here are located by id rather
     * than by a binding tag while mapBindings walks the view tree.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Slots 14 and 15 are then cast to TextView and handed to the superclass constructor along
        // with the tagged views.
        VIEW_IDS.put(com.valnelio.pawsket.R.id.headerView, 14);
        VIEW_IDS.put(com.valnelio.pawsket.R.id.subtitleText, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * This is slot 2 of the bindings array and is held only by this class. Its clicks go through
     * mCallback1, source id 1, which ends in openLocationPicker.
     */
    @NonNull
    private final android.widget.Button saveButton2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each ClickListener carries a source id that onItemClick switches on. Id 5 is set on
     * saveButton and ends in saveAddress.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 2 is bound to titleText, so clicking that label calls showDistrictPicker.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 3 is bound to subtitleText, so clicking that label calls showCityPicker.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 4 is bound to actionButton and calls openLocationPicker, the same action as source
     * id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to streetField in executeBindings. Each text change copies the field's value into
     * Address.title, the same property executeBindings writes into streetField.
     */
    private androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
        // The view model is read at call time rather than captured, so after setViewModel the
        // listener writes into the new model's address.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.title
            //         is viewModel.address.setTitle(value)
            java.lang.String streetNameReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(streetField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressStreetNameJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            // Any null link in viewModel, then address, then the Address value makes the change
            // drop silently. Nothing is stored, and no exception reaches the text watcher.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressStreetNameJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressStreetNameJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        // The value is written into the Address object itself rather than through
                        // ObservableField.set. Local field 5 is therefore not notified, and the
                        // text the user is typing is not pushed back into the field.
                        viewModelAddressGet.setTitle(((java.lang.String) (streetNameReturn)));
                    }
                }
            }
        }
    };
    /**
     * Attached to cityField. Text changes are copied into Address.buildingNumber, the value that
     * executeBindings places in cityField.
     */
    private androidx.databinding.InverseBindingListener buildingNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.buildingNumber
            //         is viewModel.address.setBuildingNumber(value)
            java.lang.String cityReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(cityField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressBuildingNumberJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressBuildingNumberJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressBuildingNumberJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        viewModelAddressGet.setBuildingNumber(((java.lang.String) (cityReturn)));
                    }
                }
            }
        }
    };
    /**
     * Attached to stateField. Text changes are copied into Address.flatNumber, mirroring the
     * forward binding of flatNumber into stateField.
     */
    private androidx.databinding.InverseBindingListener flatNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.flatNumber
            //         is viewModel.address.setFlatNumber(value)
            java.lang.String stateReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(stateField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressFlatNumberJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressFlatNumberJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressFlatNumberJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        viewModelAddressGet.setFlatNumber(((java.lang.String) (stateReturn)));
                    }
                }
            }
        }
    };
    /**
     * Attached to zipField. Text changes are copied into Address.floorNumber, the value
     * executeBindings shows in zipField.
     */
    private androidx.databinding.InverseBindingListener floorNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.floorNumber
            //         is viewModel.address.setFloorNumber(value)
            java.lang.String zipReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(zipField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressFloorNumberJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressFloorNumberJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressFloorNumberJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        viewModelAddressGet.setFloorNumber(((java.lang.String) (zipReturn)));
                    }
                }
            }
        }
    };
    /**
     * Attached to countryField. Text changes are copied into Address.specialLandMark, which
     * executeBindings also shows in phoneField.
     */
    private androidx.databinding.InverseBindingListener specialLandMarkListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.specialLandMark
            //         is viewModel.address.setSpecialLandMark(value)
            java.lang.String countryReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(countryField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressSpecialLandMarkJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressSpecialLandMarkJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressSpecialLandMarkJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        viewModelAddressGet.setSpecialLandMark(((java.lang.String) (countryReturn)));
                    }
                }
            }
        }
    };
    /**
     * Serves phoneField, a plain android.widget.EditText. It therefore reads the text with
     * TextViewBindingAdapter.getTextString instead of EditTextBindings, and it is fired through
     * the TextWatcher set up by setTextWatcher.
     */
    private androidx.databinding.InverseBindingListener specialLandMarkTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.specialLandMark
            //         is viewModel.address.setSpecialLandMark(value)
            java.lang.String phoneReturn =
                    androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressSpecialLandMarkJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressSpecialLandMarkJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressSpecialLandMarkJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        // Both phoneField and countryField write this same property. Because the
                        // write bypasses the ObservableField, the other field shows the new value
                        // only after address is set again or a full rebind runs.
                        viewModelAddressGet.setSpecialLandMark(((java.lang.String) (phoneReturn)));
                    }
                }
            }
        }
    };
    /**
     * Attached to notesField. Text changes are copied into Address.streetName, the value that
     * executeBindings places in notesField.
     */
    private androidx.databinding.InverseBindingListener streetNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.streetName
            //         is viewModel.address.setStreetName(value)
            java.lang.String notesReturn =
                    com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(notesField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = AddressDetailsBinding2.this.viewModel;
            // viewModel.address != null
            boolean viewModelAddressStreetNameJavaLangObjectNull = false;
            // viewModel.address
            androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
            // viewModel.address.get()
            com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAddress = viewModel.address;

                viewModelAddressStreetNameJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressStreetNameJavaLangObjectNull) {




                    viewModelAddressGet = viewModelAddress.get();
                    if (viewModelAddressGet != null) {
                        viewModelAddressGet.setStreetName(((java.lang.String) (notesReturn)));
                    }
                }
            }
        }
    };

    /**
     * Asks mapBindings for 16 slots, indices 0 to 15. Tagged views and the two ids in VIEW_IDS
     * fill those slots, and the private constructor then distributes them.
     */
    public AddressDetailsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }
    /**
     * The superclass receives most views by slot index. Slots 0 and 2 are kept here because only
     * this class touches scrollView and saveButton2.
     */
    private AddressDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the count of observable local fields, ids 0 to 17 (ten of them registered), as
        // used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 18
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[13]
            , (android.widget.Button) bindings[12]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[3]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[7]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[9]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[8]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[6]
            , (com.google.android.gms.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // Fails early when no AppBindingComponent was supplied. executeBindings depends on
        // mBindingComponent.getViewBindings() to attach four click listeners and would otherwise
        // reach a null component there.
        this.ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        // Clearing the binding tags after mapping leaves the views' tag slot free, and the tags
        // are no longer needed to find the views.
        this.saveButton.setTag(null);
        this.actionButton.setTag(null);
        this.streetField.setTag(null);
        this.cityField.setTag(null);
        this.stateField.setTag(null);
        this.zipField.setTag(null);
        this.countryField.setTag(null);
        this.phoneField.setTag(null);
        this.notesField.setTag(null);
        this.mapView.setTag(null);
        // Slot 0 is the root of the layout. setRootTag below links that root back to this binding
        // object.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.saveButton2 = (android.widget.Button) bindings[2];
        this.saveButton2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Records this binding on the root view so that the view can be mapped back to this
        // binding object later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // The ids given here must match the cases in onItemClick. A listener created with an id
        // that has no case would do nothing when clicked.
        mCallback5 = new com.valnelio.pawsket.listener.ClickListener(this, 5);
        mCallback2 = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        mCallback3 = new com.valnelio.pawsket.listener.ClickListener(this, 3);
        mCallback4 = new com.valnelio.pawsket.listener.ClickListener(this, 4);
        // Sets the full-invalidation bit, which is the only way the block that attaches text
        // watchers and click listeners in executeBindings ever runs.
        invalidateAll();
    }

    /**
     * Plain assignment is enough here. Every mask tested in executeBindings contains bit 19, so
     * 0x80000 alone makes each block run, and any field bits already pending are covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Only schedules the rebind. executeBindings runs later, so the views do not change until
        // that pass happens.
        requestRebind();
    }

    /**
     * Any pending bit, whether from one field or from a full invalidation, counts. No included
     * bindings exist, so the flags are the only thing to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 31. A caller setting variables generically can then see
     * that the variable does not belong to this layout. A value of the wrong type fails with
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 18, so the next executeBindings pass reads the new
     * instance. Bit 18 alone does not re-attach the listeners, which read this.viewModel
     * themselves when they fire.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 18 appears in every field mask. For example, 0x40000 passes the masks 0xc0001,
            // 0xc0020 and 0xe0000, so every field is re-read and re-registered against the new
            // model.
            mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that property 31 changed, before the view rebind is
        // requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Receives callbacks from the observables registered under local ids. A true result marks the
     * binding dirty, and the superclass then requests a rebind. Ids 0 to 17 match the ids passed
     * to updateRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFloorNumberError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFloorNumberValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFlatNumberError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBuildingNumberError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsStreetNameValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsLocationButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelSpecialLandMarkError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelStreetNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelIsFlatNumberValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelIsBuildingNumberValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelSelectedDistrict((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsSpecialLandMarkValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelIsTitleValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelTitleError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelActionButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 17 changes nothing and requests no rebind.
        return false;
    }
    /**
     * Take floorError.set(...) as an example. ObservableField notifies with field id BR._all, so
     * local id 0 lands here and sets 0x1. executeBindings sees 0x1 inside the mask 0xc0001,
     * re-reads floorError and rewrites zipField's message. Any other field id returns false.
     */
    private boolean onChangeViewModelFloorNumberError(androidx.databinding.ObservableField<java.lang.String> ViewModelFloorNumberError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFloorNumberValid(androidx.databinding.ObservableBoolean ViewModelIsFloorNumberValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlatNumberError(androidx.databinding.ObservableField<java.lang.String> ViewModelFlatNumberError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBuildingNumberError(androidx.databinding.ObservableField<java.lang.String> ViewModelBuildingNumberError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStreetNameValid(androidx.databinding.ObservableBoolean ViewModelIsStreetNameValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only replacing the Address object inside the ObservableField reaches this handler. Setters
     * called on the Address object itself do not, since the Address is never registered.
     */
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> ViewModeladdress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40000... no: sets 0x40, which the mask 0xc0040 turns into a new loading state on
     * saveButton in the next pass.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelisLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLocationButtonVisible(androidx.databinding.ObservableBoolean ViewModelIsLocationButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialLandMarkError(androidx.databinding.ObservableField<java.lang.String> ViewModelSpecialLandMarkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCity(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreetNameError(androidx.databinding.ObservableField<java.lang.String> ViewModelStreetNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFlatNumberValid(androidx.databinding.ObservableBoolean ViewModelIsFlatNumberValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBuildingNumberValid(androidx.databinding.ObservableBoolean ViewModelIsBuildingNumberValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDistrict(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedDistrict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSpecialLandMarkValid(androidx.databinding.ObservableBoolean ViewModelIsSpecialLandMarkValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleValid(androidx.databinding.ObservableBoolean ViewModelIsTitleValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleError(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 is tested with the mask 0xe0000, so a label change re-reads saveLabel and updates the
     * save button's text.
     */
    private boolean onChangeViewModelActionButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelActionButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It first reads every needed value into locals, then writes to the
     * views only for the masks whose bits are set. A field whose bit is clear keeps its current
     * view state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under one lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelFloorNumberError = null;
        java.lang.String viewModelFloorNumberErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFlatNumberError = null;
        java.lang.String viewModelFlatNumberErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBuildingNumberError = null;
        java.lang.String viewModelBuildingNumberErrorGet = null;
        androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Address> viewModelAddress = null;
        com.valnelio.pawsket.data.model.Address viewModelAddressGet = null;
        java.lang.String viewModelAddressTitle = null;
        java.lang.String viewModelAddressStreetName = null;
        java.lang.String viewModelAddressBuildingNumber = null;
        java.lang.String viewModelAddressSpecialLandMark = null;
        java.lang.String viewModelAddressFlatNumber = null;
        java.lang.String viewModelAddressFloorNumber = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedCity = null;
        java.lang.String viewModelSelectedCityGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStreetNameError = null;
        java.lang.String viewModelStreetNameErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedDistrict = null;
        java.lang.String viewModelSelectedDistrictGet = null;
        android.view.View.OnClickListener viewModelMapClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleError = null;
        java.lang.String viewModelTitleErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelActionButtonText = null;
        java.lang.String viewModelActionButtonTextGet = null;
        // The field is read once, so every value in this pass comes from the same view model even
        // if setViewModel runs on another thread meanwhile.
        com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


        // The mask 0xfffff covers bits 0 to 19, which is every bit the handlers, setViewModel and
        // invalidateAll can set.
        if ((dirtyFlags & 0xfffffL) != 0) {


                // Each mask joins a field's own bit with bits 18 and 19. A null viewModel leaves
                // the local null, and zipField's message is then bound with null.
                if ((dirtyFlags & 0xc0001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.floorError
                            viewModelFloorNumberError = viewModel.floorError;
                        }
                        // Registration runs even when viewModel is null. Passing null drops the
                        // listener kept for local id 0, so an old model's floorError stops marking
                        // this binding dirty after a swap.
                        updateRegistration(0, viewModelFloorNumberError);


                        if (viewModelFloorNumberError != null) {
                            // read viewModel.floorError.get()
                            viewModelFloorNumberErrorGet = viewModelFloorNumberError.get();
                        }
                }
                if ((dirtyFlags & 0xc0004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.flatError
                            viewModelFlatNumberError = viewModel.flatError;
                        }
                        updateRegistration(2, viewModelFlatNumberError);


                        if (viewModelFlatNumberError != null) {
                            // read viewModel.flatError.get()
                            viewModelFlatNumberErrorGet = viewModelFlatNumberError.get();
                        }
                }
                if ((dirtyFlags & 0xc0008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.buildingError
                            viewModelBuildingNumberError = viewModel.buildingError;
                        }
                        updateRegistration(3, viewModelBuildingNumberError);


                        if (viewModelBuildingNumberError != null) {
                            // read viewModel.buildingError.get()
                            viewModelBuildingNumberErrorGet = viewModelBuildingNumberError.get();
                        }
                }
                // One bit covers all six Address properties. Replacing the Address object
                // refreshes all seven text fields together, including phoneField.
                if ((dirtyFlags & 0xc0020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.address;
                        }
                        updateRegistration(5, viewModelAddress);


                        if (viewModelAddress != null) {
                            // read viewModel.address.get()
                            viewModelAddressGet = viewModelAddress.get();
                        }


                        // With a null Address, every property local stays null, and the fields are
                        // then bound with null values.
                        if (viewModelAddressGet != null) {
                            // read viewModel.address.title
                            viewModelAddressTitle = viewModelAddressGet.getTitle();
                            // read viewModel.address.streetName
                            viewModelAddressStreetName = viewModelAddressGet.getStreetName();
                            // read viewModel.address.buildingNumber
                            viewModelAddressBuildingNumber = viewModelAddressGet.getBuildingNumber();
                            // read viewModel.address.specialLandMark
                            viewModelAddressSpecialLandMark = viewModelAddressGet.getSpecialLandMark();
                            // read viewModel.address.flatNumber
                            viewModelAddressFlatNumber = viewModelAddressGet.getFlatNumber();
                            // read viewModel.address.floorNumber
                            viewModelAddressFloorNumber = viewModelAddressGet.getFloorNumber();
                        }
                }
                // When viewModel is null, the loading state stays false, so saveButton leaves its
                // loading state.
                if ((dirtyFlags & 0xc0040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelIsLoading = viewModel.loading;
                        }
                        updateRegistration(6, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.loading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                }
                // Feeds subtitleText. The value is read only when bit 9, bit 18 or bit 19 is set.
                if ((dirtyFlags & 0xc0200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedCity
                            viewModelSelectedCity = viewModel.selectedCity;
                        }
                        updateRegistration(9, viewModelSelectedCity);


                        if (viewModelSelectedCity != null) {
                            // read viewModel.selectedCity.get()
                            viewModelSelectedCityGet = viewModelSelectedCity.get();
                        }
                }
                // Feeds the message shown under notesField, matching the streetName text that
                // notesField carries.
                if ((dirtyFlags & 0xc0400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.streetError
                            viewModelStreetNameError = viewModel.streetError;
                        }
                        updateRegistration(10, viewModelStreetNameError);


                        if (viewModelStreetNameError != null) {
                            // read viewModel.streetError.get()
                            viewModelStreetNameErrorGet = viewModelStreetNameError.get();
                        }
                }
                // Feeds the text of titleText, whose clicks open the district picker.
                if ((dirtyFlags & 0xc2000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedDistrict
                            viewModelSelectedDistrict = viewModel.selectedDistrict;
                        }
                        updateRegistration(13, viewModelSelectedDistrict);


                        if (viewModelSelectedDistrict != null) {
                            // read viewModel.selectedDistrict.get()
                            viewModelSelectedDistrictGet = viewModelSelectedDistrict.get();
                        }
                }
                // 0xc0000 has no bit of its own because onSaveClickListener is a plain field. A new
                // listener reaches mapView only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0xc0000L) != 0) {

                        // When viewModel is null, a null listener is passed to bindMapClick for
                        // mapView.
                        if (viewModel != null) {
                            // read viewModel.onSaveClickListener
                            viewModelMapClickListener = viewModel.onSaveClickListener;
                        }
                }
                // The mask 0xd0000 equals 0x80000 | 0x40000 | 0x10000, so titleError is re-read on
                // a full invalidation, on a new view model, or on flag 16.
                if ((dirtyFlags & 0xd0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleError
                            viewModelTitleError = viewModel.titleError;
                        }
                        updateRegistration(16, viewModelTitleError);


                        if (viewModelTitleError != null) {
                            // read viewModel.titleError.get()
                            viewModelTitleErrorGet = viewModelTitleError.get();
                        }
                }
                // 0xe0000 = 0x80000 | 0x40000 | 0x20000, the last being saveLabel, flag 17.
                if ((dirtyFlags & 0xe0000L) != 0) {

                        // When viewModel is null, the label stays null and the null is passed to
                        // setBtnText.
                        if (viewModel != null) {
                            // read viewModel.saveLabel
                            viewModelActionButtonText = viewModel.saveLabel;
                        }
                        updateRegistration(17, viewModelActionButtonText);


                        if (viewModelActionButtonText != null) {
                            // read viewModel.saveLabel.get()
                            viewModelActionButtonTextGet = viewModelActionButtonText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe0000L) != 0) {

            // The same mask that guards the read guards this write, so the button text changes
            // only when the label was actually re-read.
            this.saveButton.setBtnText(viewModelActionButtonTextGet);
        }
        // Only bit 19 gets here, so listeners are attached once per invalidateAll and not on
        // setViewModel. The listener objects are final or long-lived fields, so re-attaching would
        // gain nothing.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.saveButton.setClickListener(mCallback5);
            this.mBindingComponent.getViewBindings().bindClickListener(this.actionButton, mCallback4);
            // Each text field gets the inverse listener that writes back the same Address property
            // that the field shows.
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.streetField, titleListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.cityField, buildingNumberListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.stateField, flatNumberListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.zipField, floorNumberListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.countryField, specialLandMarkListener);
            // Only the last argument, the change listener, is given, and TextViewBindingAdapter's
            // watcher calls it on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, specialLandMarkTextListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.notesField, streetNameListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.saveButton2, mCallback1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, mCallback2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.subtitleText, mCallback3);
        }
        // Shows or clears saveButton's loading state from loading.get().
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.saveButton.setIsLoading(viewModelIsLoadingGet);
        }
        // The field-to-property pairing here must stay the same as in the inverse listeners. If
        // they differ, typed text would be written into a different property than the one
        // displayed.
        if ((dirtyFlags & 0xc0020L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.streetField, viewModelAddressTitle);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.cityField, viewModelAddressBuildingNumber);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.stateField, viewModelAddressFlatNumber);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.zipField, viewModelAddressFloorNumber);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.countryField, viewModelAddressSpecialLandMark);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which avoids resetting the cursor while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneField, viewModelAddressSpecialLandMark);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.notesField, viewModelAddressStreetName);
        }
        // Each error message goes to the field that carries the matching property: titleError to
        // streetField, buildingError to cityField, flatError to stateField, floorError to
        // zipField, and streetError to notesField.
        if ((dirtyFlags & 0xd0000L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.streetField, viewModelTitleErrorGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.cityField, viewModelBuildingNumberErrorGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.stateField, viewModelFlatNumberErrorGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.zipField, viewModelFloorNumberErrorGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.notesField, viewModelStreetNameErrorGet);
        }
        // Runs on a new view model or a full invalidation, passing mapView the current
        // onSaveClickListener, which may be null.
        if ((dirtyFlags & 0xc0000L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindMapClick(this.mapView, viewModelMapClickListener);
        }
        // titleText shows the selected district and subtitleText the selected city. Clicking
        // either one opens the matching picker through onItemClick.
        if ((dirtyFlags & 0xc2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSelectedDistrictGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSelectedCityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // An id with no case is ignored. Source ids 1 and 4 trigger the same action from two
        // different views, saveButton2 and actionButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy means the null check and the call see the same object. Without
                // it, a setViewModel(null) between the two could throw. With no view model, the
                // click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Clicking saveButton2 opens the location picker, the same call that case 4
                    // makes for actionButton.
                    viewModel.openLocationPicker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Clicking titleText, the label showing selectedDistrict, opens the district
                    // picker.
                    viewModel.showDistrictPicker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Clicking subtitleText, the label showing selectedCity, opens the city
                    // picker.
                    viewModel.showCityPicker();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Same call as case 1, reached from actionButton.
                    viewModel.openLocationPicker();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel viewModel = this.viewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 5 comes only from saveButton, whose label and loading state are
                    // driven by saveLabel and loading.
                    viewModel.saveAddress();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.floorError
        flag 1 (0x2L): unused
        flag 2 (0x4L): viewModel.flatError
        flag 3 (0x8L): viewModel.buildingError
        flag 4 (0x10L): unused
        flag 5 (0x20L): viewModel.address
        flag 6 (0x40L): viewModel.loading
        flag 7 (0x80L): unused
        flag 8 (0x100L): unused
        flag 9 (0x200L): viewModel.selectedCity
        flag 10 (0x400L): viewModel.streetError
        flag 11 (0x800L): unused
        flag 12 (0x1000L): unused
        flag 13 (0x2000L): viewModel.selectedDistrict
        flag 14 (0x4000L): unused
        flag 15 (0x8000L): unused
        flag 16 (0x10000L): viewModel.titleError
        flag 17 (0x20000L): viewModel.saveLabel
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
    //end
}
