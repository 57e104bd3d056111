/*
 * Static helpers shared across the app for localized resource strings, input validation, date
 * parsing and formatting, Base64 image conversion, keyboard and view animation, and reading error
 * bodies from Retrofit failures. There is no instance state: each method builds its own formatters
 * and reaches resources and system services through the application context from BaseApplication.
 * Localized text is resolved through a context wrapped by LocaleContexts with the language stored
 * in AppPreferences, so those helpers need both singletons ready before they are called. Most
 * parsers catch their exceptions and return an empty string, null or a default instead of
 * throwing.
 */
package com.valnelio.pawsket.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseApplication;

import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class CommonUtils {

    /**
     * Resolves the resource in the user's chosen app language, not the device locale, and
     * substitutes the integer into the string's format placeholder.
     */
    public static String getFormattedIntString(@StringRes int strId, int arg) {
        return LocaleContexts.wrap(BaseApplication.getAppContext(), AppPreferences.getInstance().getLanguage()).getResources().getString(strId, arg);
    }

    /**
     * Same lookup as getFormattedIntString, but fills the placeholder with a string argument.
     */
    public static String getFormattedTextString(@StringRes int strId, String arg) {
        return LocaleContexts.wrap(BaseApplication.getAppContext(), AppPreferences.getInstance().getLanguage()).getResources().getString(strId, arg);
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Clears focus as well, so a focused field does not reopen the keyboard when the window
        // regains focus.
        view.clearFocus();
    }

    /**
     * Uses the given view's window token instead of searching for focus, so the caller must pass a
     * view that is attached to a window.
     */
    public static void hideKeyboardFromView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Checks only the shape of padded Base64: whole four-character groups, then optionally one
     * group ending in "=" or "==". For example "abcd" and "ab==" match, while "abc" fails because
     * unpadded partial groups are rejected.
     */
    public static boolean isBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$";

        return str.matches(base64Pattern);
    }

    /**
     * Treats null and the all-zero placeholder the server sends for an unset date as empty; any
     * other string, blank or not, counts as a date.
     */
    public static boolean isEmptyDate(String dateTime) {
        return (dateTime == null || Objects.equals(dateTime, "0000-00-00"));
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Blank means null, only whitespace, or the literal text "null" in any letter case.
     */
    public static boolean isBlankString(String text) {
        return text == null || text.compareToIgnoreCase("null") == 0 || text.trim().length() <= 0;
    }
    /**
     * The final label must be 2 to 4 letters, so an address whose top-level part has five or more
     * letters is rejected. A null target throws here.
     */
    public static boolean isValidEmail(CharSequence target) {

        return  target.toString().matches("(^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,4})$)");
    }

    public static boolean isValidPassword(CharSequence target) {
        return target.length() >= 6;
    }


    /**
     * Accepts 3 to 20 characters: a leading letter followed by 2 to 19 letters or spaces, all in
     * one script. "Ali" passes, "Al" is too short, and a name mixing Latin and Arabic letters
     * matches neither pattern.
     */
    public static boolean isValidName(String name) {
        return  name.matches("^[A-Za-z][A-Za-z ]{2,19}$") ||name.matches("^[ء-ي٠-٩][ء-ي٠-٩ ]{2,19}$");

    }


    /**
     * An optional leading plus followed by 10 to 13 digits, with no spaces or dashes; a 9-digit
     * string fails.
     */
    public static boolean isValidPhone(CharSequence phone) {
        return phone.toString().matches("^[+]?[0-9]{10,13}$");
    }

    /**
     * Only extra-large screen layouts count, so a large layout returns false.
     */
    public static boolean isTablet() {
        return (BaseApplication.getAppContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

    }

    /**
     * A repeat count of 1 with REVERSE makes the animation play forward once and then backward
     * once. The same instance is returned, which is why callers can ignore the result.
     */
    private static Animation setReverseRepeat(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }




    /**
     * Server timestamps are read as GMT and handed to formatDate, which writes them in the
     * device's default time zone and locale. Empty or unparsable input yields an empty string.
     */
    public static String formatServerDate(String dateStr, String outputDateFormat) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            date = simpleDateFormat.parse(dateStr);
            return formatDate(date, outputDateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The caller supplies both formatters, including their time zones. Any failure, such as null
     * input or a pattern mismatch, leaves the result as an empty string.
     */
    public static String convertDateFormat(String inputDate, SimpleDateFormat inpFormat, SimpleDateFormat outFormat) {
        String date = "";
        try {
            date = outFormat.format(inpFormat.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


     public static String formatDate(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both outputs come from the same instant: the date as dd/MM/yyyy and the time as 12-hour with
     * AM/PM, both in the default zone. Results are stored under the parsed_date and parsed_time
     * keys. If parsing fails, the map is returned empty because neither put has run.
     */
    public static Map<String, String> parseDateAndTime(String dateTimeStr) {
        Map<String, String> parsedDateTime = new HashMap<>();
        try {
            SimpleDateFormat sdfGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdfGMT.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date utcDate = sdfGMT.parse(dateTimeStr);
            sdfGMT.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat dateObj = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String parsedDate = dateObj.format(utcDate);

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String parsedTime = sdf.format(utcDate);
            parsedDateTime.put("parsed_date", parsedDate);
            parsedDateTime.put("parsed_time", parsedTime);
        } catch (Exception e) {
            e.printStackTrace();
            return parsedDateTime;
        }
        return parsedDateTime;
    }

    /**
     * The decimal-point check prevents the regex from eating zeros in whole numbers, because "100"
     * would otherwise become "1". With it, "12.50" becomes "12.5" and "12.00" becomes "12". The
     * second pass does the same for the Arabic decimal separator and zero digit.
     */
    private static String stripTrailingZeros(String str) {
        if (str.contains(".") || str.contains("٫")) {

            return str.replaceAll("\\.?0*$", "").replaceAll("٫?٠*$", "");
        }
        return str;
    }

    /**
     * Only literal space characters are replaced; tabs and other whitespace stay.
     */
    public static String replaceSpacesWithUnderscore(String title) {
        return title.replaceAll(" ", "_");
    }

    /**
     * The view scales from nothing to 1.5 times its size around its centre while fading in. Both
     * child animations then reverse, and the listener sets the view to GONE when the set ends, so
     * it disappears after the pulse.
     */
    public static void animateAndHide(View heartView) {
        heartView.setVisibility(View.VISIBLE);
        Animation scale = new ScaleAnimation(0, 1.5f, 0, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        setReverseRepeat(scale);

        Animation fadeIn = new AlphaAnimation(0, 1);
        setReverseRepeat(fadeIn);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(scale);
        animationSet.setDuration(700);
        // Keeps the final frame applied until onAnimationEnd hides the view, avoiding a flash of
        // the original state.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                heartView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        heartView.startAnimation(animationSet);
    }


    

    
    /**
     * Expects unwrapped Base64, matching encodeBitmapToBase64. Malformed Base64 makes
     * Base64.decode throw, and bytes that are not an image make BitmapFactory return null.
     */
    public static Bitmap decodeBase64Bitmap(String str) {
        byte[] decodedBytes = Base64.decode(
                str,
                Base64.NO_WRAP
        );
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    

    
    public static String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 50, so transparency and some detail are lost; NO_WRAP
        // keeps the string on one line for JSON payloads.
        image.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP);
    }

    

    /**
     * Serialises the body into an in-memory okio buffer and reads it back as UTF-8. On an
     * IOException it returns the fixed text "did not work" instead of throwing.
     */
    public static String requestBodyToString(final RequestBody requestBody) {
        try {
            final RequestBody copy = requestBody;
            final okio.Buffer buffer = new okio.Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    

    
    /**
     * Expects yyyy-MM-dd. Unparsable input resolves to the current time through parseIsoDate,
     * which gives an age of 0. Example: a year difference of 30 with the birthday later in the
     * current month gives 29.
     */
    public static int getAge(String strDate) {
        Date date = parseIsoDate(strDate);
        if (date == null) {
            return 0;
        }

        Calendar today = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(date);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Birthday not reached yet this year
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
    /**
     * Each ASCII digit is mapped to the Arabic-Indic digit with the same value, and all other
     * characters are kept. The order of the replacements does not matter because the inserted
     * characters are not ASCII digits.
     */
    public static String toArabicDigits(String str) {
        return str.replaceAll("0", Character.toString((char) 0x660)).
                replaceAll("1", Character.toString((char) 0x661)).
                replaceAll("2", Character.toString((char) 0x662)).
                replaceAll("3", Character.toString((char) 0x663)).
                replaceAll("4", Character.toString((char) 0x664)).
                replaceAll("5", Character.toString((char) 0x665)).
                replaceAll("6", Character.toString((char) 0x666)).
                replaceAll("7", Character.toString((char) 0x667)).
                replaceAll("8", Character.toString((char) 0x668)).
                replaceAll("9", Character.toString((char) 0x669));
    }

    
    /**
     * Null in gives null out, unlike formatIsoDateSafe, which returns an empty string on failure.
     */
    public static String formatIsoDate(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    
    /**
     * Month names are parsed in the default locale, so the text must be in the device language.
     * Empty input returns null, but unparsable input returns an empty string, and callers may need
     * to handle both.
     */
    public static String convertMonthDateToIso(String monthDate) {
        if (TextUtils.isEmpty(monthDate)) {
            return null;
        }
        String resultDate = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date applicableDate = sdf1.parse(monthDate);
            if (applicableDate != null) {
                resultDate = sdf2.format(applicableDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return resultDate;
    }

    public static String formatIsoDateSafe(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads yyyy-MM-dd and writes it in the caller's pattern. Null or unparsable input gives an
     * empty string.
     */
    public static String reformatDate(String dateStr, String outputDateFormat) {
        if (dateStr == null) {
            return "";
        }
        String date = "";
        SimpleDateFormat inpFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outFormat = new SimpleDateFormat(outputDateFormat, Locale.getDefault());
        try {
            date = outFormat.format(inpFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    
    public static String formatMonthDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    
    /**
     * Example: 3.5 formats to "3.50", is trimmed to "3.5", and is then placed into the localized
     * currency pattern. The Arabic separator branch in stripTrailingZeros covers locales whose
     * default formatting uses Arabic-Indic digits.
     */
    public static String formatAmount(float amount) {
        return getFormattedTextString(R.string.bhd_pattern, stripTrailingZeros(String.format(Locale.getDefault(), "%.2f", amount)));
    }

    
    /**
     * Parses 24-hour text only, so the returned Date carries just the hour and minute, with the
     * date fields left at the formatter defaults. Empty or unparsable input returns null.
     */
    public static Date parseTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return null;
        }
        Date time = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            time = simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    
    /**
     * Returns null when the content resolver cannot open the URI.
     */
    public static Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getAppContext().getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    
    public static int getColorValue(int colorId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorId);
    }

    
    public static ColorStateList getColorStateList(@ColorRes int colorRes) {
        return ContextCompat.getColorStateList(BaseApplication.getAppContext(), colorRes);
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    
    public static String getResourceString(@StringRes int resId) {
        return LocaleContexts.wrap(BaseApplication.getAppContext(), AppPreferences.getInstance().getLanguage()).getResources().getString(resId);
    }

    
    /**
     * Falls back to the current time instead of null, so callers never receive null for bad or
     * missing input.
     */
    public static Date parseIsoDate(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Calendar.getInstance().getTime();
    }

    
    /**
     * Tries the secure ANDROID_ID first and swallows any failure. If the result is blank,
     * including the literal "null", it falls back to the IMEI from TelephonyManager.
     */
    public static String getDeviceId() {
        String deviceId = "";

        try {
            deviceId = Settings.Secure.getString(getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        if (BaseApplication.getAppContext() != null && isBlankString(deviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getImei();
        }

        return deviceId;
    }

    
    /**
     * Resource id 0 is never a valid resource, so it is mapped to null to let callers pass "no
     * icon" without a lookup.
     */
    public static Drawable getDrawableOrNull(@DrawableRes int resId) {
        Drawable drawable;
        if (resId == 0) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), resId);
        }
        return drawable;
    }

    
    /**
     * Precondition: the throwable must be a Retrofit HttpException with an error body, otherwise
     * the casts and calls throw. A JSON body with a "message" field gives that field, and a
     * missing field gives an empty string. A non-JSON body falls back to Gson parsing into
     * ApiError, with a generic text when that yields null. An IOException returns null.
     */
    public static String getErrorMessage(Throwable e) {
        String message = "";
        Reader reader = ((HttpException) e).response().errorBody().charStream();
        try {
            String errorString = ((HttpException) e).response().errorBody().string();
            try {
                JSONObject obj = new JSONObject(errorString);
                message = obj.optString("message");
            } catch (JSONException ex) {
                ex.printStackTrace();
                Gson gson = new Gson();
                ApiError apiError = gson.fromJson(reader, ApiError.class);
                if (apiError == null) {
                    message = "Something went wrong, please try again later";
                } else {
                    message = apiError.getDisplayMessage();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            message = null;
        }
        return message;
    }

    
    /**
     * Input longer than 10 characters that contains a space is treated as a full timestamp;
     * otherwise it is read as a plain date. It is parsed as GMT and shown as a
     * weekday-day-month-year string in the default locale and zone. On any failure, including
     * null, the input is returned unchanged.
     */
    public static String formatDisplayDate(String strDate) {
        try {
            String format = "yyyy-MM-dd";
            boolean isDateWithTime = strDate.length() > 10 && strDate.contains(" ");
            if (isDateWithTime) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdfGMT = new SimpleDateFormat(format, Locale.US);
            sdfGMT.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date utcDate = sdfGMT.parse(strDate);
            sdfGMT.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat dateObj = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
            strDate = dateObj.format(utcDate);
        } catch (Exception ignored) {
        }
        return strDate;
    }

    
    /**
     * Uses the same drawable while loading and on failure. The builder calls' return values are
     * not used, which the CheckResult lint would otherwise flag.
     */
    @SuppressLint("CheckResult")
    public static com.bumptech.glide.request.RequestOptions createPlaceholderOptions() {
        com.bumptech.glide.request.RequestOptions placeholderOptions = new com.bumptech.glide.request.RequestOptions();
        placeholderOptions.placeholder(R.drawable.default_placeholder);
        placeholderOptions.error(R.drawable.default_placeholder);
        return placeholderOptions;
    }

    
    /**
     * Repeats the replacement because one pass halves runs: a run of three spaces becomes two.
     * After collapsing, at most one space can remain at each end, so removing a single character
     * there is enough.
     */
    public static String normalizeSpaces(String text) {
        while (text.contains("  ")) {
            text = text.replace("  ", " ");
        }
        if (text.startsWith(" ")) {
            text = text.substring(1);
        }
        if (text.endsWith(" ")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    
    /**
     * Expects the RFC 1123-style layout in GMT with English names. Text after the seconds, such as
     * a zone suffix, is ignored because parse does not need to consume the whole string. Failure
     * returns null.
     */
    public static Date parseHttpDate(String dateString) {
        try {
            SimpleDateFormat sdfGMT = new SimpleDateFormat("EE, dd MMM yyyy HH:mm:ss", Locale.US);
            sdfGMT.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdfGMT.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
