/*
 * Presents one pet as a list row with name, age text, formatted birthday and image, or as an
 * add-pet card with no pet. The constructor fills the observable fields once. It computes the age
 * by comparing calendar fields of the parsed date of birth with today, and viewType selects which
 * of three layouts the adapter inflates.
 */
package com.valnelio.pawsket.ui.view.main.home;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Calendar;
import java.util.Locale;

public class PetItemViewModel implements LayoutItem {
    public ObservableField<String> nameText = new ObservableField<>("");
    public ObservableField<String> ageText = new ObservableField<>("");
    public ObservableField<String> birthdayText = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");

    private Pet pet;

    public enum ViewType {
        HOME_VIEW_TYPE,
        PROFILE_VIEW_TYPE,
        ADD_PET,
    }

    private final ViewType viewType;

    private enum AgeUnit {
        DAYS,
        MONTHS,
        YEARS
    }

    /**
     * Amount 1 and amount 2 use fixed strings. Amounts up to 10 use the "few" template and larger
     * ones the "many" template, both with the number inserted. For example, 7 months gives
     * few_months with "7", while 0 also falls into the few branch.
     */
    private String formatAgeUnit(int amount, AgeUnit unit) {
        if (amount == 1) {
            return CommonUtils.getResourceString(unit == AgeUnit.DAYS ? R.string.one_day :
                    unit == AgeUnit.MONTHS ? R.string.one_month : R.string.one_year);
        } else if (amount == 2) {
            return CommonUtils.getResourceString(unit == AgeUnit.DAYS ? R.string.two_days :
                    unit == AgeUnit.MONTHS ? R.string.two_months : R.string.two_years);
        }
        int res = amount <= 10 ? (unit == AgeUnit.DAYS ? R.string.few_days :
                unit == AgeUnit.MONTHS ? R.string.few_months : R.string.few_years) :
                (unit == AgeUnit.DAYS ? R.string.many_days :
                        unit == AgeUnit.MONTHS ? R.string.many_months : R.string.many_years);
        return CommonUtils.getFormattedTextString(res, String.format(Locale.getDefault(), "%d", amount));
    }

    /**
     * Only year, month and day-of-month fields are compared, never exact elapsed time.
     */
    private String formatAge(String dateOfBirth) {
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(CommonUtils.parseIsoDate(dateOfBirth));

        Calendar today = Calendar.getInstance();

        String age;
        int unit_age;
        int diffYear = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (diffYear == 0) {
            // Same year
            int diffMonth = today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
            // Within the same month the age is in days: born on the 3rd, today the 10th gives 7
            // days.
            if (diffMonth == 0) {
                // Same month
                unit_age = today.get(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH);
                age = formatAgeUnit(unit_age, AgeUnit.DAYS);
            } else {
                age = formatAgeUnit(diffMonth, AgeUnit.MONTHS);
            }
        } else if (diffYear == 1 && birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
            // Anniversary year not yet completed
            int diffMonth = today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
            if (birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                diffMonth += 12;
            }
            age = formatAgeUnit(diffMonth, AgeUnit.MONTHS);
        } else {
            // 1 year and above
            int diffMonth = today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
            // Borrows a year when the birthday month is still ahead. For example, three calendar
            // years apart with today's month index 1 and birth month index 5 gives diffMonth -4,
            // so the result is 2 years, 8 months.
            diffYear = diffMonth < 0 ? diffYear - 1 : diffYear;
            diffMonth = diffMonth < 0 ? 12 + diffMonth : diffMonth;
            age = formatAgeUnit(diffYear, AgeUnit.YEARS)
                    + (diffMonth > 0 ? ", " + formatAgeUnit(diffMonth, AgeUnit.MONTHS) : "");
        }
        return age;
    }

    @Nullable
    public Pet getPet() {
        return pet;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        if (viewType == ViewType.ADD_PET) {
            return R.layout.home_add_pet_layout;
        } else {
            return viewType == ViewType.HOME_VIEW_TYPE ?
                    R.layout.home_pet_item_layout :
                    R.layout.profile_my_pet_item_layout;
        }
    }

    /**
     * Add-pet card: pet stays null and all text fields stay empty.
     */
    public PetItemViewModel() {
        this.viewType = ViewType.ADD_PET;
    }

    /**
     * Requires a non-null pet with a parseable date of birth, since the age and birthday are
     * computed here.
     */
    public PetItemViewModel(Pet pet, ViewType viewType) {
        this.pet = pet;
        this.nameText.set(pet.getName());
        this.viewType = viewType;
        this.ageText.set(formatAge(pet.getDateOfBirth()));
        this.birthdayText.set(CommonUtils.reformatDate(pet.getDateOfBirth(), "MMM dd, yyyy"));
        this.imageUrl.set(pet.getImageUrl());
    }
}
