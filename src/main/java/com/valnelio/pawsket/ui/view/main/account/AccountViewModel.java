/*
 * Drives the account tab: it builds the menu rows according to the signed-in state, gives them to
 * an ItemListAdapter, and maps each clicked row by its title resource to navigation, a bottom
 * sheet, an activity or a web page. The host fragment, reached through getBinding() as an
 * AccountHost, supplies the ViewModelStore for the sheet view models and the serving-area view
 * model. On start the header text is set, and on first resume a signed-in user's profile is loaded
 * into name, photo and email. logout2 signs out remotely, then clears the local session and
 * reopens MainActivity.
 */
package com.valnelio.pawsket.ui.view.main.account;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.ui.view.addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.settings.language.LanguageViewModel;
import com.valnelio.pawsket.ui.view.settings.notification.NotificationViewModel;
import com.valnelio.pawsket.util.ScreenNames;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.viewmodel.ViewModelFactory;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;

public class AccountViewModel extends BaseViewModel<AccountHost> implements OnItemClickListener {

    public ObservableField<String> header = new ObservableField<>(h.b.a.a.a(-5105250018307L));
    /**
     * Field initializers run before the constructor body, so this value is set before
     * populateMenuItems. The menu therefore reflects the sign-in state at construction, and this
     * class never re-reads it.
     */
    public ObservableBoolean loggedIn = new ObservableBoolean(isUserLoggedIn());

    public ObservableField<String> name = new ObservableField<>(h.b.a.a.a(-5135314789379L));
    public ObservableField<String> photo = new ObservableField<>(h.b.a.a.a(-5131019822083L));
    public ObservableField<String> email = new ObservableField<>(h.b.a.a.a(-5126724854787L));

    public ItemListAdapter<AccountMenuItem> adapter;

    private final ArrayList<AccountMenuItem> items = new ArrayList<>();

    public AccountViewModel(Class<?> viewClass) {
        super(viewClass);

        populateMenuItems();
        // Built after the rows are filled, with this view model passed as the click listener, so
        // row clicks arrive at onItemClick.
        adapter = new ItemListAdapter<>(items, this);
    }

    /**
     * ViewModelProvider reuses one instance per class in the host fragment's store, so reopening
     * the same sheet gets the same view model. Its router and lifecycle owner are set before it is
     * returned.
     */
    private <V extends BaseViewModel<NA>, NA extends ScreenView> V getViewModel(Class<V> classViewModel) {
        final V viewModel = new ViewModelProvider(getBinding().getViewModelStore(), new ViewModelFactory(getClass())).get(classViewModel);

        viewModel.setRouter(isFullScreen());
        viewModel.setLifecycleOwner(getLifecycleOwner());

        return viewModel;
    }

    private void populateMenuItems() {
        // Cleared first, so a repeated call does not append duplicate rows.
        items.clear();

        // Signed-in users get five extra rows (a header and four entries) above the settings
        // section; signed-out users see only the settings and support sections.
        if (loggedIn.get()) {
            items.add(new AccountMenuItem(R.string.account_header));
            items.add(new AccountMenuItem(R.string.self_edit_menu, R.drawable.menu_edit));
            items.add(new AccountMenuItem(R.string.menu_my_pets, R.drawable.menu_pets));
            items.add(new AccountMenuItem(R.string.menu_my_addresses, R.drawable.menu_addresses));
            items.add(new AccountMenuItem(R.string.address_menu, R.drawable.menu_payments));
        }

        items.add(new AccountMenuItem(R.string.settings_header));
        items.add(new AccountMenuItem(R.string.service_area, R.drawable.menu_payments));
        items.add(new AccountMenuItem(R.string.help_button, R.drawable.menu_help));
        items.add(new AccountMenuItem(R.string.change_password, R.drawable.menu_password));
        items.add(new AccountMenuItem(R.string.leg_header));
        items.add(new AccountMenuItem(R.string.contact_support, R.drawable.menu_contactus));
    }

    protected String getHeaderText() {
        // Joins the formatted validate_header text, a separator string and getHeaderSuffix, which
        // a subclass can override to change the ending.
        return CommonUtils.getFormattedTextString(R.string.validate_header, h.b.a.a.a(-5152494658563L)) + h.b.a.a.a(-5156789625859L) +
                getHeaderSuffix();
    }

    protected String getHeaderSuffix() {
        return h.b.a.a.a(-5122429887491L);
    }

    /**
     * Passes the url and title to the web view destination as two string extras in a Bundle.
     */
    private void openWebPage2(String url, final String title) {
        final Bundle extras = new Bundle();
        extras.putString(h.b.a.a.a(-4516839498755L), url);
        extras.putString(h.b.a.a.a(-6475344585731L), title);

        navigateTo(R.id.webview_nav, extras);
    }

    public void openSupport() {
        showToast(h.b.a.a.a(-6496819422211L));
        trackSimpleEvent(h.b.a.a.a(-6548359029763L));
    }

    public void logout2() {
        // loading is cleared in both callbacks, so the indicator stops whether the request
        // succeeds or fails.
        loading.set(true);

        getUserManager().logout(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                loading.set(false);

                // Track the logout event
                trackSimpleEvent(h.b.a.a.a(-5337178252291L));

                // On success the steps run in this order: track the event, log out of Intercom,
                // clear the local session, then reopen MainActivity. The local session is cleared
                // only after the remote logout succeeds.
                Intercom.client().logout();

                // Remove all the login information from the session
                getUserManager().clearSession();

                openScreen(MainActivity.class, null);
            }

            @Override
            public void onError(ApiError error) {
                loading.set(false);
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    public void openTerms2() {
        showSnack(h.b.a.a.a(-4924861391875L));
    }

    public void openPrivacyPolicy() {
        showSnack(h.b.a.a.a(-4783127471107L));
    }

    public void openProfileEdit() {
        showSheet(R.layout.language_bottom_sheet, getViewModel(LanguageViewModel.class));
    }

    public void openPasswordChange() {
        showSheet(R.layout.preferences_bottom_sheet, getViewModel(NotificationViewModel.class));
    }

    public void openFaq() {
        showSnack(h.b.a.a.a(-4671458321411L));
    }

    @Override
    public void onItemClick(int position, int resId) {
        // position must be a valid index into items. Rows are matched by title resource rather
        // than position, so reordering populateMenuItems keeps each action, and titles with no
        // branch do nothing. For example, the help_button row opens the language sheet, and
        // change_password opens the notification sheet.
        if (items.get(position).getTitleRes() == R.string.self_edit_menu) {
            navigateTo(R.id.profile_nav, null);

        } else if (items.get(position).getTitleRes() == R.string.menu_my_addresses) {
            navigateTo(R.id.addresses_nav, null);

        } else if (items.get(position).getTitleRes() == R.string.menu_my_pets) {
            navigateTo(R.id.pets_nav, null);

        } else if (items.get(position).getTitleRes() == R.string.service_area) {
            showServingArea(getBinding().getServingAreaViewModel());

        } else if (items.get(position).getTitleRes() == R.string.legal_button) {
            openWebPage2(ScreenNames.helpUrl, getString(R.string.legal_button));

        } else if (items.get(position).getTitleRes() == R.string.rate_us_description) {
            openWebPage2(h.b.a.a.a(-5186854396931L), getString(R.string.rate_us_description));
            trackSimpleEvent(h.b.a.a.a(-5006465770499L));

        } else if (items.get(position).getTitleRes() == R.string.invite_description) {
            openWebPage2(h.b.a.a.a(-5066595312643L), getString(R.string.invite_description));
            trackSimpleEvent(h.b.a.a.a(-4877616751619L));

        } else if (items.get(position).getTitleRes() == R.string.contact_support) {
            openSupport();

        } else if (items.get(position).getTitleRes() == R.string.help_button) {
            openProfileEdit();

        } else if (items.get(position).getTitleRes() == R.string.change_password) {
            openPasswordChange();

        } else if (items.get(position).getTitleRes() == R.string.address_menu) {
            startActivity(AddressesActivity.class, null);
        }
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();

        header.set(getHeaderText());
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        if (loggedIn.get()) {
            // Runs only for signed-in users; on error, name, photo and email keep their previous
            // values.
            getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    String name = user.getName();

                    // A blank name falls back to the first and last names joined by a separator
                    // string.
                    if (CommonUtils.isBlankString(name)) {
                        name = user.getFirstName() + h.b.a.a.a(-5311408448515L) + user.getLastName();
                    }

                    AccountViewModel.this.name.set(name);
                    AccountViewModel.this.photo.set(user.getPhoto());
                    AccountViewModel.this.email.set(user.getEmail());
                }

                @Override
                public void onError(ApiError error) {
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int resId) {
        // View clicks go through ItemClickDispatcher, which receives this listener, the view and
        // the resource id.
        ItemClickDispatcher.dispatchClick(this, view, resId);
    }
}
