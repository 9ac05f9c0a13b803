// Stand-in for the rdrei DirectoryChooser library (not served), in the variant the app calls: a
// dialog fragment (AndroidX) to pick a folder. It browses the phone's shared storage with java.io.File
// and, when the config has an SD card, the card through the storage access framework: the
// OnSDCardSelectedListener gives the card's tree Uri (null means it is not granted yet, and the
// chooser closes). The chosen folder goes to the target fragment (or else the activity) as a path
// plus, on the SD card, its DocumentFile; Cancel calls onCancelChooser. The listener dismisses the
// dialog.
package net.rdrei.android.dirchooser;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryChooserFragment extends DialogFragment {
    private static final String ARG_CONFIG = "CONFIG";
    private static final String PARENT_ENTRY = "..";

    private DirectoryChooserConfig mConfig;
    private OnSDCardSelectedListener mSDCardSelectedListener;

    private File mPhoneRoot;
    private File mSelectedDir;
    /** The SD card folders from its root down to the current one; empty while on the phone. */
    private final List<DocumentFile> mSDCardDirs = new ArrayList<>();
    private final List<String> mEntries = new ArrayList<>();

    private TextView mPathView;
    private ArrayAdapter<String> mListAdapter;
    private Button mStorageButton;
    private EditText mNewDirectoryNameView;
    private Button mSelectButton;

    public interface OnFragmentInteractionListener {
        void onSelectDirectory(String path, DocumentFile sdCard);

        void onCancelChooser();
    }

    public interface OnSDCardSelectedListener {
        /**
         * The tree Uri of the SD card's root, or null when access has not been granted yet.
         */
        Uri getSDcardRootUri();
    }

    public static DirectoryChooserFragment newInstance(DirectoryChooserConfig config) {
        DirectoryChooserFragment fragment = new DirectoryChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSDCardSelectedListener(OnSDCardSelectedListener listener) {
        mSDCardSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (DirectoryChooserConfig) getArguments().getSerializable(ARG_CONFIG);
        mPhoneRoot = Environment.getExternalStorageDirectory();
        // Every instance, including one recreated after a configuration change, starts at the
        // phone's storage root with no SD card folders: this stub saves no instance state and has
        // no initial directory setting, while the rdrei fragment keeps the current folder across
        // recreation and can start in the config's initial directory.
        mSelectedDir = mPhoneRoot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        mPathView = new TextView(getActivity());
        root.addView(mPathView);

        ListView listView = new ListView(getActivity());
        mListAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mEntries);
        listView.setAdapter(mListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntry(mEntries.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout newDirectoryRow = new LinearLayout(getActivity());
        mNewDirectoryNameView = new EditText(getActivity());
        mNewDirectoryNameView.setSingleLine(true);
        mNewDirectoryNameView.setText(mConfig.newDirectoryName);
        mNewDirectoryNameView.setEnabled(mConfig.allowNewDirectoryNameModification);
        newDirectoryRow.addView(mNewDirectoryNameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button newDirectoryButton = new Button(getActivity());
        newDirectoryButton.setText("New folder");
        newDirectoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDirectory(mNewDirectoryNameView.getText().toString().trim());
            }
        });
        newDirectoryRow.addView(newDirectoryButton);
        root.addView(newDirectoryRow);

        LinearLayout buttons = new LinearLayout(getActivity());
        mStorageButton = new Button(getActivity());
        mStorageButton.setVisibility(mConfig.hasSDCard ? View.VISIBLE : View.GONE);
        mStorageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchStorage();
            }
        });
        buttons.addView(mStorageButton);
        Button cancelButton = new Button(getActivity());
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnFragmentInteractionListener listener = getListener();
                if (listener != null) {
                    listener.onCancelChooser();
                }
            }
        });
        buttons.addView(cancelButton);
        mSelectButton = new Button(getActivity());
        mSelectButton.setText(android.R.string.ok);
        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnFragmentInteractionListener listener = getListener();
                if (listener != null) {
                    listener.onSelectDirectory(getSelectedPath(), onSDCard() ? currentSDCardDir() : null);
                }
            }
        });
        buttons.addView(mSelectButton);
        root.addView(buttons);

        refresh();
        return root;
    }

    private OnFragmentInteractionListener getListener() {
        if (getTargetFragment() instanceof OnFragmentInteractionListener) {
            return (OnFragmentInteractionListener) getTargetFragment();
        }
        if (getActivity() instanceof OnFragmentInteractionListener) {
            return (OnFragmentInteractionListener) getActivity();
        }
        return null;
    }

    private boolean onSDCard() {
        return !mSDCardDirs.isEmpty();
    }

    private DocumentFile currentSDCardDir() {
        return mSDCardDirs.get(mSDCardDirs.size() - 1);
    }

    /**
     * On the SD card: the card's path followed by the names of the folders below its root.
     */
    private String getSelectedPath() {
        if (!onSDCard()) {
            return mSelectedDir.getAbsolutePath();
        }
        StringBuilder path = new StringBuilder(mConfig.sdCardPath);
        for (int i = 1; i < mSDCardDirs.size(); i++) {
            path.append(File.separator).append(mSDCardDirs.get(i).getName());
        }
        return path.toString();
    }

    private void switchStorage() {
        if (onSDCard()) {
            mSDCardDirs.clear();
            mSelectedDir = mPhoneRoot;
        } else {
            Uri rootUri = mSDCardSelectedListener == null ? null : mSDCardSelectedListener.getSDcardRootUri();
            DocumentFile sdCardRoot = rootUri == null ? null : DocumentFile.fromTreeUri(getActivity(), rootUri);
            if (sdCardRoot == null) {
                dismiss();
                return;
            }
            mSDCardDirs.add(sdCardRoot);
        }
        refresh();
    }

    private void openEntry(String name) {
        if (PARENT_ENTRY.equals(name)) {
            if (onSDCard()) {
                mSDCardDirs.remove(mSDCardDirs.size() - 1);
            } else {
                mSelectedDir = mSelectedDir.getParentFile();
            }
        } else if (onSDCard()) {
            DocumentFile child = currentSDCardDir().findFile(name);
            if (child != null) {
                mSDCardDirs.add(child);
            }
        } else {
            mSelectedDir = new File(mSelectedDir, name);
        }
        refresh();
    }

    /**
     * Makes the folder in the current one and opens it.
     */
    private void createDirectory(String name) {
        if (name.isEmpty()) {
            return;
        }
        if (onSDCard()) {
            DocumentFile created = currentSDCardDir().createDirectory(name);
            if (created != null) {
                mSDCardDirs.add(created);
            }
        } else {
            File created = new File(mSelectedDir, name);
            if (created.mkdir()) {
                mSelectedDir = created;
            }
        }
        refresh();
    }

    /**
     * The listing is read again only after the chooser's own actions; the rdrei fragment also
     * watches the folder with a FileObserver and refreshes when folders are made, deleted or moved
     * in it from elsewhere.
     */
    private void refresh() {
        List<String> names = new ArrayList<>();
        boolean canWrite;
        boolean atRoot;
        if (onSDCard()) {
            for (DocumentFile child : currentSDCardDir().listFiles()) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
            canWrite = currentSDCardDir().canWrite();
            atRoot = mSDCardDirs.size() == 1;
        } else {
            File[] children = mSelectedDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        names.add(child.getName());
                    }
                }
            }
            canWrite = mSelectedDir.canWrite();
            atRoot = mSelectedDir.equals(mPhoneRoot);
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        mEntries.clear();
        if (!atRoot) {
            mEntries.add(PARENT_ENTRY);
        }
        mEntries.addAll(names);
        mListAdapter.notifyDataSetChanged();
        mPathView.setText(getSelectedPath());
        mStorageButton.setText(onSDCard() ? "Phone" : "SD card");
        mSelectButton.setEnabled(canWrite || mConfig.allowReadOnlyDirectory);
    }
}
