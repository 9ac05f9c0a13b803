// Stand-in for Google Play services Smart Lock for Passwords (not served; no Play services here): a
// saved sign-in (id, password and account name). Parcelable, as it travels in a result Intent.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    private final String mId;
    private final String mPassword;
    private final String mName;

    private Credential(String id, String password, String name) {
        mId = id;
        mPassword = password;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the id, password and name are written, as three strings in that order, and
     * createFromParcel reads them back in the same order; the Play services Credential also
     * carries fields such as the account type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPassword);
        dest.writeString(mName);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel source) {
            return new Credential(source.readString(), source.readString(), source.readString());
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static class Builder {
        private final String mId;
        private String mPassword;
        private String mName;

        public Builder(String id) {
            mId = id;
        }

        public Builder setPassword(String password) {
            mPassword = password;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Credential build() {
            return new Credential(mId, mPassword, mName);
        }
    }
}
