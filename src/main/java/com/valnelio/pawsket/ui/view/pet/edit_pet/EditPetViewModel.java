/*
 * Saves an edited pet. It reuses the form state, validation and pet building inherited from
 * AddPetBaseFragment, and its only logic is onSave, which sends the result to the user manager.
 */
package com.valnelio.pawsket.ui.view.pet.edit_pet;

import androidx.databinding.ObservableField;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.core.AddPetBaseFragment;
import com.valnelio.pawsket.ui.core.OptionListProvider;

public class EditPetViewModel extends AddPetBaseFragment<OptionListProvider> {

    public EditPetViewModel(Class activityClass) {
        super(activityClass);
        new ObservableField<>();
    }

    @Override
    public void onSave() {
        // Nothing happens when validation fails, so the loading state is turned on only for a
        // request that is actually sent.
        if (validate()) {
            setLoading(true);
            onDatePicked();
            // Sends the pet built from the inherited form fields together with the inherited
            // imageUrl, bound to the current lifecycle owner.
            getUserManager().updatePetImage(buildPet(), imageUrl, getLifecycleOwner(), new ApiCallback<Void>() {

                @Override
                public void onError(ApiError error) {
                    // Both outcomes call handleBackPress first, so the screen is left whether or
                    // not the update succeeds; the error is then reported with the server's
                    // display message and a second message.
                    handleBackPress();
                    showErrorAlert(error.getDisplayMessage());
                    showMessage(StringTable.lookup(-200397366275L));
                }

                @Override
                public void onSuccess(Void result) {
                    handleBackPress();
                    showShortToast(getString2(R.string.edit_pet_success));
                    // Clears the form only after a successful update, so the entered values stay
                    // in place after an error.
                    clearState();
                }
            });
        }
    }
}
