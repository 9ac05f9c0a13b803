/*
 * Calls the app's own API classes directly, without screens, against the host's server, and checks
 * each answer and what the app stored from it. One test runs the whole path in order, each step
 * resting on the one before: the account must exist to log in, the login stores the user details
 * the later requests use, activation stores the machine GUID the upload and search rely on, and
 * the search result is what the download link is asked for. send and await turn the app's listener
 * callbacks into a blocking call by idling the main looper until an answer arrives.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.ServerResponse.ResponseState;
import com.myapp.base.server_requests.UploadChunkBytesEntity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.ActivateDevice_API;
import com.obrono.intelli.zoolz_inteli_apis.BaseZoolzAPIs;
import com.obrono.intelli.zoolz_inteli_apis.DiscoverPageSearch_API;
import com.obrono.intelli.zoolz_inteli_apis.DownloadFile_API;
import com.obrono.intelli.zoolz_inteli_apis.GetDiscoverDownloadLinks_API;
import com.obrono.intelli.zoolz_inteli_apis.GetUserInfo_API;
import com.obrono.intelli.zoolz_inteli_apis.SignUpAPI;
import com.obrono.intelli.zoolz_inteli_apis.UploadFile_API;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's API classes against the replacement server in-process: sign up, log in (a wrong
 * password is refused with 2007), activate this device, upload a file in chunks, find it with
 * SearchFiles and download it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret-1";

    private AppHost host;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        ctx = host.app;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void accountDeviceAndFileRoundTrip() throws Exception {
        // sign up; the same e-mail again is 2035, on which the app signs in instead
        ServerResponse r = send(new SignUpAPI(ctx).setHeaderParameters(EMAIL, PASSWORD, "", "Ann",
                Enumeration.LoginType.EmailAndPassword, 0, ""));
        assertEquals(ResponseState.Success, r.getState());
        r = send(new SignUpAPI(ctx).setHeaderParameters(EMAIL, PASSWORD, "", "Ann",
                Enumeration.LoginType.EmailAndPassword, 0, ""));
        // 2035 is the server's answer for an e-mail already signed up; only the code is checked,
        // not the state.
        assertEquals(2035, r.getServerErrorCode());

        // log in as LoginFragment does
        r = send(login("wrong-password"));
        assertEquals(ResponseState.ServiceError, r.getState());
        // A wrong password comes back as a service error carrying code 2007, not as a transport
        // failure.
        assertEquals(2007, r.getServerErrorCode());
        r = send(login(PASSWORD));
        assertEquals(ResponseState.Success, r.getState());
        // The successful login stores the name given at sign-up in UserInfoUtil.
        assertEquals("Ann", new UserInfoUtil(ctx).getUsrUserFullName());

        // activate this device; the account's machine list then holds it under the stored GUID
        r = send(new ActivateDevice_API(ctx).setHeaderParameters());
        assertEquals(ResponseState.Success, r.getState());
        MachineInfoUtil machine = new MachineInfoUtil(ctx);
        String guid = machine.getMchGUID();
        // The machine GUID stored at activation is 32 characters long.
        assertEquals(32, guid.length());
        AtomicReference<ServerResponse> info = new AtomicReference<>();
        // Refreshing user info also stores the account's machine list, which DataStorage then
        // reads keyed by GUID.
        AppUtil.sGetUserInfo(ctx, false, listener(info));
        assertEquals(ResponseState.Success, await(info).getState());
        MachineRB listed = DataStorage.readMachineList(ctx).get(guid);
        assertNotNull(listed);
        // The listed machine carries the key this app generates for the device, tying the entry to
        // this phone.
        assertEquals(AppUtil.generateMachineKey(ctx), listed.getMachineIdentifier());
        assertEquals(Enumeration.MachineStatus.Active, machine.getMchStatus());

        // a photo of two chunks, uploaded as UploadHandler does
        host.grantPermissions();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.jpg");
        photo.getParentFile().mkdirs();
        // One byte past 8388608 would already need a second chunk; with 1000 extra bytes the file
        // splits into a full 8388608-byte chunk and a 1000-byte one, hence a chunk count of 2.
        byte[] bytes = new byte[8388608 + 1000];
        new Random(7).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        FileInfo fileInfo = FileUtility.generateFileInfoFromPath(ctx, photo.getPath(), Enumeration.FileType.Photos, false);
        assertEquals(2, fileInfo.getChunkCount());
        UploadFile_API upload = new UploadFile_API(ctx);
        // One stream serves both chunks: each UploadChunkBytesEntity reads its length from where
        // the previous one stopped, so chunks must go in order.
        try (FileInputStream in = new FileInputStream(photo)) {
            for (int chunk = 0; chunk < fileInfo.getChunkCount(); chunk++) {
                // The long literal keeps the product in long arithmetic, so offsets beyond the int
                // range cannot overflow.
                long offset = chunk * 8388608L;
                // Only the last chunk is flagged as last; here its offset is 8388608 and, by the
                // min below, its length 8389608 minus 8388608, which is 1000.
                upload.setHeaderParameters(String.valueOf(offset), fileInfo.getLastDateModified(), "0",
                        fileInfo.getFileGUID(), fileInfo.getServerPathBase64(), String.valueOf(fileInfo.getFileSize()),
                        chunk == fileInfo.getChunkCount() - 1, true, false, fileInfo.getFileType(), fileInfo.getFileAndroidFlags());
                upload.setUploadEntity(new UploadChunkBytesEntity(in, Math.min(8388608L, bytes.length - offset)));
                upload.useSyncHTTPClient();
                assertEquals(ResponseState.Success, send(upload).getState());
            }
        }

        // SearchFiles lists it
        DiscoverPageSearch_API search = new DiscoverPageSearch_API(ctx);
        search.setFileTypeFilter(Enumeration.FileTypeFlags.All_No_Folders);
        search.setHeaderParameters();
        // The query "beach" with a page of 63 from offset 0 must find exactly the one uploaded
        // file.
        search.setSearchQuery("beach").setPageFrom(0).setPageLimit(63);
        r = send(search);
        assertEquals(ResponseState.Success, r.getState());
        JSONArray files = new JSONObject(r.getData().toString()).getJSONArray("Files");
        assertEquals(1, files.length());
        G9DiscoverObject found = new Gson().fromJson(files.get(0).toString(), G9DiscoverObject.class);
        assertEquals("beach.jpg", found.getFileName());
        // The file is attributed to the machine activated above, by the GUID stored at activation.
        assertEquals(guid, found.getMachineGUID());

        // its download link, then the bytes, byte for byte
        ArrayList<G9DiscoverObject> wanted = new ArrayList<>();
        wanted.add(found);
        r = send(new GetDiscoverDownloadLinks_API(ctx).setHeaderParameters(wanted));
        assertEquals(ResponseState.Success, r.getState());
        // The links request answers with the same discover objects, now holding their download
        // URLs; the link must point at the host's server.
        String link = ((ArrayList<G9DiscoverObject>) r.getData()).get(0).getDownloadURL();
        assertTrue(link, link.startsWith(host.server.url()));
        File target = new File(ctx.getCacheDir(), "download/beach.jpg");
        target.getParentFile().mkdirs();
        DownloadFile_API download = new DownloadFile_API(ctx, RequestManager.SendResponseBroadcast.FALSE);
        download.setDownloadFileEntity(new DownloadEntity(link, target));
        download.useSyncHTTPClient();
        assertEquals(ResponseState.Success, send(download).getState());
        // The download is written into the cache directory, and its bytes must equal the random
        // content uploaded in two chunks.
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    /** GetUserInfo_API in login mode with the typed password, as LoginFragment.getUserInfo sends it. */
    private GetUserInfo_API login(String password) {
        // The e-mail and typed password are stored first, as the login screen does, before the
        // request is built.
        UserInfoUtil user = new UserInfoUtil(ctx);
        user.setUsrEmail(EMAIL);
        user.setUserPassword(password);
        // The same time stamp feeds sGetUserPassword and is sent with the request.
        String timeStamp = AppUtil.sGetFileTime32TimeStamp(System.currentTimeMillis()).toString();
        return new GetUserInfo_API(ctx).setHeaderParameters(EMAIL, AppUtil.sGetUserPassword(EMAIL, password, timeStamp),
                timeStamp, true, "", Enumeration.LoginType.EmailAndPassword);
    }

    /** Sends the request and waits for its answer; async answers come on the main looper. */
    private ServerResponse send(BaseZoolzAPIs api) throws Exception {
        AtomicReference<ServerResponse> result = new AtomicReference<>();
        api.setListener(listener(result));
        // Both success and failure set the result, so await returns either kind of answer and the
        // caller checks its state.
        api.sendRequest();
        return await(result);
    }

    private static ResponseListener listener(AtomicReference<ServerResponse> result) {
        return new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                result.set(response);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                result.set(response);
            }
        };
    }

    private static ServerResponse await(AtomicReference<ServerResponse> result) throws Exception {
        // Idles the main looper, where async answers are delivered, then sleeps 10 ms; 1000 rounds
        // give at least about 10 s before the test fails with "no answer".
        for (int i = 0; result.get() == null && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
