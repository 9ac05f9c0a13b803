package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.base.server_requests.UploadChunkBytesEntity;
import com.obrono.intelli.activities.AIActivity;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.zoolz_inteli_apis.UploadFile_API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The faces tab (AIActivity -> AIFacesTabFragment -> AiFacesFragment) lists the faces the
 * server holds; rename and combine there change them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FacesTest {
    static final String EMAIL = "me@example.com";
    static final String PASSWORD = "Secret123";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        host.server.addAccount(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void renameAndCombineInTheFacesTab() throws Exception {
        signInAndActivate(host);
        String a = upload(host, "a.jpg", new byte[]{1, 2, 3});
        String b = upload(host, "b.jpg", new byte[]{4, 5, 6});
        String c = upload(host, "c.jpg", new byte[]{7, 8, 9});
        openDashboard(host);
        host.server.addFace(EMAIL, "Ann", a, b);
        host.server.addFace(EMAIL, "", b);
        host.server.addFace(EMAIL, "Bob", c);

        // the Faces page of the dashboard opens the faces tab; faces in most pictures first
        ((RecyclerView) host.find("rv_ai")).getChildAt(0).performClick();
        waitFor(host, "tv_ai_face_name");
        assertEquals(AIActivity.class, host.current().getClass());
        assertEquals(Arrays.asList("Ann", "", "Bob"), shownFaces());

        // rename: an empty name is refused in the dialog, a name is saved on the server
        menu(R.id.action_faces_rename);
        faceView(1).performClick();
        host.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_face_name)).setText("  ");
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        host.settle(500);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_face_name)).setText("Carl");
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        host.settle(1000);
        assertEquals(Arrays.asList("Ann", "Carl", "Bob"), host.server.faceNames(EMAIL));
        assertEquals(Arrays.asList("Ann", "Carl", "Bob"), shownFaces());
        host.click("btn_ai_faces_submit");

        // combine Ann and Carl: the server keeps one face, and the list shows it
        menu(R.id.action_faces_combine);
        faceView(0).performClick();
        faceView(1).performClick();
        host.click("btn_ai_faces_submit");
        host.settle(2000);
        assertEquals(Arrays.asList("Ann", "Bob"), host.server.faceNames(EMAIL));
        assertEquals(Arrays.asList("Ann", "Bob"), shownFaces());
    }

    private void menu(int id) throws Exception {
        shadowOf(host.current()).clickMenuItem(id);
        host.settle(300);
    }

    private View faceView(int position) {
        RecyclerView list = (RecyclerView) host.find("recycler_ai_faces");
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.overlayView);
    }

    private List<String> shownFaces() {
        RecyclerView list = (RecyclerView) host.find("recycler_ai_faces");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_ai_face_name)).getText().toString());
        return names;
    }

    /** A new user on a phone on Wi-Fi signs in and activates backup of it; the wizard then asks what to back up. */
    static void signInAndActivate(AppHost host) throws Exception {
        host.grantPermissions();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.launch();
        LoginTest.logIn(host, EMAIL, PASSWORD);
        waitFor(host, "btn_start_backup_activation");
        host.click("btn_start_backup_activation");
        waitFor(host, "btn_ds_save");
    }

    /** The user keeps the proposed choice of what to back up and reaches the dashboard. */
    static void openDashboard(AppHost host) throws Exception {
        host.click("btn_ds_save");
        waitFor(host, "rv_ai");
    }

    /** Lets the app work until the view with that id is on screen (at most 20 s). */
    static View waitFor(AppHost host, String id) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return host.find(id);
            } catch (RuntimeException e) {
                if (i == 100) throw e;
                host.settle(200);
            }
        }
    }

    /** Puts a photo on the device and backs it up as the upload handler does; gives its server path. */
    static String upload(AppHost host, String name, byte[] bytes) throws Exception {
        return upload(host, "DCIM/Camera/" + name, bytes, Enumeration.FileType.Photos);
    }

    /** Puts a file of the type at the path of the device and backs it up; gives its server path. */
    static String upload(AppHost host, String path, byte[] bytes, Enumeration.FileType type) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        FileInfo info = FileUtility.generateFileInfoFromPath(host.app, file.getPath(), type, false);
        UploadFile_API upload = new UploadFile_API(host.app);
        try (FileInputStream in = new FileInputStream(file)) {
            upload.setHeaderParameters("0", info.getLastDateModified(), "0", info.getFileGUID(), info.getServerPathBase64(),
                    String.valueOf(info.getFileSize()), true, true, false, info.getFileType(), info.getFileAndroidFlags());
            upload.setUploadEntity(new UploadChunkBytesEntity(in, bytes.length));
            upload.useSyncHTTPClient();
            upload.sendRequest();
        }
        return info.getServerPath();
    }
}
