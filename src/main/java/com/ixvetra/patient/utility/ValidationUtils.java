package com.ixvetra.patient.utility;

import android.app.Activity;
import android.util.Patterns;

/**
 * Checks for the profile editors. The checks that take an Activity toast why a value is refused;
 * the mobile and email checks leave the message to their callers.
 */
public class ValidationUtils {

    /**
     * A height or weight: a positive whole or decimal number, e.g. "160" or "62.5".
     */
    public static boolean isValidMeasurement(String value, Activity activity) {
        if (value.trim().matches("\\d+(\\.\\d+)?") && Double.parseDouble(value.trim()) > 0) {
            return true;
        }
        DialogUtils.showToast("Please enter a valid number", activity);
        return false;
    }

    public static boolean isValidNickname(String value, Activity activity) {
        if (!value.trim().isEmpty()) {
            return true;
        }
        DialogUtils.showToast("Please enter a nickname", activity);
        return false;
    }

    /**
     * Letters, spaces, dots, hyphens and apostrophes only, e.g. "Anna-Lena O'Neil".
     */
    public static boolean isValidName(String value, Activity activity) {
        if (value.trim().matches("[\\p{L} .'-]+")) {
            return true;
        }
        DialogUtils.showToast("Please enter a valid name", activity);
        return false;
    }

    public static boolean isValidMobile(String value) {
        return value.trim().matches("\\d{10}");
    }

    public static boolean isValidEmail(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }
}
