/*
 * Builds the two navigation actions that leave the repeat stc screen. One goes to OTP generation,
 * carrying environment, request and an optional isFromRepeat flag. The other goes to stc pay,
 * carrying a mobile number. Each action keeps its arguments in a private map, refuses null for
 * required values in its constructor and setters, and reports a constant action id from R.
 * getArguments turns that map into a Bundle; for stc pay it uses the "mobileNumber" key that
 * StcPayFragmentArgs.fromBundle requires. Both action constructors are private, so the two static
 * factories are the only way to create them.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.lannotix.fortpaymentsdk.R;
import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

public class RepeatStcFragmentDirections {
    /**
     * Private, so this class is used only through its static factories.
     */
    private RepeatStcFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException if either argument is null; isFromRepeat is left unset,
     * which reads as false.
     */
    public static ActionRepeatStcFragmentToStcGenerateOtpFragment actionRepeatStcFragmentToStcGenerateOtpFragment(String environment, FortRequest fortRequest) {
        return new ActionRepeatStcFragmentToStcGenerateOtpFragment(environment, fortRequest);
    }

    /**
     * Throws IllegalArgumentException for a null mobile number.
     */
    public static ActionRepeatStcFragmentToStcPayFragment actionRepeatStcFragmentToStcPayFragment(String mobileNumber) {
        return new ActionRepeatStcFragmentToStcPayFragment(mobileNumber);
    }

    public static class ActionRepeatStcFragmentToStcGenerateOtpFragment implements NavDirections {
        /**
         * Holds "environment" and "merchantReq" from construction, and "isFromRepeat" only after
         * setIsFromRepeat has been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionRepeatStcFragmentToStcGenerateOtpFragment(String environment, FortRequest fortRequest) {
            // Environment is checked first, so with both arguments null the message names
            // environment.
            if (environment != null) {
                this.arguments.put("environment", environment);
                if (fortRequest != null) {
                    this.arguments.put("merchantReq", fortRequest);
                    return;
                }
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionRepeatStcFragmentToStcGenerateOtpFragment actionRepeatStcFragmentToStcGenerateOtpFragment = (ActionRepeatStcFragmentToStcGenerateOtpFragment) obj;
            if (this.arguments.containsKey("environment") != actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey("environment")) {
                return false;
            }
            if (getEnvironment() != null) {
                if (!getEnvironment().equals(actionRepeatStcFragmentToStcGenerateOtpFragment.getEnvironment())) {
                    return false;
                }
            } else if (actionRepeatStcFragmentToStcGenerateOtpFragment.getEnvironment() != null) {
                return false;
            }
            if (this.arguments.containsKey("merchantReq") != actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey("merchantReq")) {
                return false;
            }
            if (getMerchantReq() != null) {
                if (!getMerchantReq().equals(actionRepeatStcFragmentToStcGenerateOtpFragment.getMerchantReq())) {
                    return false;
                }
            } else if (actionRepeatStcFragmentToStcGenerateOtpFragment.getMerchantReq() != null) {
                return false;
            }
            // Compares whether the flag was set, not only its value. An action given
            // setIsFromRepeat(false) does not equal one never given the flag, though both bundles
            // carry false.
            if (this.arguments.containsKey("isFromRepeat") != actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey("isFromRepeat")) {
                return false;
            }
            // getActionId returns a constant, so for two instances of this class the id part
            // always matches and the flag value decides.
            if (getIsFromRepeat() == actionRepeatStcFragmentToStcGenerateOtpFragment.getIsFromRepeat() && getActionId() == actionRepeatStcFragmentToStcGenerateOtpFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.action_repeatStcFragment_to_stcGenerateOtpFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("environment")) {
                bundle.putString("environment", (String) this.arguments.get("environment"));
            }
            if (this.arguments.containsKey("merchantReq")) {
                FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
                // Uses Parcelable when FortRequest implements it or the value is null, otherwise
                // Serializable; if FortRequest is neither, it throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                    bundle.putParcelable("merchantReq", Parcelable.class.cast(fortRequest));
                } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                    bundle.putSerializable("merchantReq", Serializable.class.cast(fortRequest));
                } else {
                    throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            }
            // The flag key is always written, with the stored value if set and false otherwise, so
            // the bundle always has it.
            if (this.arguments.containsKey("isFromRepeat")) {
                bundle.putBoolean("isFromRepeat", ((Boolean) this.arguments.get("isFromRepeat")).booleanValue());
            } else {
                bundle.putBoolean("isFromRepeat", false);
            }
            return bundle;
        }

        public String getEnvironment() {
            return (String) this.arguments.get("environment");
        }

        public boolean getIsFromRepeat() {
            // Boolean.TRUE.equals turns an absent key into false without unboxing a null.
            return Boolean.TRUE.equals(this.arguments.get("isFromRepeat"));
        }

        public FortRequest getMerchantReq() {
            return (FortRequest) this.arguments.get("merchantReq");
        }

        @Override
        public int hashCode() {
            // Folds environment, request, flag (1 or 0) and action id with factor 31. Example with
            // both values null, no flag and action id a: 31 becomes 961, then 29791, then 923521,
            // and the result is 923521 + a.
            return (((((((getEnvironment() != null ? getEnvironment().hashCode() : 0) + 31) * 31) + (getMerchantReq() != null ? getMerchantReq().hashCode() : 0)) * 31) + (getIsFromRepeat() ? 1 : 0)) * 31) + getActionId();
        }

        public ActionRepeatStcFragmentToStcGenerateOtpFragment setEnvironment(String environment) {
            if (environment != null) {
                this.arguments.put("environment", environment);
                return this;
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        public ActionRepeatStcFragmentToStcGenerateOtpFragment setIsFromRepeat(boolean isFromRepeat) {
            // Stored boxed, so from now on equals treats the flag as present, even when the value
            // is false.
            this.arguments.put("isFromRepeat", Boolean.valueOf(isFromRepeat));
            return this;
        }

        public ActionRepeatStcFragmentToStcGenerateOtpFragment setMerchantReq(FortRequest fortRequest) {
            // Null is refused here as in the constructor, so merchantReq stays non-null for the
            // life of the action.
            if (fortRequest != null) {
                this.arguments.put("merchantReq", fortRequest);
                return this;
            }
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            return "ActionRepeatStcFragmentToStcGenerateOtpFragment(actionId=" + getActionId() + "){environment=" + getEnvironment() + ", merchantReq=" + getMerchantReq() + ", isFromRepeat=" + getIsFromRepeat() + "}";
        }
    }

    public static class ActionRepeatStcFragmentToStcPayFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionRepeatStcFragmentToStcPayFragment(String mobileNumber) {
            if (mobileNumber != null) {
                this.arguments.put("mobileNumber", mobileNumber);
                return;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionRepeatStcFragmentToStcPayFragment actionRepeatStcFragmentToStcPayFragment = (ActionRepeatStcFragmentToStcPayFragment) obj;
            // Same presence-then-value comparison as the other action, with the constant action id
            // checked last.
            if (this.arguments.containsKey("mobileNumber") != actionRepeatStcFragmentToStcPayFragment.arguments.containsKey("mobileNumber")) {
                return false;
            }
            if (getMobileNumber() != null) {
                if (!getMobileNumber().equals(actionRepeatStcFragmentToStcPayFragment.getMobileNumber())) {
                    return false;
                }
            } else if (actionRepeatStcFragmentToStcPayFragment.getMobileNumber() != null) {
                return false;
            }
            if (getActionId() == actionRepeatStcFragmentToStcPayFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.action_repeatStcFragment_to_stcPayFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Always present, since the constructor and the setter both refuse null.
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
            // Example: number "5" with action id a gives (53 + 31) * 31 + a = 2604 + a.
            return (((getMobileNumber() != null ? getMobileNumber().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public ActionRepeatStcFragmentToStcPayFragment setMobileNumber(String mobileNumber) {
            // Replaces the number in place and returns the same action, so calls can be chained
            // before navigating.
            if (mobileNumber != null) {
                this.arguments.put("mobileNumber", mobileNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            return "ActionRepeatStcFragmentToStcPayFragment(actionId=" + getActionId() + "){mobileNumber=" + getMobileNumber() + "}";
        }
    }
}
