/*
 * Robolectric tests of signing in, signing up, password reset, the account tab and logging out,
 * run against the TestServer started before each test. Screens are opened and tapped through the
 * Screens helpers, and fields are filled through each input's EditText. Results are checked in
 * three places: the next activity a screen started, the token in AppPreferences, and data read
 * back from the server through ApiRepository or from the local database. Asynchronous results are
 * collected with Await, whose get() returns a holder with error and result fields, and UI changes
 * are awaited with Screens.waitFor.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.valnelio.pawsket.binding.AccountBinding2;
import com.valnelio.pawsket.binding.ForgotPasswordBinding;
import com.valnelio.pawsket.binding.LoginFragmentBinding;
import com.valnelio.pawsket.binding.SignUpBinding;
import com.valnelio.pawsket.data.helpers.ApiRepository;
import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.login.LoginActivity;
import com.valnelio.pawsket.ui.view.login.LoginViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.account.AccountFragment;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsFragment;
import com.valnelio.pawsket.ui.view.profile.ProfileFragment;
import com.valnelio.pawsket.ui.view.signup.SignupActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Clearing the token after the server starts makes every test begin as a guest, whatever an
     * earlier test signed in as; tests that need an account sign in themselves.
     */
    @Before
    public void startAsGuest() throws Exception {
        TestServer.start();
        AppPreferences.getInstance().clearToken();
    }

    /**
     * Uses peek rather than get, so the started intent stays queued: the waitFor lambda and the
     * assertEquals after it both see the same intent. Returns null while nothing has been started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signInWithEmailSavesTokenSyncsGuestCartAndOpensMain() throws Exception {
        // The local database is emptied first so that the guest cart holds only product 102,
        // quantity 2, when the login happens.
        Await<Void> cleared = new Await<>();
        AppDatabaseRepository.getInstance().clearAllData(cleared);
        assertNull(cleared.get().error);
        BaseProduct guestItem = new BaseProduct("102");
        guestItem.setCartQuantity(2);
        Await<Void> saved = new Await<>();
        AppDatabaseRepository.getInstance().insertProduct(guestItem, saved);
        assertNull(saved.get().error);

        LoginActivity login = Screens.open(LoginActivity.class, null);
        LoginFragmentBinding form = login.getBinding();
        form.emailInput.getInputET().setText("demo@example.com");
        form.passwordInput.getInputET().setText("demo1234");
        Screens.click(form.signupButton); // the "Log in" button (binding_5); loginButton is the Facebook one

        // Login goes through the server, so the test polls until some activity has been started
        // instead of asserting at once.
        Screens.waitFor(() -> nextStarted(login) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertNotNull(AppPreferences.getInstance().getToken());
        // The guest cart item is now in the account's server cart.
        Await<Pair<String, List<BaseProduct>>> serverCart = new Await<>();
        // getCartProducts reports a Pair whose second element is the product list; the match needs
        // both the guest's id and its quantity of 2, so a sync that dropped the quantity would
        // fail.
        ApiRepository.getInstance().getCartProducts(serverCart);
        assertNull(serverCart.get().error);
        assertTrue(serverCart.result.second.stream().anyMatch(p -> "102".equals(p.getId()) && p.getCartQuantity() == 2));
    }

    @Test
    public void emptyEmailAndWrongPasswordKeepTheGuestOnTheLoginScreen() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, null);
        LoginFragmentBinding form = login.getBinding();
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);
        form.emailInput.getInputET().setText("");
        form.passwordInput.getInputET().setText("demo1234");
        Screens.click(form.signupButton);
        // An empty email is caught before any request: emailError holds the formatted empty-field
        // message and loading stays false.
        assertEquals(login.getString(R.string.error_field_empty, login.getString(R.string.email)), viewModel.emailError.get());
        assertFalse(viewModel.loading.get());

        form.emailInput.getInputET().setText("demo@example.com");
        form.passwordInput.getInputET().setText("wrong-password");
        Screens.click(form.signupButton);
        // The refused password brings up a dialog that is closed with its OK label; afterwards
        // there is no token and no screen was started, so the guest stays on login.
        Screens.closeDialogWith(login, "-25085437879299", login.getString(R.string.ok));
        assertFalse(AppPreferences.getInstance().hasToken());
        assertNull(nextStarted(login));
    }

    @Test
    public void anEmptyFieldShowsItsMessageUnderIt() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, null);
        LoginFragmentBinding form = login.getBinding();
        form.emailInput.getInputET().setText("");
        form.passwordInput.getInputET().setText("demo1234");
        Screens.click(form.signupButton);
        // Screens.text looks inside the email input for a view showing that message, and isShown
        // is true only if that view and all its parents are visible.
        assertTrue(Screens.text(form.emailInput, login.getString(R.string.error_field_empty, login.getString(R.string.email))).isShown());
    }

    @Test
    public void backOnTheAccountTabAsksBeforeLoggingOut() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main.findViewById(R.id.nav_account));
        // A locally stored product 103 lets the test tell the two answers apart by the stored
        // product count.
        BaseProduct line = new BaseProduct("103");
        line.setCartQuantity(1);
        Await<Void> saved = new Await<>();
        AppDatabaseRepository.getInstance().insertProduct(line, saved);
        saved.get();
        main.onBackPressed();
        Screens.settle();
        // The first back press only shows the prompt, whose message must be the log_out_alert
        // text.
        assertEquals(main.getString(R.string.log_out_alert), HomeTest.quitDialog(main).messageText.getText().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Answering no closes the prompt and leaves the one stored product in place.
        Screens.click(Screens.text(prompt.getWindow().getDecorView(), main.getString(R.string.no)));
        assertFalse(prompt.isShowing());
        assertEquals(1, Screens.storedProducts().size());

        main.onBackPressed();
        Screens.settle();
        prompt = ShadowDialog.getLatestDialog();
        // Answering yes on the second prompt empties the stored products and finishes
        // MainActivity.
        Screens.click(Screens.text(prompt.getWindow().getDecorView(), main.getString(R.string.yes)));
        assertTrue(Screens.storedProducts().isEmpty());
        assertTrue(main.isFinishing());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void facebookTokenSignsInThroughTheServer() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, null);
        // The Facebook button hands the login to the Facebook SDK's own screen.
        Screens.click(login.getBinding().loginButton);
        assertEquals(com.facebook.FacebookActivity.class.getName(), nextStarted(login));
        // getNextStartedActivity consumes the Facebook intent, so the later nextStarted peeks can
        // see the MainActivity intent that follows.
        shadowOf(login).getNextStartedActivity();
        // What that screen returns reaches the callback LoginActivity registered, which passes the
        // token to the view model.
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);
        // The token is built directly instead of coming back from the Facebook screen: after the
        // token string, application id and user id, the remaining seven arguments are null.
        AccessToken token = new AccessToken("fb-token-1", "123456789", "fb-user-1", null, null, null,
                null, null, null, null);
        viewModel.loginWithFacebook(token);
        Screens.waitFor(() -> nextStarted(login) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(AppPreferences.getInstance().hasToken());
        // The server made an account for this Facebook user and signed it in.
        Await<User> profile = new Await<>();
        ApiRepository.getInstance().fetchUserProfile(profile);
        assertTrue(profile.get().result.getEmail().endsWith("@facebook.invalid"));
    }

    @Test
    public void aRefusedFacebookSignInLetsTheButtonTryAgain() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, null);
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);
        // The server refuses a blank token; its message shows in the banner.
        viewModel.loginWithFacebook(new AccessToken(" ", "123456789", "fb-user-2", null, null, null,
                null, null, null, null));
        // A refused login starts no activity, so the test waits for the banner text instead.
        Screens.waitFor(() -> Screens.bannerText() != null);
        // Tapping the button again must still reach the Facebook screen, which shows the refusal
        // left the button usable.
        Screens.click(login.getBinding().loginButton);
        assertEquals(com.facebook.FacebookActivity.class.getName(), nextStarted(login));
    }

    /**
     * Depth-first search of a view tree for the first view whose data binding is of the given
     * class. It checks the view itself before its children and returns null when nothing matches;
     * the unchecked cast follows the isInstance check.
     */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B findBinding(View view, Class<B> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) return (B) binding;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                B found = findBinding(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void forgotPasswordSheetSendsTheResetRequestForAKnownEmail() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, null);
        assertEquals(login.getString(R.string.forgot_password), login.getBinding().forgotPasswordText.getText().toString());
        Screens.click(login.getBinding().forgotPasswordText);
        // The reset sheet is taken as the latest dialog, and its form binding is found by
        // searching that dialog's window views.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ForgotPasswordBinding form = findBinding(sheet.getWindow().getDecorView(), ForgotPasswordBinding.class);

        // Submitting with the field empty shows invalid_login_txt in the form's error text.
        Screens.click(form.submitButton);
        assertTrue(form.errorText.isShown());
        assertEquals(login.getString(R.string.invalid_login_txt), form.errorText.getText().toString());
        form.emailField.getInputET().setText("nobody@example.com");
        Screens.click(form.submitButton);
        // An address the server does not know brings an error dialog closed with OK, while the
        // sheet itself stays open.
        Screens.closeDialogWith(login, "-25085437879299", login.getString(R.string.ok));
        assertTrue(sheet.isShowing());
        // A well-formed address clears the earlier message.
        assertFalse(form.errorText.isShown());

        form.emailField.getInputET().setText("demo@example.com");
        Screens.click(form.submitButton);
        // A known address makes the sheet close itself once the request succeeds, so the test
        // waits for that rather than asserting at once.
        Screens.waitFor(() -> !sheet.isShowing());
        // Closing the reset sheet brings the login sheet back.
        assertTrue(ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpShowsFieldErrorsThenCreatesTheAccountAndOpensMain() throws Exception {
        SignupActivity signup = Screens.open(SignupActivity.class, null);
        SignUpBinding form = signup.getBinding();
        form.nameInput.getInputET().setText("");
        // With the first name empty the submit is refused: the field_is_required message appears
        // in that input's edittext_message view, and no screen starts.
        Screens.click(form.submitButton);
        assertEquals(signup.getString(R.string.field_is_required, signup.getString(R.string.first_name)),
                ((TextView) form.nameInput.findViewById(R.id.edittext_message)).getText().toString());
        assertNull(nextStarted(signup));

        form.nameInput.getInputET().setText("Nora");
        form.codeInput.getInputET().setText("Baker");
        form.emailInput.getInputET().setText("nora.baker@example.com");
        form.phoneInput.getInputET().setText("01012345678");
        form.passwordInput.getInputET().setText("secret12");
        // With every field filled the account is created and Main opens; the profile fetched for
        // the new session must carry the entered e-mail.
        Screens.click(form.submitButton);
        Screens.waitFor(() -> nextStarted(signup) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(signup));
        Await<User> profile = new Await<>();
        ApiRepository.getInstance().fetchUserProfile(profile);
        assertEquals("nora.baker@example.com", profile.get().result.getEmail());
    }

    /**
     * The account tab's fragment, hosted alone: any BaseBindingActivity can be its host (MainActivity's
     * home tab, which MainActivity always builds, is another job's screen).
     */
    private AccountFragment openAccountTabAsDemoUser(Activity[] host) throws Exception {
        // Signs in first, then hosts the fragment in a LoginActivity. commitNow attaches the
        // fragment before settle runs, and the host goes back to the caller through the
        // one-element array.
        Screens.signIn("demo@example.com", "demo1234");
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        AccountFragment account = new AccountFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        Screens.settle();
        host[0] = activity;
        return account;
    }

    @Test
    public void accountTabShowsTheUserAndOpensTheAddressList() throws Exception {
        Activity[] host = new Activity[1];
        AccountFragment account = openAccountTabAsDemoUser(host);
        AccountBinding2 screen = account.getBinding();
        // textPhone is expected to show the e-mail once the profile has loaded, so the test polls
        // for it before checking the greeting and the logged-in card.
        Screens.waitFor(() -> screen.textPhone.getText().toString().equals("demo@example.com"));
        assertEquals(account.getString(R.string.hello) + " Demo Customer", screen.textUsername.getText().toString());
        assertEquals(View.VISIBLE, screen.cardLoggedIn.getVisibility());

        // The menu RecyclerView is laid out at 1080 by 4000 so its rows exist as views before the
        // address row is searched by its label.
        View addressesRow = Screens.text(Screens.layOut(screen.recyclerViewMenu, 1080, 4000), account.getString(R.string.address_menu));
        assertNotNull(addressesRow);
        addressesRow.performClick();
        assertEquals(AddressesActivity.class.getName(), nextStarted(host[0]));
    }

    @Test
    public void accountRowsOpenEditProfileMyPetsAndMyAddresses() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // can be tapped at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] rows = {R.string.self_edit_menu, R.string.menu_my_pets, R.string.menu_my_addresses};
        Class<?>[] screens = {ProfileFragment.class, MyPetsFragment.class, AddressesActivity.class};
        // rows and screens are parallel arrays. Each row passes if its screen is the fragment now
        // shown or the activity started next.
        for (int i = 0; i < rows.length; i++) {
            Screens.click(main.findViewById(R.id.nav_account)); // the tab, or back to its menu when tapped again
            RecyclerView menu = ((AccountFragment) Screens.shownFragment(main)).getBinding().recyclerViewMenu;
            Screens.click(Screens.text(Screens.layOut(menu, 1080, 4000), main.getString(rows[i])));
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(Screens.shownFragment(main))
                    || screens[i].getName().equals(nextStarted(main)));
        }
    }

    @Test
    public void guestStripOpensLogInAndSignUp() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Screens.click(Screens.text(main.getBinding().contentContainer, main.getString(R.string.login)));
        // getNextStartedActivity consumes the login intent, so the later peek can only see the
        // sign-up one.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screen.pause().resume(); // back from the login screen
        Screens.click(Screens.text(main.getBinding().contentContainer, main.getString(R.string.sign_up)));
        assertEquals(SignupActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void logOutFromTheAccountTabClearsTheSessionAndReopensMainAsGuest() throws Exception {
        Activity[] host = new Activity[1];
        AccountFragment account = openAccountTabAsDemoUser(host);
        AccountBinding2 screen = account.getBinding();
        // The session exists before the tap, so the later checks show the button ended it.
        assertTrue(AppPreferences.getInstance().hasToken());
        BaseProduct cartItem = new BaseProduct("103");
        cartItem.setCartQuantity(1);
        Await<Void> saved = new Await<>();
        // A local cart row is added so that a cart count of 0 afterwards shows logout emptied the
        // local cart.
        AppDatabaseRepository.getInstance().insertProduct(cartItem, saved);
        assertNull(saved.get().error);

        Screens.click(screen.loginButton); // the Log out button (binding_6)
        Screens.waitFor(() -> nextStarted(host[0]) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(host[0]));
        assertFalse(AppRepository.getInstance().isLoggedIn());
        Await<Integer> cartRows = new Await<>();
        // fetchCartCount is given a fresh CompositeDisposable; the count must be 0 even though
        // product 103 was stored before logging out.
        AppRepository.getInstance().fetchCartCount(new CompositeDisposable(), cartRows);
        assertEquals(Integer.valueOf(0), cartRows.get().result);
    }
}
