/*
 * Keeps the account screen's views in step with an AccountViewModel and routes their clicks back
 * to it. When an observable field of the view model changes, it sets its bit in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock, rereads only the matching
 * fields and pushes them into the views. Setting a new view model, or calling invalidateAll, sets
 * a bit that every update mask includes, so all values are reread. Click listeners are attached on
 * a pass that carries the invalidateAll bit, and each reports a fixed source id to onItemClick,
 * which reads the current view model at click time.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;

/**
 * Binds the account screen to an AccountViewModel. Each clickable view gets a ClickListener that
 * carries a source id. Every click comes back through onItemClick, which switches
 * on that id.
 */
public class AccountBindingImpl2 extends AccountBinding2 implements ClickListener.Callback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression still get fixed slots, 14 to 16, in the
        // bindings array, so the constructor can hand them to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_logged_out, 14);
        sViewsWithIds.put(R.id.layout_faq_1, 15);
        sViewsWithIds.put(R.id.layout_policy_link, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view tree into a 17-slot array, slots 0 to 16, which the private
     * constructor unpacks by index.
     */
    public AccountBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AccountBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields, ids 0 to 5, matching the cases in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 6
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Throws if no binding component was supplied, because executeBindings later calls
        // mBindingComponent.getViewBindings() to attach most click listeners.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the tags that mapBindings used to find each view; they are not needed once the
        // array is built.
        this.loginButton.setTag(null);
        this.cardLoggedIn.setTag(null);
        this.contactCard.setTag(null);
        this.faqCard.setTag(null);
        this.faqCard2.setTag(null);
        this.imageProfile.setTag(null);
        // Slot 0 is the root scroll view, held here because the parent constructor takes no
        // argument for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewMenu.setTag(null);
        this.textFaq1Subtitle.setTag(null);
        this.textHeader.setTag(null);
        this.textFaq2.setTag(null);
        this.textFaq1.setTag(null);
        this.textPhone.setTag(null);
        this.textUsername.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.valnelio.pawsket.listener.ClickListener(this, 6);
        // Each listener carries this binding and a fixed source id; onItemClick switches on that
        // id, so an id here must match a case there.
        mCallback4 = new com.valnelio.pawsket.listener.ClickListener(this, 4);
        mCallback3 = new com.valnelio.pawsket.listener.ClickListener(this, 3);
        mCallback7 = new com.valnelio.pawsket.listener.ClickListener(this, 7);
        mCallback2 = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        mCallback5 = new com.valnelio.pawsket.listener.ClickListener(this, 5);
        mCallback1 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // Schedules the first bind; without it no value or click listener reaches the views until
        // something changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value: 0x80 is part of
                // every mask in executeBindings, so this one bit makes every block run, including
                // the click listener setup.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set; executeBindings clears the flags, so this turns false after
        // a pass until the next change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id this class uses for viewModel, the same one passed to notifyPropertyChanged
        // in setViewModel; any other id returns false so the caller knows the variable is not
        // handled here.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.main.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.main.account.AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask, so the next pass rereads every field from the new
            // view model and re-registers on its observables; the 0x80-only click setup does not
            // rerun, since clicks read this.viewModel when they happen.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration for the observable that
        // changed; each case sets the matching bit from the flag map, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelText2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelText3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelText4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFlag5((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText0(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object change, BR._all, marks the field dirty; the base class schedules a
        // rebind when this returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 feeds the 0xc1 mask, which reloads the profile image.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag1(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 feeds the 0xc2 mask, which updates the visibility of loginButton and
                    // cardLoggedIn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText2(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 feeds the 0xc4 mask, which rereads email into textPhone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText3(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 feeds the 0xc8 mask, which rebuilds the textUsername greeting.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText4(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 feeds the 0xd0 mask for textHeader.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag5(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x20 feeds the 0xe0 mask for the loading state of loginButton.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model; when it is null, every derived
        // value keeps its default of null or false.
        com.valnelio.pawsket.ui.view.main.account.AccountViewModel ViewModel = this.viewModel;
        ItemListAdapter ViewModelAdapter = null;
        java.lang.String ViewModelTextLoginGreetingGetValueGreetingName = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelName = null;
        java.lang.String ViewModelNameGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelHeader = null;
        java.lang.String ViewModelHeaderGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelEmail = null;
        java.lang.String ViewModelEmailGetValue = null;
        androidx.databinding.ObservableBoolean ViewModelLoading = null;
        boolean ViewModelLoadingGetValue = false;
        androidx.databinding.ObservableBoolean ViewModelLoggedIn = null;
        boolean ViewModelLoggedInGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPhoto = null;
        java.lang.String ViewModelPhotoGetValue = null;

        // 0xff covers all eight flags, and each inner mask is one field bit plus 0x40 and 0x80.
        // For example, a name change sets only 0x8: 0x8 & 0xc8 is nonzero, so the name block runs,
        // while 0x8 & 0xc2 is zero, so loggedIn is neither reread nor rebound.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.photo
                        ViewModelPhoto = ViewModel.photo;
                    }
                    // Registers the photo observable under id 0 and drops any listener on a
                    // previous one; with a null view model, null is passed and nothing stays
                    // registered.
                    updateRegistration(0, ViewModelPhoto);


                    if (ViewModelPhoto != null) {
                        // read ViewModel.photo.get()
                        ViewModelPhotoGetValue = ViewModelPhoto.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loggedIn
                        ViewModelLoggedIn = ViewModel.loggedIn;
                    }
                    updateRegistration(1, ViewModelLoggedIn);


                    if (ViewModelLoggedIn != null) {
                        // read ViewModel.loggedIn.get()
                        ViewModelLoggedInGetValue = ViewModelLoggedIn.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.email
                        ViewModelEmail = ViewModel.email;
                    }
                    updateRegistration(2, ViewModelEmail);


                    if (ViewModelEmail != null) {
                        // read ViewModel.email.get()
                        ViewModelEmailGetValue = ViewModelEmail.get();
                    }
            }
            // adapter is read as a plain field with no registration, so only a new view model or
            // invalidateAll picks up a changed adapter.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.adapter
                        ViewModelAdapter = ViewModel.adapter;
                    }
            }
            // The greeting is built even when the name is null, and string concatenation then
            // places the word null after the greeting.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.name
                        ViewModelName = ViewModel.name;
                    }
                    updateRegistration(3, ViewModelName);


                    if (ViewModelName != null) {
                        // read ViewModel.name.get()
                        ViewModelNameGetValue = ViewModelName.get();
                    }


                    // greeting text followed by the name
                    ViewModelTextLoginGreetingGetValueGreetingName = this.textUsername.getResources().getString(2131951864) + " " + ViewModelNameGetValue;
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.header
                        ViewModelHeader = ViewModel.header;
                    }
                    updateRegistration(4, ViewModelHeader);


                    if (ViewModelHeader != null) {
                        // read ViewModel.header.get()
                        ViewModelHeaderGetValue = ViewModelHeader.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {




                    if (ViewModel != null) {
                        // read ViewModel.loading
                        ViewModelLoading = ViewModel.loading;
                    }
                    updateRegistration(5, ViewModelLoading);


                    if (ViewModelLoading != null) {
                        // read ViewModel.loading.get()
                        ViewModelLoadingGetValue = ViewModelLoading.get();
                    }
            }
        }
        // Both views take the same loggedIn value, so they show or hide together.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.loginButton, ViewModelLoggedInGetValue);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.cardLoggedIn, ViewModelLoggedInGetValue);
        }
        // loginButton takes its listener through its own setter; the other views go through the
        // binding component's view bindings, which is why the constructor requires that component.
        if ((dirtyFlags & 0x80L) != 0) {

            this.loginButton.setClickListener(mCallback1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.contactCard, mCallback2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.faqCard, mCallback4);
            this.mBindingComponent.getViewBindings().bindClickListener(this.faqCard2, mCallback3);
            this.mBindingComponent.getViewBindings().bindClickListener(this.textFaq1Subtitle, mCallback6);
            this.mBindingComponent.getViewBindings().bindClickListener(this.textFaq2, mCallback7);
            this.mBindingComponent.getViewBindings().bindClickListener(this.textFaq1, mCallback5);
        }
        // The loading state is false when the view model or its loading field is null.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.loginButton.setIsLoading(ViewModelLoadingGetValue);
        }
        // A null photo value is passed through as is, with null as the third argument and a
        // drawable from a fixed resource as the fourth.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindCircularImageUrl(this.imageProfile, ViewModelPhotoGetValue, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageProfile.getContext(), 2131231000));
        }
        // A null view model passes a null adapter to the list.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerViewMenu, ViewModelAdapter);
        }
        // Header and email text fall back to null when the view model or the field is null.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, ViewModelHeaderGetValue);
        }
        // textPhone shows the email field.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPhone, ViewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUsername, ViewModelTextLoginGreetingGetValueGreetingName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies this.viewModel into a local first, so the null check and the call use
        // the same reference; with no view model the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // AccountViewModel viewModel
                com.valnelio.pawsket.ui.view.main.account.AccountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 is the loginButton listener.
                    viewModel.logout2();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // AccountViewModel viewModel
                com.valnelio.pawsket.ui.view.main.account.AccountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 2 is the contactCard listener.
                    viewModel.openTerms2();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // AccountViewModel viewModel
                com.valnelio.pawsket.ui.view.main.account.AccountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 3 is the faqCard2 listener.
                    viewModel.openFaq();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // AccountViewModel viewModel
                com.valnelio.pawsket.ui.view.main.account.AccountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 4 is the faqCard listener.
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // BaseViewModel viewModel
                com.valnelio.pawsket.ui.base.BaseViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // Cases 5 to 7 hold the view model as BaseViewModel, so openTerms and openPrivacy
                // are called through that type.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 5 is textFaq1; id 6, textFaq1Subtitle, calls the same method.
                    viewModel.openTerms();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // BaseViewModel viewModel
                com.valnelio.pawsket.ui.base.BaseViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openTerms();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // BaseViewModel viewModel
                com.valnelio.pawsket.ui.base.BaseViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 7 is the textFaq2 listener.
                    viewModel.openPrivacy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
            flag 0 (0x1L): viewModel.photo
            flag 1 (0x2L): viewModel.loggedIn
            flag 2 (0x4L): viewModel.email
            flag 3 (0x8L): viewModel.name
            flag 4 (0x10L): viewModel.header
            flag 5 (0x20L): viewModel.loading
            flag 6 (0x40L): viewModel
            flag 7 (0x80L): invalidateAll
        flag mapping end*/
}
