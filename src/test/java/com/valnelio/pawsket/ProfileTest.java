/*
 * Robolectric tests for the profile screens: editing name, phone and gender, completing the
 * profile when opened from another flow, and changing the email or password. Each test signs up a
 * new account through Screens, opens a screen with Screens.open and fills it through its binding
 * or view model. It then waits for a banner or for the screen to finish. Finally it checks the
 * server, either by reading the profile through ApiRepository or by trying to sign in through
 * AppRepository. serverProfile and canSignIn block on Await until their callbacks answer.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import app.labels.StringTable;

import com.valnelio.pawsket.binding.ChangePasswordBinding;
import com.valnelio.pawsket.binding.EditEmailBinding;
import com.valnelio.pawsket.binding.EditProfileBinding;
import com.valnelio.pawsket.binding.ProfileEditBinding;
import com.valnelio.pawsket.data.helpers.ApiRepository;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.profile.ProfileActivity;
import com.valnelio.pawsket.ui.view.profile.ProfileViewModel;
import com.valnelio.pawsket.ui.view.profile.change_email.ChangeMailActivity;
import com.valnelio.pawsket.ui.view.profile.change_password.ChangePasswordActivity;
import com.valnelio.pawsket.ui.view.profile.change_password.ChangePasswordViewModel;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileActivity;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static User serverProfile() throws InterruptedException {
        Await<User> profile = new Await<>();
        ApiRepository.getInstance().fetchUserProfile(profile);
        // Fails the test if the fetch reports an error. Otherwise it returns the user the callback
        // delivered.
        assertNull(profile.get().error);
        return profile.result;
    }

    private static boolean canSignIn(String email, String password) throws InterruptedException {
        Await<User> in = new Await<>();
        AppRepository.getInstance().login(new User(email, password), TestServer.resumedOwner(), in);
        // Any error from login counts as a refusal, so the result is true only for a pair the
        // server accepts.
        return in.get().error == null;
    }

    @Test
    public void editedProfileIsSavedOnTheServer() throws Exception {
        Screens.signUpNewAccount();
        ProfileActivity screen = Screens.open(ProfileActivity.class, null);
        ProfileViewModel vm = Screens.viewModel(screen, ProfileViewModel.class);
        // The new account's name is New Customer, so this waits until the profile has loaded
        // before editing it.
        Screens.waitFor(() -> "New Customer".equals(vm.name.get()));

        ProfileEditBinding form = (ProfileEditBinding) screen.getBinding();
        vm.name.set("Renamed Customer");
        vm.phone.set("01012345678");
        // The saved gender is compared with genderText instead of a fixed string, so the test does
        // not depend on the label's wording.
        vm.onGenderSelected(1, 0);
        Screens.click(form.saveButton);
        // A banner with any text ends the wait, and the next line checks that it is the success
        // message.
        Screens.waitFor(() -> Screens.bannerText() != null);
        assertEquals(screen.getString(R.string.msg_success_profile_update), Screens.bannerText());

        // Reads the profile back from the server instead of trusting the view model's fields.
        User saved = serverProfile();
        assertEquals("Renamed Customer", saved.getName());
        assertEquals("01012345678", saved.getPhoneNumber());
        assertEquals(vm.genderText.get(), saved.getGender());
    }

    @Test
    public void birthdayAndGenderRowsShowTheirOwnValues() throws Exception {
        Screens.signUpNewAccount();
        ProfileActivity screen = Screens.open(ProfileActivity.class, null);
        ProfileViewModel vm = Screens.viewModel(screen, ProfileViewModel.class);
        Screens.waitFor(() -> "New Customer".equals(vm.name.get()));
        vm.onGenderSelected(1, 0);
        // Lets the bound rows update after the gender selection.
        Screens.settle();

        ProfileEditBinding form = (ProfileEditBinding) screen.getBinding();
        // contentLayout is the row whose tap opens the gender picker, emailText the one that opens the date picker.
        assertEquals(vm.genderText.get(), Screens.find(form.contentLayout, android.widget.TextView.class).getText().toString());
        assertEquals(vm.birthday.get(), form.emailText.getText().toString());
    }

    @Test
    public void completingTheProfileSavesThePhoneAndReturnsToTheCaller() throws Exception {
        Screens.signUpNewAccount();
        Bundle fromAutoship = new Bundle();
        // Sets a flag under a key looked up in StringTable. With it, the screen is expected to
        // finish with RESULT_OK after saving.
        fromAutoship.putBoolean(StringTable.lookup(-21722478486531L), true);
        EditProfileActivity screen = Screens.open(EditProfileActivity.class, fromAutoship);
        EditProfileViewModel vm = Screens.viewModel(screen, EditProfileViewModel.class);
        Screens.waitFor(() -> "New Customer".equals(vm.name.get()));

        ((EditProfileBinding) screen.getBinding()).phoneInput.setText("01098765432");
        // Typing into phoneInput must reach phoneNumber through the binding before saving, which
        // this checks.
        assertEquals("01098765432", vm.phoneNumber.get());
        vm.saveProfile();
        // Saving is expected to close the screen, so the test blocks until the activity is
        // finishing.
        Screens.waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("01098765432", serverProfile().getPhoneNumber());
    }

    @Test
    public void changedEmailIsTheOneToSignInWith() throws Exception {
        String old = Screens.signUpNewAccount();
        ChangeMailActivity screen = Screens.open(ChangeMailActivity.class, null);
        EditEmailBinding form = (EditEmailBinding) screen.getBinding();
        // nanoTime makes the address differ on each run, so it does not collide with an account
        // made earlier.
        String next = "moved" + System.nanoTime() + "@example.com";
        form.emailField.getInputET().setText(next);
        form.confirmEmailField.getInputET().setText(next);
        Screens.click(form.submitButton);
        Screens.waitFor(() -> Screens.bannerText() != null);
        assertEquals(screen.getString(2131952362), Screens.bannerText());

        assertEquals(next, serverProfile().getEmail());
        // secret12 is the password these tests assume the new account was created with.
        assertTrue(canSignIn(next, "secret12"));
        // The old address must no longer sign in.
        assertTrue(!canSignIn(old, "secret12"));
    }

    @Test
    public void changedPasswordIsTheOneToSignInWith() throws Exception {
        String email = Screens.signUpNewAccount();
        ChangePasswordActivity screen = Screens.open(ChangePasswordActivity.class, null);
        ChangePasswordBinding form = (ChangePasswordBinding) screen.getBinding();
        form.currentPasswordField.getInputET().setText("secret12");
        form.newPasswordField.getInputET().setText("fresh456");
        form.confirmPasswordField.getInputET().setText("fresh456");
        Screens.click(form.submitButton);
        Screens.waitFor(() -> Screens.bannerText() != null);
        assertEquals(screen.getString(2131952362), Screens.bannerText());

        assertTrue(canSignIn(email, "fresh456"));
        assertTrue(!canSignIn(email, "secret12"));
    }

    @Test
    public void mismatchedOrWrongPasswordsChangeNothing() throws Exception {
        String email = Screens.signUpNewAccount();
        ChangePasswordActivity screen = Screens.open(ChangePasswordActivity.class, null);
        ChangePasswordViewModel vm = Screens.viewModel(screen, ChangePasswordViewModel.class);
        vm.oldPassword.set("secret12");
        vm.newPassword.set("fresh456");
        vm.confirmPassword.set("fresh457");
        // The confirmation differs from the new password, so changePassword is expected to set
        // newPasswordError.
        vm.changePassword();
        Screens.settle();
        assertEquals(screen.getString(2131952214), vm.newPasswordError.get());

        // Second attempt: matching new passwords but a wrong current one.
        vm.oldPassword.set("wrong999");
        vm.confirmPassword.set("fresh456");
        vm.changePassword();
        Screens.settle();
        assertNotNull(vm);
        // The original password still works, and neither attempted change took effect.
        assertTrue(canSignIn(email, "secret12"));
        assertTrue(!canSignIn(email, "fresh456"));
    }
}
