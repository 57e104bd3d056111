/*
 * Exercises the autoship screens against the test server as the demo user. It covers the tab's
 * list, creating an autoship or refusing an empty name, editing, skipping a delivery, setting a
 * custom date, starting through the payment page, the profile check before starting, stopping,
 * changing products and the address picker's result. Before every test, the configuration is made
 * to hold three repetitions. Helpers at the end build server state through AppRepository and read
 * autoships back via loadAutoshipList. Names carry System.nanoTime so byName finds this test's
 * autoship among earlier ones.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.binding.CreateAutoshipBinding;
import com.valnelio.pawsket.binding.MainNavigationBinding;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.autoship_addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.autoship_addresses.AutoshipAddressesViewModel;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipActivity;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipViewModel;
import com.valnelio.pawsket.ui.view.autoship_edit.AutoshipEditViewModel;
import com.valnelio.pawsket.ui.view.autoship_edit.EditAutoShipActivity;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsActivity;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.autoship.AutoShipFragment;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileActivity;
import com.valnelio.pawsket.ui.view.web.WebActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoshipTest {
    /**
     * The repository singleton shared by all helpers; owner is a resumed lifecycle owner passed
     * with every repository call.
     */
    private final AppRepository repo = AppRepository.getInstance();
    private final LifecycleOwner owner = TestServer.resumedOwner();

    @Before
    public void logIn() throws Exception {
        TestServer.start();
        Screens.signIn("demo@example.com", "demo1234");
        // The configuration (autoship switch, repetitions) is loaded once, as the splash screen does: loading it again
        // replaces the stored repetitions (delete, then insert), and a form opened in between would find none.
        if (storedRepetitions() == 3 && repo.isAutoshipEnabled()) return;
        // Triggers the same configuration load the splash screen runs.
        repo.loadConfiguration();
        Screens.waitFor(() -> repo.isAutoshipEnabled() && storedRepetitions() == 3);
        // After settling, the count is awaited again, because a load still in progress may have
        // deleted the repetitions before inserting them again.
        Screens.settle(50);
        Screens.waitFor(() -> storedRepetitions() == 3);
    }

    /**
     * Counts the stored repetitions, giving 0 when the answer carries no result.
     */
    private int storedRepetitions() throws InterruptedException {
        Await<List<AutoshipRepetition>> stored = new Await<>();
        repo.loadAutoshipRepetitions(owner, stored);
        return stored.get().result == null ? 0 : stored.result.size();
    }

    @Test
    public void autoshipTabListsTheUsersAutoships() throws Exception {
        // Creates an autoship first so the demo user's list is not empty.
        createOnServer("Tab list " + System.nanoTime());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        MainNavigationBinding binding = main.get().getBinding();
        binding.bottomNavigation.setSelectedItemId(R.id.autoship_nav);
        // Looks the fragment up until the navigation has attached it; waitFor hands back the
        // fragment it found.
        AutoShipFragment tab = Screens.waitFor(() -> Screens.fragment(main.get().getSupportFragmentManager(), AutoShipFragment.class));
        Screens.waitFor(() -> tab.getViewModel().itemCount.get() > 0);
        tab.getBinding().executePendingBindings();
        List<Autoship> mine = serverAutoships();
        RecyclerView list = tab.getBinding().recyclerView;
        assertEquals(mine.size(), list.getAdapter().getItemCount());
        // A row holder is created and bound by hand for position 0, so its text can be checked
        // without waiting for layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // The first row shows the name of the first autoship the server lists, so the adapter
        // keeps the server's order.
        assertNotNull(Screens.text(row.itemView, mine.get(0).getName()));
        assertEquals(View.VISIBLE, tab.getBinding().recyclerView.getVisibility());
    }

    @Test
    public void createAutoshipFromTheForm() throws Exception {
        ActivityController<CreateAutoshipActivity> screen = Robolectric.buildActivity(CreateAutoshipActivity.class).setup();
        CreateAutoshipBinding form = screen.get().getBinding();
        CreateAutoshipViewModel vm = form.getViewModel();
        // Addresses and repetitions load asynchronously, and the picks below index into these
        // lists, so both must be non-empty first.
        Screens.waitFor(() -> !vm.addressTitles.isEmpty() && !vm.repetitionNames.isEmpty());
        String name = "Cat food " + System.nanoTime();
        form.nameField.getInputET().setText(name);
        form.addressField.performClick();
        vm.selectAddress(0, 0);
        form.repetitionField.performClick();
        // Repetition index 1 is expected to be saved as repetition id 2.
        vm.selectRepetition(1, 0);
        vm.submit();
        Screens.waitFor(() -> screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        Autoship created = byName(name);
        assertEquals(2, created.getRepetitionId());
    }

    @Test
    public void createAutoshipWithoutANameIsRefused() throws Exception {
        ActivityController<CreateAutoshipActivity> screen = Robolectric.buildActivity(CreateAutoshipActivity.class).setup();
        CreateAutoshipBinding form = screen.get().getBinding();
        CreateAutoshipViewModel vm = form.getViewModel();
        Screens.waitFor(() -> !vm.addressTitles.isEmpty() && !vm.repetitionNames.isEmpty());
        // The count taken before submitting shows afterwards that nothing was created.
        int before = serverAutoships().size();
        form.nameField.getInputET().setText("");
        vm.selectAddress(0, 0);
        vm.selectRepetition(0, 0);
        vm.submit();
        // No screen closes on refusal, so the test settles instead of waiting for a change.
        Screens.settle(15);
        assertEquals(screen.get().getString(R.string.error_name_required), vm.nameError.get());
        assertFalse(screen.get().isFinishing());
        assertEquals(before, serverAutoships().size());
    }

    @Test
    public void editAutoshipNameAndRepetitionAndSave() throws Exception {
        Autoship autoship = createOnServer("Before edit " + System.nanoTime());
        ActivityController<EditAutoShipActivity> screen = openEdit(autoship);
        AutoshipEditViewModel vm = editModel(screen);
        // Edits start only after all three repetitions and the addresses are listed.
        Screens.waitFor(() -> vm.repetitionNames.size() == 3 && !vm.addressTitles.isEmpty());
        String name = "After edit " + System.nanoTime();
        screen.get().getBinding().etName.getInputET().setText(name);
        vm.showRepetitionDialog();
        // Repetition index 2 is expected to be saved as id 3, one more than the index, as in the
        // create test.
        vm.onRepetitionSelected(2, 0);
        vm.showAddressDialog();
        vm.onAddressSelected(0, 0);
        vm.saveAutoship();
        // Saving closes nothing the test can wait for, so it polls the server until the new name
        // appears.
        Screens.waitFor(() -> serverAutoships().stream().anyMatch(a -> name.equals(a.getName())));
        assertEquals(3, byName(name).getRepetitionId());
    }

    @Test
    public void skipToNextDeliveryAndSetACustomShipDate() throws Exception {
        // startedWithProduct creates the autoship, adds a product and pays for it before the
        // screen opens.
        Autoship autoship = startedWithProduct("Dates " + System.nanoTime());
        String firstBefore = autoship.getFirstUpcomingOrder();
        ActivityController<EditAutoShipActivity> screen = openEdit(autoship);
        AutoshipEditViewModel vm = editModel(screen);
        Screens.waitFor(() -> vm.repetitionNames.size() == 3);
        vm.confirmRefreshDate();
        // The refresh confirmation is answered with its R.string.refresh button.
        Screens.closeDialogWith(screen.get(), "-24956588860419", screen.get().getString(R.string.refresh));
        Screens.waitFor(() -> !firstBefore.equals(byId(autoship.getId()).getFirstUpcomingOrder()));
        // The skip moves the first upcoming order by exactly 7 days: an order on day D becomes D
        // plus 7, compared as ISO date strings.
        assertEquals(LocalDate.parse(firstBefore).plusDays(7).toString(), byId(autoship.getId()).getFirstUpcomingOrder());
        Screens.settle(50); // the screen's own reload after the skip

        vm.onChangeDateClicked();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate custom = LocalDate.now().plusDays(3);
        // DatePicker months count from 0, so getMonthValue() - 1 is passed: March, month 3, goes
        // in as 2.
        picker.updateDate(custom.getYear(), custom.getMonthValue() - 1, custom.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new date is confirmed in a second dialog with its save button before it reaches the
        // server.
        Screens.closeDialogWith(screen.get(), "-24956588860419", screen.get().getString(R.string.save));
        // The custom date is stored apart from the first upcoming order and read back as an ISO
        // string.
        Screens.waitFor(() -> custom.toString().equals(byId(autoship.getId()).getCustomShipDate()));
    }

    @Test
    public void startAStoppedAutoshipOpensThePaymentPage() throws Exception {
        Autoship autoship = withProduct(createOnServer("Start " + System.nanoTime()));
        ActivityController<EditAutoShipActivity> screen = openEdit(autoship);
        AutoshipEditViewModel vm = editModel(screen);
        Screens.waitFor(() -> vm.repetitionNames.size() == 3);
        // This autoship was never started, so choosing a date is expected to lead to payment.
        assertFalse(vm.started.get());
        vm.onChangeDateClicked();
        // Returns the latest dialog only once it is the date picker, so waitFor keeps trying until
        // the picker shows.
        DatePickerDialog picker = (DatePickerDialog) Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog ? ShadowDialog.getLatestDialog() : null);
        LocalDate start = LocalDate.now().plusDays(2);
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent web = Screens.waitFor(() -> shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Opening the payment page alone does not start the autoship.
        assertFalse(byId(autoship.getId()).isStarted());
        // The web screen is built from the intent the edit screen started, so it receives the
        // payment address from the server.
        WebView view = Robolectric.buildActivity(WebActivity.class, web).setup().get().getBinding().webView;
        Screens.settle(15);
        // The web screen loads the payment page the server answered, not its bundled page.
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.contains("/pay/"));

        // The user taps "Pay" on the page: the page redirects to the result address and the success sheet shows.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, WebPaymentTest.follow(page + "/confirm"));
        Screens.settle(25);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Autoship started = byId(autoship.getId());
        // After the confirm, the server reports the autoship started, with the chosen date as its
        // first upcoming order.
        assertTrue(started.isStarted());
        assertEquals(start.toString(), started.getFirstUpcomingOrder());
    }

    @Test
    public void startingWithoutAPhoneNumberAsksToCompleteTheProfileFirst() throws Exception {
        Screens.signUpNewAccount();   // no phone number
        // createOnServer uses the user's first address, so a new account needs one before an
        // autoship can be created.
        Address home = new Address();
        home.setTitle("Home");
        home.setStreetName("Canal Road");
        home.setDistrictId(21);
        Await<List<Address>> added = new Await<>();
        repo.addAddress(home, owner, added);
        ok(added.get());
        ActivityController<EditAutoShipActivity> screen = openEdit(withProduct(createOnServer("Profile " + System.nanoTime())));
        Screens.waitFor(() -> editModel(screen).repetitionNames.size() == 3);
        // Tapping the date card as a user would brings up the profile prompt; answering yes opens
        // the profile editor.
        Screens.click(screen.get().getBinding().changeDateCard);
        Screens.closeDialogWith(screen.get(), "-25046783173635", screen.get().getString(R.string.yes));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stopARunningAutoship() throws Exception {
        Autoship autoship = startedWithProduct("Stop " + System.nanoTime());
        ActivityController<EditAutoShipActivity> screen = openEdit(autoship);
        AutoshipEditViewModel vm = editModel(screen);
        Screens.waitFor(() -> vm.repetitionNames.size() == 3);
        vm.cancelAutoship();
        Screens.waitFor(() -> !vm.started.get());
        assertFalse(byId(autoship.getId()).isStarted());
        // The flag is checked again after settling, so a reload that follows the stop must not set
        // it back.
        Screens.settle(15);
        assertFalse(vm.started.get());
    }

    @Test
    public void changeAndRemoveAutoshipProducts() throws Exception {
        Autoship autoship = withProduct(withProduct(createOnServer("Products " + System.nanoTime()), "107"), "102");
        ActivityController<EditAutoShipActivity> edit = openEdit(autoship);
        editModel(edit).openProducts();
        Intent open = shadowOf(edit.get()).getNextStartedActivity();
        assertEquals(AutoshipProductsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AutoshipProductsActivity> screen = Robolectric.buildActivity(AutoshipProductsActivity.class, open).setup();
        // The provider gives the screen's own view model. It survives the recreate below, which is
        // why its adapter is checked again at the end.
        AutoshipProductsViewModel vm = new ViewModelProvider(screen.get()).get(AutoshipProductsViewModel.class);
        assertEquals(2, vm.itemAdapter.getItemCount());
        // A recreated screen (after rotation) still lists each product once.
        screen.recreate();
        // The list is looked up again after recreate because the old views belonged to the
        // destroyed activity.
        RecyclerView list = Screens.find(screen.get().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        // One tap on add in row 0 raises that product from 1 to 2 on the server; settle lets the
        // update go out before the poll.
        Screens.row(list, 0).findViewById(R.id.add).performClick();
        Screens.settle(60);
        Screens.waitFor(() -> byId(autoship.getId()).getProducts().get(0).getCartQuantity() == 2);
        // Deleting row 1 leaves one product on the server and one row in the adapter.
        Screens.row(list, 1).findViewById(R.id.tv_delete).performClick();
        Screens.waitFor(() -> byId(autoship.getId()).getProducts().size() == 1);
        assertEquals(1, vm.itemAdapter.getItemCount());

        // The row's image opens its brand's products (107: Whiskerly, brand 2).
        Screens.row(list, 0).findViewById(R.id.image).performClick();
        Intent brand = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(BrandProductsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("2", brand.getStringExtra("-7965698237443"));
    }

    @Test
    public void pickTheAutoshipAddressAndReturnItToTheEditScreen() throws Exception {
        Autoship autoship = createOnServer("Address " + System.nanoTime());
        ActivityController<AddressesActivity> picker = Robolectric.buildActivity(AddressesActivity.class).setup();
        AutoshipAddressesViewModel vm = new ViewModelProvider(picker.get()).get(AutoshipAddressesViewModel.class);
        Screens.waitFor(() -> vm.hasItems.get() && vm.adapter.getItemCount() > 0);
        // Picks the first address and confirms; the picker finishes with RESULT_OK and the Address
        // in its result intent.
        vm.onItemClick(0, 0);
        vm.confirmSelection();
        assertTrue(picker.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        Intent result = shadowOf(picker.get()).getResultIntent();
        Address address = (Address) result.getSerializableExtra("-19600764642307");
        assertNotNull(address);

        ActivityController<EditAutoShipActivity> edit = openEdit(autoship);
        AutoshipEditViewModel editVm = editModel(edit);
        Screens.waitFor(() -> editVm.repetitionNames.size() == 3);
        // receiveResult only answers an intent the activity started for a result, so the request
        // is started first with code 5 and then answered with the picker's result.
        Intent request = new Intent(edit.get(), AddressesActivity.class);
        edit.get().startActivityForResult(request, 5);
        shadowOf(edit.get()).receiveResult(request, Activity.RESULT_OK, result);
        // The edit screen shows the returned address's formatted title.
        assertEquals(address.getFormattedAddressTitle(), editVm.addressDetail.get());
    }

    // ---- helpers: app calls used to set up server state

    private ActivityController<EditAutoShipActivity> openEdit(Autoship autoship) {
        // The autoship and its id both go into the intent; setup runs the activity through its
        // full startup lifecycle.
        Intent intent = new Intent().setClassName("com.valnelio.pawsket", EditAutoShipActivity.class.getName())
                .putExtra("-1978513826819", autoship).putExtra("-2038643368963", autoship.getId());
        return Robolectric.buildActivity(EditAutoShipActivity.class, intent).setup();
    }

    private static AutoshipEditViewModel editModel(ActivityController<EditAutoShipActivity> screen) {
        return screen.get().getBinding().getViewModel();
    }

    /**
     * Refreshes the user to get the id of their first address, creates the autoship with
     * repetition 1 at that address, then reads it back by its unique name. get(0) throws if the
     * user has no address.
     */
    private Autoship createOnServer(String name) throws Exception {
        Await<User> user = new Await<>();
        repo.refreshUser(owner, user);
        ok(user.get());
        Await<DataModel<AutoshipBase>> created = new Await<>();
        repo.createAutoship(new AutoshipBase(name, 1, user.result.getAddresses().get(0).getId()), owner, created);
        ok(created.get());
        return byName(name);
    }

    private Autoship withProduct(Autoship autoship) throws Exception {
        return withProduct(autoship, "102");
    }

    /**
     * Adds one unit of the product and returns a fresh copy from the server, so callers see the
     * new product list.
     */
    private Autoship withProduct(Autoship autoship, String productId) throws Exception {
        Await<String> added = new Await<>();
        repo.addAutoshipProduct(autoship.getIdStr(), new BaseProduct(productId), 1, owner, added);
        ok(added.get());
        return byId(autoship.getId());
    }

    /**
     * Starts the autoship from tomorrow. The start call answers with the payment page address, and
     * following its confirm path completes the payment.
     */
    private Autoship startedWithProduct(String name) throws Exception {
        Autoship autoship = withProduct(createOnServer(name));
        Await<String> started = new Await<>();
        repo.startAutoship(autoship.getIdStr(), LocalDate.now().plusDays(1).toString(), owner, started);
        ok(started.get());
        WebPaymentTest.follow(started.result + "/confirm");   // paid on the payment page
        return byId(autoship.getId());
    }

    /**
     * Every lookup below reloads the whole list, so results reflect the server at that moment.
     */
    private List<Autoship> serverAutoships() throws Exception {
        Await<List<Autoship>> list = new Await<>();
        repo.loadAutoshipList(owner, list);
        ok(list.get());
        return list.result;
    }

    private Autoship byName(String name) throws Exception {
        // orElseThrow fails the test with NoSuchElementException when no autoship has that name.
        return serverAutoships().stream().filter(a -> name.equals(a.getName())).findFirst().orElseThrow();
    }

    private Autoship byId(int id) throws Exception {
        return serverAutoships().stream().filter(a -> a.getId() == id).findFirst().orElseThrow();
    }

    /**
     * Turns any server error into a test failure that shows the server's message.
     */
    private static void ok(Await<?> answer) {
        if (answer.error != null) fail("server answered " + answer.error.getDisplayMessage());
    }
}
