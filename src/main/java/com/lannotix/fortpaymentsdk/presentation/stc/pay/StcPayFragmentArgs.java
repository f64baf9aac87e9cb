/*
 * Holds one required navigation argument, a mobile number string, in a private map under the key
 * "mobileNumber". fromBundle and fromSavedStateHandle read that key and throw
 * IllegalArgumentException if it is missing or null. toBundle and toSavedStateHandle write the
 * value back under the same key, so a value survives a round trip through either form. Builder
 * starts from a number or copies an existing instance, lets the number be replaced, and build()
 * passes its map to the private copying constructor.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class StcPayFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value; every public way of getting an instance either stores a
     * non-null String under "mobileNumber" or throws.
     */
    private final HashMap arguments = new HashMap();

    private StcPayFragmentArgs() {
    }

    private StcPayFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to a Builder's map do not reach an instance already
        // built.
        this.arguments.putAll(argumentsMap);
    }

    public static StcPayFragmentArgs fromBundle(Bundle bundle) {
        StcPayFragmentArgs stcPayFragmentArgs = new StcPayFragmentArgs();
        // Set before any read, so parcelled values in the bundle are unpacked with the class
        // loader that loaded this class.
        bundle.setClassLoader(StcPayFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null are separate cases with separate messages, though
        // both throw IllegalArgumentException.
        if (bundle.containsKey("mobileNumber")) {
            String mobileNumber = bundle.getString("mobileNumber");
            if (mobileNumber != null) {
                stcPayFragmentArgs.arguments.put("mobileNumber", mobileNumber);
                return stcPayFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
    }

    public static StcPayFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        StcPayFragmentArgs stcPayFragmentArgs = new StcPayFragmentArgs();
        // Same checks as fromBundle, applied to the saved state; there is no class loader step
        // here.
        if (savedStateHandle.contains("mobileNumber")) {
            String mobileNumber = savedStateHandle.get("mobileNumber");
            if (mobileNumber != null) {
                stcPayFragmentArgs.arguments.put("mobileNumber", mobileNumber);
                return stcPayFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            StcPayFragmentArgs stcPayFragmentArgs = (StcPayFragmentArgs) obj;
            // Key presence is compared first, so an instance holding the key never equals one
            // without it, whatever the values.
            if (this.arguments.containsKey("mobileNumber") != stcPayFragmentArgs.arguments.containsKey("mobileNumber")) {
                return false;
            }
            if (getMobileNumber() != null) {
                if (!getMobileNumber().equals(stcPayFragmentArgs.getMobileNumber())) {
                    return false;
                }
                return true;
            } else if (stcPayFragmentArgs.getMobileNumber() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public String getMobileNumber() {
        return (String) this.arguments.get("mobileNumber");
    }

    @Override
    public int hashCode() {
        // For example, a null number gives 31, and "5" gives 31 + 53 = 84.
        return 31 + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is written only when the map has it, so the bundle can be read back by
        // fromBundle under the same name.
        if (this.arguments.containsKey("mobileNumber")) {
            bundle.putString("mobileNumber", (String) this.arguments.get("mobileNumber"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("mobileNumber")) {
            savedStateHandle.set("mobileNumber", this.arguments.get("mobileNumber"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "StcPayFragmentArgs{mobileNumber=" + getMobileNumber() + "}";
    }

    /**
     * Returns the instance's own map rather than a copy; Builder only copies entries out of it.
     */
    public static HashMap argumentsOf(StcPayFragmentArgs stcPayFragmentArgs) {
        return stcPayFragmentArgs.arguments;
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(StcPayFragmentArgs stcPayFragmentArgs) {
            this.arguments = new HashMap();
            // putAll copies the entries, so setting a number on this builder leaves the source
            // instance unchanged.
            this.arguments.putAll(StcPayFragmentArgs.argumentsOf(stcPayFragmentArgs));
        }

        public StcPayFragmentArgs build() {
            return new StcPayFragmentArgs(this.arguments);
        }

        public String getMobileNumber() {
            return (String) this.arguments.get("mobileNumber");
        }

        public Builder setMobileNumber(String mobileNumber) {
            // Null is refused here as in the constructor, so a built instance never holds a null
            // number.
            if (mobileNumber != null) {
                this.arguments.put("mobileNumber", mobileNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }

        public Builder(String mobileNumber) {
            this.arguments = new HashMap();
            if (mobileNumber != null) {
                this.arguments.put("mobileNumber", mobileNumber);
                return;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }
    }
}
