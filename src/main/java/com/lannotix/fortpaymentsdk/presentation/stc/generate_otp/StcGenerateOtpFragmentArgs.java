/*
 * Carries the OTP screen's three navigation arguments, environment, merchantReq and isFromRepeat,
 * in one key-value map, and converts them to and from Bundle and SavedStateHandle. The two factory
 * methods require environment and merchantReq to be present and non-null, and store false for
 * isFromRepeat when it is absent. The Builder applies the same non-null rule in its constructor
 * and setters. Getters read the map by key, and equals, hashCode and toString are built on those
 * getters.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

public class StcGenerateOtpFragmentArgs implements NavArgs {

    /**
     * Keys are the argument names as strings. Values are a String, a FortRequest and a Boolean.
     * Getters cast on read, so a value of the wrong type under a key throws ClassCastException
     * only when it is read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle and fromSavedStateHandle, which fill the map afterwards.
     */
    private StcGenerateOtpFragmentArgs() {
    }

    /**
     * putAll copies the entries, so later changes to the source map, such as further Builder
     * setter calls, do not reach this object.
     */
    private StcGenerateOtpFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    // Used by Builder; the int parameter is ignored.
    public StcGenerateOtpFragmentArgs(HashMap argumentsMap, int ignored) {
        this(argumentsMap);
    }

    public static StcGenerateOtpFragmentArgs fromBundle(Bundle bundle) {
        StcGenerateOtpFragmentArgs stcGenerateOtpFragmentArgs = new StcGenerateOtpFragmentArgs();
        // Lets the bundle unparcel FortRequest with this library's class loader when merchantReq
        // is read below.
        bundle.setClassLoader(StcGenerateOtpFragmentArgs.class.getClassLoader());
        // Presence and nullness are checked separately. A missing key and a key mapped to null
        // both throw IllegalArgumentException, each with its own message.
        if (!bundle.containsKey("environment")) {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        String environment = bundle.getString("environment");
        if (environment == null) {
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }
        stcGenerateOtpFragmentArgs.arguments.put("environment", environment);
        if (!bundle.containsKey("merchantReq")) {
            throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
        }
        // Tests the FortRequest class, not the stored value. It throws only if the class
        // implements neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(FortRequest.class) && !Serializable.class.isAssignableFrom(FortRequest.class)) {
            throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A stored value of another type fails here with ClassCastException, not
        // IllegalArgumentException.
        FortRequest fortRequest = (FortRequest) bundle.get("merchantReq");
        if (fortRequest == null) {
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }
        stcGenerateOtpFragmentArgs.arguments.put("merchantReq", fortRequest);
        // Optional argument. An absent key is stored as false, so the map always holds
        // isFromRepeat after this factory.
        if (bundle.containsKey("isFromRepeat")) {
            stcGenerateOtpFragmentArgs.arguments.put("isFromRepeat", Boolean.valueOf(bundle.getBoolean("isFromRepeat")));
        } else {
            stcGenerateOtpFragmentArgs.arguments.put("isFromRepeat", Boolean.FALSE);
        }
        return stcGenerateOtpFragmentArgs;
    }

    public static StcGenerateOtpFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        StcGenerateOtpFragmentArgs stcGenerateOtpFragmentArgs = new StcGenerateOtpFragmentArgs();
        // Same presence, nullness and default rules as fromBundle, but without the Parcelable or
        // Serializable class check.
        if (!savedStateHandle.contains("environment")) {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        String environment = savedStateHandle.get("environment");
        if (environment == null) {
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }
        stcGenerateOtpFragmentArgs.arguments.put("environment", environment);
        if (!savedStateHandle.contains("merchantReq")) {
            throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
        }
        FortRequest fortRequest = savedStateHandle.get("merchantReq");
        if (fortRequest == null) {
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }
        stcGenerateOtpFragmentArgs.arguments.put("merchantReq", fortRequest);
        if (savedStateHandle.contains("isFromRepeat")) {
            boolean isFromRepeat = savedStateHandle.get("isFromRepeat");
            stcGenerateOtpFragmentArgs.arguments.put("isFromRepeat", isFromRepeat);
        } else {
            stcGenerateOtpFragmentArgs.arguments.put("isFromRepeat", Boolean.FALSE);
        }
        return stcGenerateOtpFragmentArgs;
    }

    /**
     * Returns the live map rather than a copy. Builder copies from it with putAll, but any caller
     * that mutates the result changes this args object.
     */
    public static HashMap argumentsOf(StcGenerateOtpFragmentArgs stcGenerateOtpFragmentArgs) {
        return stcGenerateOtpFragmentArgs.arguments;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StcGenerateOtpFragmentArgs stcGenerateOtpFragmentArgs = (StcGenerateOtpFragmentArgs) obj;
        // For each key, presence is compared first, then the value through its getter, with null
        // matching null.
        if (this.arguments.containsKey("environment") != stcGenerateOtpFragmentArgs.arguments.containsKey("environment")) {
            return false;
        }
        if (getEnvironment() != null ? !getEnvironment().equals(stcGenerateOtpFragmentArgs.getEnvironment()) : stcGenerateOtpFragmentArgs.getEnvironment() != null) {
            return false;
        }
        if (this.arguments.containsKey("merchantReq") != stcGenerateOtpFragmentArgs.arguments.containsKey("merchantReq")) {
            return false;
        }
        if (getMerchantReq() != null ? !getMerchantReq().equals(stcGenerateOtpFragmentArgs.getMerchantReq()) : stcGenerateOtpFragmentArgs.getMerchantReq() != null) {
            return false;
        }
        // isFromRepeat presence counts too. An object without the key differs from one holding
        // false, although both getters return false. The factories always store the key; a Builder
        // stores it only after setIsFromRepeat.
        return this.arguments.containsKey("isFromRepeat") == stcGenerateOtpFragmentArgs.arguments.containsKey("isFromRepeat") && getIsFromRepeat() == stcGenerateOtpFragmentArgs.getIsFromRepeat();
    }

    public String getEnvironment() {
        return (String) this.arguments.get("environment");
    }

    public boolean getIsFromRepeat() {
        // Boolean.TRUE.equals makes an absent key or a null value read as false instead of
        // throwing.
        return Boolean.TRUE.equals(this.arguments.get("isFromRepeat"));
    }

    public FortRequest getMerchantReq() {
        return (FortRequest) this.arguments.get("merchantReq");
    }

    @Override
    public int hashCode() {
        // Combines the three parts with multiplier 31 in int arithmetic, which wraps on overflow;
        // a null part adds 0. Example: environment hash 2, request hash 5 and isFromRepeat true
        // give ((2 + 31) * 31 + 5) * 31 + 1 = 31869.
        return ((((getEnvironment() != null ? getEnvironment().hashCode() : 0) + 31) * 31 + (getMerchantReq() != null ? getMerchantReq().hashCode() : 0)) * 31) + (getIsFromRepeat() ? 1 : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // environment and merchantReq are written only if present. A bundle from an object lacking
        // either fails fromBundle's required checks.
        if (this.arguments.containsKey("environment")) {
            bundle.putString("environment", (String) this.arguments.get("environment"));
        }
        if (this.arguments.containsKey("merchantReq")) {
            FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
            // Parcelable is used whenever FortRequest implements it. A null value also takes this
            // branch, because casting null succeeds, and is stored as null. Serializable is used
            // only for a non-null value when FortRequest is not Parcelable.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                bundle.putParcelable("merchantReq", Parcelable.class.cast(fortRequest));
            } else {
                if (!Serializable.class.isAssignableFrom(FortRequest.class)) {
                    throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("merchantReq", Serializable.class.cast(fortRequest));
            }
        }
        if (this.arguments.containsKey("isFromRepeat")) {
            bundle.putBoolean("isFromRepeat", ((Boolean) this.arguments.get("isFromRepeat")).booleanValue());
        } else {
            // An absent key is written as false, so the bundle always carries isFromRepeat.
            bundle.putBoolean("isFromRepeat", false);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("environment")) {
            savedStateHandle.set("environment", this.arguments.get("environment"));
        }
        if (this.arguments.containsKey("merchantReq")) {
            FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
            // Same Parcelable-then-Serializable choice as toBundle, applied to the handle.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                savedStateHandle.set("merchantReq", Parcelable.class.cast(fortRequest));
            } else {
                if (!Serializable.class.isAssignableFrom(FortRequest.class)) {
                    throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                savedStateHandle.set("merchantReq", Serializable.class.cast(fortRequest));
            }
        }
        if (this.arguments.containsKey("isFromRepeat")) {
            boolean isFromRepeat = (Boolean) this.arguments.get("isFromRepeat");
            savedStateHandle.set("isFromRepeat", isFromRepeat);
        } else {
            // Absent means false here too, matching the default in fromSavedStateHandle.
            savedStateHandle.set("isFromRepeat", Boolean.FALSE);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "StcGenerateOtpFragmentArgs{environment=" + getEnvironment() + ", merchantReq=" + getMerchantReq() + ", isFromRepeat=" + getIsFromRepeat() + "}";
    }

    /**
     * Collects arguments in its own map and rejects null on every reference setter. build hands
     * that map to a constructor that copies it.
     */
    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Enforces the two required arguments. isFromRepeat stays unset and reads false until
         * setIsFromRepeat is called.
         */
        public Builder(String environment, FortRequest fortRequest) {
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("environment", environment);
            if (fortRequest == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantReq", fortRequest);
        }

        /**
         * Copies every entry without checking it again, so the builder is only as complete as the
         * args it started from.
         */
        public Builder(StcGenerateOtpFragmentArgs stcGenerateOtpFragmentArgs) {
            arguments.putAll(StcGenerateOtpFragmentArgs.argumentsOf(stcGenerateOtpFragmentArgs));
        }

        public StcGenerateOtpFragmentArgs build() {
            // The copy made by the constructor keeps later setter calls on this builder from
            // changing args already built, so the builder can be reused.
            return new StcGenerateOtpFragmentArgs(this.arguments, 0);
        }

        public String getEnvironment() {
            return (String) this.arguments.get("environment");
        }

        public boolean getIsFromRepeat() {
            return Boolean.TRUE.equals(this.arguments.get("isFromRepeat"));
        }

        public FortRequest getMerchantReq() {
            return (FortRequest) this.arguments.get("merchantReq");
        }

        public Builder setEnvironment(String environment) {
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("environment", environment);
            return this;
        }

        public Builder setIsFromRepeat(boolean isFromRepeat) {
            // No null check is needed because a primitive boolean always boxes to a non-null
            // Boolean.
            this.arguments.put("isFromRepeat", Boolean.valueOf(isFromRepeat));
            return this;
        }

        public Builder setMerchantReq(FortRequest fortRequest) {
            if (fortRequest == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantReq", fortRequest);
            return this;
        }
    }
}
