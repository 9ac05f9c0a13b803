// Stand-in for the rdrei DirectoryChooser library (not served), in the variant the app calls: the
// settings of a DirectoryChooserFragment, including an optional SD card to browse.
package net.rdrei.android.dirchooser;

import java.io.Serializable;

public final class DirectoryChooserConfig implements Serializable {
    final String newDirectoryName;
    final boolean allowNewDirectoryNameModification;
    final boolean allowReadOnlyDirectory;
    final boolean hasSDCard;
    final String sdCardPath;

    private DirectoryChooserConfig(Builder builder) {
        newDirectoryName = builder.mNewDirectoryName;
        allowNewDirectoryNameModification = builder.mAllowNewDirectoryNameModification;
        allowReadOnlyDirectory = builder.mAllowReadOnlyDirectory;
        hasSDCard = builder.mHasSDCard;
        sdCardPath = builder.mSDCardPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The new folder name starts as an empty string in this stub, so build() succeeds without
         * it; the rdrei library's builder requires it and build() throws IllegalStateException
         * when it is missing.
         */
        private String mNewDirectoryName = "";
        private boolean mAllowNewDirectoryNameModification;
        private boolean mAllowReadOnlyDirectory;
        private boolean mHasSDCard;
        private String mSDCardPath;

        private Builder() {
        }

        /**
         * The name a new folder gets, offered in the new folder field.
         */
        public Builder newDirectoryName(String newDirectoryName) {
            mNewDirectoryName = newDirectoryName;
            return this;
        }

        /**
         * Whether the user may change the new folder's name.
         */
        public Builder allowNewDirectoryNameModification(boolean allow) {
            mAllowNewDirectoryNameModification = allow;
            return this;
        }

        /**
         * Whether a folder the app cannot write to may be chosen.
         */
        public Builder allowReadOnlyDirectory(boolean allow) {
            mAllowReadOnlyDirectory = allow;
            return this;
        }

        /**
         * Whether an SD card can be browsed besides the phone's storage.
         */
        public Builder hasSDCard(boolean hasSDCard) {
            mHasSDCard = hasSDCard;
            return this;
        }

        /**
         * The file system path of the SD card's root, used to name folders chosen on it.
         */
        public Builder SDCardPath(String sdCardPath) {
            mSDCardPath = sdCardPath;
            return this;
        }

        public DirectoryChooserConfig build() {
            return new DirectoryChooserConfig(this);
        }
    }
}
