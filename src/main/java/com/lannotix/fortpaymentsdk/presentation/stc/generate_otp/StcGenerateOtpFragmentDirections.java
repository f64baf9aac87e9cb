/*
 * Describes the single navigation step from the OTP screen to the payment screen as a
 * NavDirections value. The static factory creates the action, which keeps mobileNumber in a map
 * and reports a fixed action id from R. getArguments turns the map into a new Bundle on each call.
 * equals and hashCode use both the number and the action id.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.lannotix.fortpaymentsdk.R;

import java.util.HashMap;

public class StcGenerateOtpFragmentDirections {

    /**
     * Pairs the required mobileNumber argument with the action id from R.
     */
    public static class ActionStcGenerateOtpFragmentToStcPayFragment implements NavDirections {

        /**
         * Holds only mobileNumber. The constructor and the setter both reject null, so every
         * instance has a non-null number.
         */
        private final HashMap arguments = new HashMap();

        private ActionStcGenerateOtpFragmentToStcPayFragment(String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionStcGenerateOtpFragmentToStcPayFragment actionStcGenerateOtpFragmentToStcPayFragment = (ActionStcGenerateOtpFragmentToStcPayFragment) obj;
            // Presence is compared before value. Since every instance holds a number, the string
            // comparison decides, and the action id, a single constant, always matches.
            if (this.arguments.containsKey("mobileNumber") != actionStcGenerateOtpFragmentToStcPayFragment.arguments.containsKey("mobileNumber")) {
                return false;
            }
            if (getMobileNumber() != null ? !getMobileNumber().equals(actionStcGenerateOtpFragmentToStcPayFragment.getMobileNumber()) : actionStcGenerateOtpFragmentToStcPayFragment.getMobileNumber() != null) {
                return false;
            }
            return getActionId() == actionStcGenerateOtpFragmentToStcPayFragment.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.action_stcGenerateOtpFragment_to_stcPayFragment;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built per call, so changes a caller makes to it do not affect this
            // action.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("mobileNumber")) {
                bundle.putString("mobileNumber", (String) this.arguments.get("mobileNumber"));
            }
            return bundle;
        }

        public String getMobileNumber() {
            return (String) this.arguments.get("mobileNumber");
        }

        @Override
        public int hashCode() {
            // Example: a number whose hash is 7 gives (7 + 31) * 31 + actionId, which is 1178 +
            // actionId.
            return (((getMobileNumber() != null ? getMobileNumber().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * Changes this instance and returns it for chaining. Changing the number after the action
         * is used as a hash key changes its hash code.
         */
        public ActionStcGenerateOtpFragmentToStcPayFragment setMobileNumber(String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
            return this;
        }

        @Override
        public String toString() {
            return "ActionStcGenerateOtpFragmentToStcPayFragment(actionId=" + getActionId() + "){mobileNumber=" + getMobileNumber() + "}";
        }

        // Used by the enclosing class; the int parameter is ignored.
        public ActionStcGenerateOtpFragmentToStcPayFragment(String mobileNumber, int ignored) {
            this(mobileNumber);
        }
    }

    private StcGenerateOtpFragmentDirections() {
    }

    public static ActionStcGenerateOtpFragmentToStcPayFragment actionStcGenerateOtpFragmentToStcPayFragment(String mobileNumber) {
        // Goes through the private constructor, so a null mobileNumber throws
        // IllegalArgumentException here.
        return new ActionStcGenerateOtpFragmentToStcPayFragment(mobileNumber, 0);
    }
}
