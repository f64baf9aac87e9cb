/*
 * Holds the two required navigation arguments of the repeat stc screen in a private map: an
 * environment string under "environment" and a FortRequest under "merchantReq". The static readers
 * check environment first and then the request. They throw IllegalArgumentException on a missing
 * key or a null value, so the first failing argument is the one reported. The writers store both
 * values back under the same keys, choosing the parcelable or serializable form for the request
 * from FortRequest's type. Builder copies an instance or starts from both values, accepts non-null
 * replacements, and build() copies its map into a new instance.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

public class RepeatStcFragmentArgs implements NavArgs {
    /**
     * The getters cast on read, so a value of the wrong type under either key would fail there
     * with ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private RepeatStcFragmentArgs() {
    }

    private RepeatStcFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so a Builder's later changes do not affect instances it already
        // built.
        this.arguments.putAll(argumentsMap);
    }

    public static RepeatStcFragmentArgs fromBundle(Bundle bundle) {
        RepeatStcFragmentArgs repeatStcFragmentArgs = new RepeatStcFragmentArgs();
        // Must run before bundle.get reads merchantReq, so the parcelled FortRequest is rebuilt
        // with the class loader that loaded this class.
        bundle.setClassLoader(RepeatStcFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("environment")) {
            String environment = bundle.getString("environment");
            if (environment != null) {
                repeatStcFragmentArgs.arguments.put("environment", environment);
                // Environment is stored before this check, but the instance is returned only on
                // full success, so a throw here discards it.
                if (!bundle.containsKey("merchantReq")) {
                    throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(FortRequest.class) || Serializable.class.isAssignableFrom(FortRequest.class)) {
                    // bundle.get returns Object; the cast throws ClassCastException if a different
                    // type was stored under this key.
                    FortRequest fortRequest = (FortRequest) bundle.get("merchantReq");
                    if (fortRequest != null) {
                        repeatStcFragmentArgs.arguments.put("merchantReq", fortRequest);
                        return repeatStcFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
                } else {
                    throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Unlike fromBundle, there is no Parcelable or Serializable test here; reading the value as a
     * FortRequest is the only type check.
     */
    public static RepeatStcFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        RepeatStcFragmentArgs repeatStcFragmentArgs = new RepeatStcFragmentArgs();
        if (savedStateHandle.contains("environment")) {
            String environment = savedStateHandle.get("environment");
            if (environment != null) {
                repeatStcFragmentArgs.arguments.put("environment", environment);
                if (!savedStateHandle.contains("merchantReq")) {
                    throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
                }
                FortRequest fortRequest = savedStateHandle.get("merchantReq");
                if (fortRequest != null) {
                    repeatStcFragmentArgs.arguments.put("merchantReq", fortRequest);
                    return repeatStcFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            } else {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            RepeatStcFragmentArgs repeatStcFragmentArgs = (RepeatStcFragmentArgs) obj;
            // Each argument is compared first by key presence and then by value, environment
            // before merchantReq; the first mismatch returns false.
            if (this.arguments.containsKey("environment") != repeatStcFragmentArgs.arguments.containsKey("environment")) {
                return false;
            }
            if (getEnvironment() != null) {
                if (!getEnvironment().equals(repeatStcFragmentArgs.getEnvironment())) {
                    return false;
                }
            } else if (repeatStcFragmentArgs.getEnvironment() != null) {
                return false;
            }
            if (this.arguments.containsKey("merchantReq") != repeatStcFragmentArgs.arguments.containsKey("merchantReq")) {
                return false;
            }
            if (getMerchantReq() != null) {
                // Request equality is delegated to FortRequest.equals.
                if (!getMerchantReq().equals(repeatStcFragmentArgs.getMerchantReq())) {
                    return false;
                }
                return true;
            } else if (repeatStcFragmentArgs.getMerchantReq() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public String getEnvironment() {
        return (String) this.arguments.get("environment");
    }

    public FortRequest getMerchantReq() {
        return (FortRequest) this.arguments.get("merchantReq");
    }

    @Override
    public int hashCode() {
        // Worked example: with both values null the result is (0 + 31) * 31 + 0 = 961. A non-null
        // environment adds its hash times 31, and a non-null request adds its hash once.
        return ((getEnvironment() != null ? getEnvironment().hashCode() : 0) + 31) * 31 + (getMerchantReq() != null ? getMerchantReq().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("environment")) {
            bundle.putString("environment", (String) this.arguments.get("environment"));
        }
        if (this.arguments.containsKey("merchantReq")) {
            FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
            // Parcelable is chosen when FortRequest implements it or when the value is null.
            // Parcelable.class.cast(null) returns null, so a null request never reaches the
            // serializable branch.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                bundle.putParcelable("merchantReq", Parcelable.class.cast(fortRequest));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                bundle.putSerializable("merchantReq", Serializable.class.cast(fortRequest));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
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
            // Same choice as toBundle; the cast only checks the type, and SavedStateHandle.set
            // stores the object itself.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                savedStateHandle.set("merchantReq", Parcelable.class.cast(fortRequest));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                savedStateHandle.set("merchantReq", Serializable.class.cast(fortRequest));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "RepeatStcFragmentArgs{environment=" + getEnvironment() + ", merchantReq=" + getMerchantReq() + "}";
    }

    /**
     * Returns the instance's own map rather than a copy; Builder only copies entries out of it.
     */
    public static HashMap argumentsOf(RepeatStcFragmentArgs repeatStcFragmentArgs) {
        return repeatStcFragmentArgs.arguments;
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(RepeatStcFragmentArgs repeatStcFragmentArgs) {
            this.arguments = new HashMap();
            // putAll copies the entries, so setters on this builder leave the source instance
            // unchanged.
            this.arguments.putAll(RepeatStcFragmentArgs.argumentsOf(repeatStcFragmentArgs));
        }

        public RepeatStcFragmentArgs build() {
            // The private constructor copies this map, so the Builder can be changed and reused
            // after build() without touching earlier results.
            return new RepeatStcFragmentArgs(this.arguments);
        }

        public String getEnvironment() {
            return (String) this.arguments.get("environment");
        }

        public FortRequest getMerchantReq() {
            return (FortRequest) this.arguments.get("merchantReq");
        }

        public Builder setEnvironment(String environment) {
            if (environment != null) {
                this.arguments.put("environment", environment);
                return this;
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        public Builder setMerchantReq(FortRequest fortRequest) {
            // Null is refused as in the constructor, so a built instance always holds both values.
            if (fortRequest != null) {
                this.arguments.put("merchantReq", fortRequest);
                return this;
            }
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }

        public Builder(String environment, FortRequest fortRequest) {
            this.arguments = new HashMap();
            // Environment is checked first, so when both arguments are null the message names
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
    }
}
