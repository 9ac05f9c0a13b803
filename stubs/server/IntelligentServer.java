/*
 * Stand-in for the app's backend (the "Intelligent Service"), which cannot be had: a small working
 * replacement server on the loopback interface. Every API call is a POST to
 * /services/IntelligentService.ashx whose "Action" header names the operation; the reply is HTTP
 * 200 with an exact-case "ErrorCode" header (0 = success) and the body the app's API class reads.
 * Downloads, thumbnails, streams, a machine's database and share links are plain GETs on URLs
 * that carry their own random token. Started in-process by tests (start/url/stop) or from the
 * command line (main). File actions are in FileActions, faces and tags in AiActions, the state in
 * Store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public final class IntelligentServer {

    static final String SERVICE_PATH = "/services/IntelligentService.ashx";

    // numbers of the app's Enumeration (MachineType values, MachineStatus / SaasAuthStatusType
    // ordinals)
    static final int MACHINE_MOBILE = 1;
    static final int MACHINE_SERVICES = 2;
    static final int STATUS_ACTIVE = 0;
    static final int STATUS_DELETED = 1;
    static final int STATUS_ARCHIVE = 2;
    static final int STATUS_SUSPEND = 3;
    static final int SAAS_AUTH_ERROR = 1;
    static final int SAAS_UNLINKED = 2;
    /** BonusSpaceType bit of the daily gift; only it carries space (Enumeration reward sizes). */
    static final int BONUS_DAILY = 1;
    static final long BONUS_DAILY_SIZE = 50L * 1024 * 1024;
    static final List<Integer> BONUS_TYPES = Arrays.asList(1, 2, 4, 8, 16);

    static final List<String> DISPOSABLE_DOMAINS = Arrays.asList("mailinator.com", "guerrillamail.com",
            "10minutemail.com", "yopmail.com", "tempmail.com", "temp-mail.org", "trashmail.com",
            "sharklasers.com", "getnada.com", "dispostable.com", "throwawaymail.com", "maildrop.cc");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final String url;

    private IntelligentServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. Its state lives under dataDir. */
    public static IntelligentServer start(int port, File dataDir) throws IOException {
        IntelligentServer s = new IntelligentServer(port, dataDir);
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:<port>"; the API endpoint is this plus /services/IntelligentService.ashx. */
    public String url() {
        return url;
    }

    public File dataDir() {
        return store.dir();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** java server.IntelligentServer [port [dataDir]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "server-data");
        IntelligentServer s = start(port, dir);
        System.out.println("Server running at " + s.url() + SERVICE_PATH + " (data in " + dir.getAbsolutePath() + ")");
    }

    // ---- calls for tests and runs: state the server cannot make itself

    /** Creates a confirmed account, as SignUp does. */
    public void addAccount(String email, String password) {
        synchronized (store) {
            store.addAccount(email, sha256(password));
            store.save();
        }
    }

    /** Marks an account as not yet confirmed (2061 on sign-in) or confirmed again. */
    public void setUnconfirmed(String email, boolean unconfirmed) {
        synchronized (store) {
            store.requireAccount(email).unconfirmed = unconfirmed;
            store.save();
        }
    }

    /** Marks an account as suspended (2003 on every call) or active again. */
    public void setSuspended(String email, boolean suspended) {
        synchronized (store) {
            store.requireAccount(email).suspended = suspended;
            store.save();
        }
    }

    /** Sets how many phones the account's plan allows (Plan/Mobiles, -1 = unlimited). */
    public void setPlanMobiles(String email, int mobiles) {
        synchronized (store) {
            store.requireAccount(email).mobiles = mobiles;
            store.save();
        }
    }

    /** Sets the space, in bytes, that the account's plan holds (Plan/Capacity). */
    public void setPlanCapacity(String email, long capacity) {
        synchronized (store) {
            store.requireAccount(email).capacity = capacity;
            store.save();
        }
    }

    /** How many confirmation e-mails the account asked for (ResendAuthenticationEmail). */
    public int confirmationEmailsSent(String email) {
        synchronized (store) {
            return store.requireAccount(email).confirmationEmails;
        }
    }

    /** Makes a licence key valid for SignUp. */
    public void addLicenceKey(String key) {
        synchronized (store) {
            store.licenceKeys().add(key);
            store.save();
        }
    }

    /** Links a cloud service (MachineSubType ordinal) to the account as a service machine. */
    public void linkService(String email, int subType) {
        synchronized (store) {
            Store.Account a = store.requireAccount(email);
            Store.Machine m = newMachine(a);
            m.type = MACHINE_SERVICES;
            m.subType = subType;
            store.save();
        }
    }

    /** Unlinks a linked service (MachineSubType ordinal), as the user does on the web site. */
    public void unlinkService(String email, int subType) {
        synchronized (store) {
            for (Store.Machine m : store.requireAccount(email).machines)
                if (m.type == MACHINE_SERVICES && m.subType == subType) m.saasAuthStatus = SAAS_UNLINKED;
            store.save();
        }
    }

    /** When a linked service (MachineSubType ordinal) was last synced (SyncService), 0 = never. */
    public long lastServiceSync(String email, int subType) {
        synchronized (store) {
            for (Store.Machine m : store.requireAccount(email).machines)
                if (m.type == MACHINE_SERVICES && m.subType == subType) return m.lastSync;
            return 0;
        }
    }

    /**
     * Gives a linked service (MachineSubType ordinal) a file, as the server holds a service's files
     * once it has imported them: at the service's own path (such as "Work/plan.jpg"), outside the
     * storages 1 and 2 of a phone.
     */
    public void addServiceFile(String email, int subType, String path, byte[] data, long modified) throws IOException {
        synchronized (store) {
            Store.Account a = store.requireAccount(email);
            for (Store.Machine m : a.machines) {
                if (m.type != MACHINE_SERVICES || m.subType != subType) continue;
                String blob = Store.newGuid();
                java.nio.file.Files.write(new File(store.dir(), "blobs/" + blob).toPath(), data);
                store.addFile(a, m, Store.normalize(path), Base64.getEncoder().encodeToString(DigestUtils.md5(data)), blob,
                        data.length, fileTime(modified), fileTime(modified), 0, true);
            }
            store.save();
        }
    }

    /**
     * Adds a face found in the given stored files (server paths such as "1/50/DCIM/a.jpg").
     * @return the face's FaceID
     */
    public String addFace(String email, String name, String... filePaths) {
        synchronized (store) {
            Store.Account a = store.requireAccount(email);
            Store.Face f = new Store.Face();
            f.id = String.valueOf(store.nextId());
            f.uniqueDBIndex = "face-" + f.id;
            f.name = name == null ? "" : name;
            f.token = Store.newGuid();
            f.created = System.currentTimeMillis();
            for (String p : filePaths) f.files.add(requireFile(a, p).id);
            a.faces.add(f);
            store.save();
            return f.id;
        }
    }

    /** Adds an AI tag to a stored file. */
    public void addTag(String email, String filePath, String tag) {
        synchronized (store) {
            Store.FileRec f = requireFile(store.requireAccount(email), filePath);
            if (!f.tags.contains(tag)) f.tags.add(tag);
            store.save();
        }
    }

    /** Sets the AI descriptions of a stored file. */
    public void setDescription(String email, String filePath, String... descriptions) {
        synchronized (store) {
            Store.FileRec f = requireFile(store.requireAccount(email), filePath);
            f.descriptions = new ArrayList<>(Arrays.asList(descriptions));
            store.save();
        }
    }

    // ---- reads for tests: what the server holds

    /** The names of the account's faces as the server holds them (hidden ones too), oldest first. */
    public List<String> faceNames(String email) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            for (Store.Face f : store.requireAccount(email).faces) names.add(f.name);
            return names;
        }
    }

    /** The GUIDs of the account's active phones, oldest first. */
    public List<String> deviceGuids(String email) {
        synchronized (store) {
            List<String> guids = new ArrayList<>();
            for (Store.Machine m : store.requireAccount(email).machines)
                if (m.type == MACHINE_MOBILE && m.status == STATUS_ACTIVE) guids.add(m.guid);
            return guids;
        }
    }

    /** Whether the account still holds a file at the server path. */
    public boolean hasFile(String email, String filePath) {
        synchronized (store) {
            return Store.latest(store.requireAccount(email), null, Store.normalize(filePath)) != null;
        }
    }

    /** Whether the stored file at the server path is marked a favorite. */
    public boolean isFavorite(String email, String filePath) {
        synchronized (store) {
            return requireFile(store.requireAccount(email), filePath).favorite;
        }
    }

    private static Store.FileRec requireFile(Store.Account a, String path) {
        String p = Store.normalize(path);
        for (Store.FileRec f : a.files)
            if (f.latest && f.path.equals(p)) return f;
        throw new IllegalArgumentException("no stored file " + path);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.equalsIgnoreCase(SERVICE_PATH)) {
                service(ex);
            } else if ("GET".equals(ex.getRequestMethod())) {
                download(ex, path);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() == -1) ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private void service(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestHeaders(), readAll(ex.getRequestBody()));
        String action = r.h("Action");
        Reply rep = new Reply();
        synchronized (store) {
            try {
                dispatch(action, r, rep);
            } catch (Fail f) {
                rep = new Reply();
                rep.error = f.code;
                rep.message = f.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                rep = new Reply();
                rep.error = 2000;
                rep.message = "RequiredMemberNotSent";
            }
            store.save();
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", rep.type);
        putExact(h, "ErrorCode", String.valueOf(rep.error));
        putExact(h, "ErrorMessage", rep.error == 0 ? "Success" : rep.message);
        for (Map.Entry<String, String> e : rep.headers.entrySet()) putExact(h, e.getKey(), e.getValue());
        ex.sendResponseHeaders(200, rep.body.length == 0 ? -1 : rep.body.length);
        if (rep.body.length > 0) ex.getResponseBody().write(rep.body);
    }

    private void dispatch(String action, Req r, Reply rep) throws Exception {
        switch (action) {
            case "GetUserServerURL":
            case "GetServerURLByIPAddress":
                rep.xml(new Xml().open("Root").el("ServerURL", url + SERVICE_PATH).close("Root"));
                return;
            case "SignUp":
                userInfo(signUp(r), rep);
                return;
            default:
        }
        Store.Account a = auth(r, !action.equals("ResendAuthenticationEmail"));
        Store.Machine current = Store.machine(a, r.h("MachineGUID"));
        if (current != null) current.lastActivity = System.currentTimeMillis();
        FileActions files = new FileActions(store, url);
        AiActions ai = new AiActions(store, url);
        switch (action) {
            case "GetUserMachinesInfo": userInfo(a, rep); break;
            case "ResendAuthenticationEmail": a.confirmationEmails++; break;
            case "GetUserFlags": userFlags(a, rep); break;
            case "GetGeneralStatistics": statistics(a, rep); break;
            case "GetAndroidPurchases": break; // no purchase is held for anyone: the account stays unpaid
            case "Activate": activate(a, r, rep); break;
            case "ReplaceDevice": replaceDevice(a, r); break;
            case "UpdateBackupDate": device(a, r).backupDate = System.currentTimeMillis(); break;
            case "StatusReport": statusReport(a, r); break;
            case "BonusSpace": bonusSpace(a, r); break;
            case "SyncService": syncService(a, r); break;
            case "CheckDeDuplication": files.dedup(a, device(a, r), r, rep); break;
            case "PutChunkedFile": files.putChunk(a, device(a, r), r); break;
            case "UploadDataBaseFile": files.putDataBase(device(a, r), r); break;
            case "GetFileListMobile": files.list(a, browsed(a, r.h("MachineGUID")), r, rep); break;
            case "GetFileVersionListMobile": files.versions(a, browsed(a, r.h("MachineGUID")), r, rep); break;
            case "Download": files.download(a, r, rep); break;
            case "SearchFiles": files.search(a, r, rep); break;
            case "BrowseFiles": files.browse(a, r, rep); break;
            case "GetFilesDownloadLinks": files.links(a, r, rep); break;
            case "UpdateFavoriteFiles": files.favorite(a, r); break;
            case "DeleteFiles": files.delete(a, r); break;
            case "GetAppShareLink": files.share(a, r, rep); break;
            case "ListFaces": ai.listFaces(a, r, rep); break;
            case "ListPossibleMatchesFaces": ai.possibleMatches(a, r, rep); break;
            case "CombineFaces": ai.combine(a, r, rep); break;
            case "UnCombineFaces": ai.uncombine(a, r); break;
            case "ChangeFaceVisibility": ai.visibility(a, r); break;
            case "RenameFaces": ai.rename(a, r); break;
            case "GetRelativeTags": ai.relativeTags(a, r, rep); break;
            case "SearchTag": ai.searchTag(a, r, rep); break;
            case "GetAIDescription": ai.description(a, r, rep); break;
            case "GetLifeEmoji": ai.lifeEmoji(a, r, rep); break;
            default: throw new Fail(2000, "UnknownAction");
        }
    }

    // ---- accounts

    private Store.Account signUp(Req r) {
        String email = r.h("Email");
        if (email.isEmpty() || r.h("Password").isEmpty()) throw new Fail(2000, "RequiredMemberNotSent");
        if (store.account(email) != null) throw new Fail(2035, "EmailAlreadyExists");
        String domain = email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        if (DISPOSABLE_DOMAINS.contains(domain)) throw new Fail(2068, "DisposableEmail");
        String licence = r.h("LicenseKey");
        if (!licence.isEmpty() && !licence.equals("null") && !store.licenceKeys().contains(licence))
            throw new Fail(3021, "InvalidLicenseKey");
        Store.Account a = store.addAccount(email, r.h("Password"));
        a.name = new String(Base64.getMimeDecoder().decode(r.h("Name")), StandardCharsets.UTF_8);
        a.socialEmail = r.h("SocialEmail");
        a.loginType = r.h("LoginType");
        return a;
    }

    /**
     * Checks the Password header: Base64(HmacSHA1(key = Base64(SHA-256(password)),
     * data = Email + "\n" + TimeStamp)).
     */
    private Store.Account auth(Req r, boolean checkUnconfirmed) throws Exception {
        String email = r.h("Email");
        Store.Account a = store.account(email);
        if (a == null) throw new Fail(2006, "InvalidEmail");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(a.password.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(
                mac.doFinal((email + "\n" + r.h("TimeStamp")).getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(r.h("Password"))) throw new Fail(2007, "InvalidPassword");
        if (a.suspended) throw new Fail(2003, "AccountSuspended");
        if (checkUnconfirmed && a.unconfirmed) throw new Fail(2061, "UnConfirmedEmail");
        return a;
    }

    static String sha256(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Allowed hot storage: plan plus bonus, -1 = unlimited. */
    static long capacity(Store.Account a) {
        return a.capacity == -1 ? -1 : a.capacity + a.bonusSpace;
    }

    private static int mobilesInUse(Store.Account a) {
        int n = 0;
        for (Store.Machine m : a.machines)
            if (m.type == MACHINE_MOBILE && m.status == STATUS_ACTIVE) n++;
        return n;
    }

    private void userInfo(Store.Account a, Reply rep) {
        long used = Store.usedSpace(a, null);
        int mobiles = mobilesInUse(a);
        Xml x = new Xml().open("Root");
        x.open("User").el("Email", a.email).el("Name", a.name).el("IsAdmin", true).el("TimeZone", "")
                .el("UserFlags", 0).el("UsedSpace", used).el("ColdUsedSpace", 0).el("Capacity", -1)
                .el("ColdCapacity", -1).el("PolicyID", "").el("AllowCustomEncryption", false)
                .el("AllowNonLocalDrives", false).el("UsedUserMobiles", mobiles).close("User");
        x.open("Account").el("SigninLink", "").el("UsedSpace", used).el("ColdUsedSpace", 0)
                .el("HotBonusSpace", a.bonusSpace).el("ColdBonusSpace", 0).el("AccountFlags", 0)
                .el("RegEndDate", 0).el("UsedAccountMobiles", mobiles).el("IsResllerUser", false)
                .el("Domain", url).el("InviteCode", a.inviteCode).close("Account");
        // This server hosts its accounts as one tenant (MultiTenantID 1, MultiTenantType 1); the
        // store's upgrade link is the tenant's: the web sign-in of this server.
        x.open("MultiTenant").el("MultiTenantID", 1).el("MultiTenantType", 1).el("Upgrade", url + "/signin")
                .close("MultiTenant");
        x.open("Plan").el("Name", a.planName).el("Capacity", a.capacity).el("ColdCapacity", 0).el("Users", 1)
                .el("Servers", 0).el("Type", 0).el("SubFreq", 0).el("MediaCapacity", 0).el("OCR", 0)
                .el("Mobiles", a.mobiles).el("MediaType", "").el("Flags", 0).el("IsPremium", 0)
                .el("IsCloudServicesEnabled", true).el("IsEDiscoveryEnabled", false)
                .el("IsAIFacesDisabled", false).el("IsAILabelsDisabled", false)
                .el("AuditType", 0).el("BackupType", 0).close("Plan");
        for (Store.Machine m : a.machines) {
            x.open("Machine").el("Type", m.type).el("SubType", m.subType).el("ID", m.id).el("GUID", m.guid)
                    .el("SystemAccount", m.systemAccount).el("Status", m.status);
            if (m.type == MACHINE_SERVICES) {
                x.el("SaasAuthStatus", m.saasAuthStatus);
            } else {
                x.el("LastActivityDate", activityDate(m.lastActivity)).el("NickName", "")
                        .el("ComputerName", m.computerName).el("ColdCapacity", -1).el("ColdUsedSpace", 0)
                        .el("Capacity", -1).el("UsedSpace", Store.usedSpace(a, m.guid)).el("Flags", 0)
                        .el("EncryptionPass", "").el("MachineKey", m.key)
                        .el("DataURL", m.hasDataBase ? url + "/db/" + m.token : "")
                        .el("CreateDate", fileTime(m.created));
            }
            x.close("Machine");
        }
        rep.xml(x.close("Root"));
    }

    private void userFlags(Store.Account a, Reply rep) {
        long cap = capacity(a);
        boolean almostFull = cap != -1 && Store.usedSpace(a, null) >= cap * 9 / 10;
        rep.headers.put("Flags", "0");
        rep.headers.put("BonusFlags", String.valueOf(a.bonusFlags));
        if (a.lastDailyBonus > 0) rep.headers.put("LastBonusDate", String.valueOf(fileTime(a.lastDailyBonus)));
        rep.xml(new Xml().open("Root").el("IsCapacityAlmostFull", almostFull).el("IsColdCapacityAlmostFull", false)
                .close("Root"));
    }

    private void statistics(Store.Account a, Reply rep) {
        rep.xml(new Xml().open("Root").el("UsedSpace", Store.usedSpace(a, null)).el("Capacity", capacity(a))
                .el("ColdUsedSpace", 0).el("ColdCapacity", 0).close("Root"));
    }

    private void bonusSpace(Store.Account a, Req r) {
        int type = Integer.parseInt(r.h("BonusSpaceType"));
        if (!BONUS_TYPES.contains(type)) throw new Fail(2000, "RequiredMemberNotSent");
        long now = System.currentTimeMillis();
        if (type == BONUS_DAILY) {
            if (now - a.lastDailyBonus < 24L * 60 * 60 * 1000) throw new Fail(2017, "BonusAlreadyClaimed");
            a.lastDailyBonus = now;
            a.bonusSpace += BONUS_DAILY_SIZE;
        } else if ((a.bonusFlags & type) != 0) {
            throw new Fail(2017, "BonusAlreadyClaimed");
        }
        a.bonusFlags |= type;
    }

    // ---- machines

    private Store.Machine newMachine(Store.Account a) {
        Store.Machine m = new Store.Machine();
        m.id = store.nextId();
        m.guid = Store.newGuid();
        m.token = Store.newGuid();
        m.created = System.currentTimeMillis();
        m.lastActivity = m.created;
        a.machines.add(m);
        return m;
    }

    /** The machine a request works on for this device (MachineGUID header). */
    static Store.Machine device(Store.Account a, Req r) {
        if (r.h("MachineGUID").isEmpty()) throw new Fail(2013, "MachineGUIDNotSent");
        return browsed(a, r.h("MachineGUID"));
    }

    static Store.Machine browsed(Store.Account a, String guid) {
        Store.Machine m = Store.machine(a, guid);
        if (m == null || m.status == STATUS_DELETED) throw new Fail(2015, "MachineDeleted");
        if (m.status == STATUS_SUSPEND) throw new Fail(2012, "MachineSuspended");
        if (m.status == STATUS_ARCHIVE) throw new Fail(2014, "MachineArchived");
        return m;
    }

    /**
     * Activates this device: the machine that already has its MachineKey is taken again, otherwise
     * a new machine is added while the plan's Mobiles allow it (2008 when they do not).
     */
    private void activate(Store.Account a, Req r, Reply rep) throws Exception {
        Element s = r.xml();
        String key = text(s, "MachineKey");
        int type = Integer.parseInt(text(s, "MachineType"));
        Store.Machine m = null;
        if (!key.isEmpty() && !key.equals("0"))
            for (Store.Machine old : a.machines)
                if (old.key.equals(key) && old.type == type && old.status != STATUS_DELETED) m = old;
        if (m == null) {
            if (type == MACHINE_MOBILE && a.mobiles != -1 && mobilesInUse(a) >= a.mobiles)
                throw new Fail(2008, "UserSeatsExceeded");
            m = newMachine(a);
        }
        m.key = key;
        m.type = type;
        m.subType = Integer.parseInt(text(s, "MachineSubType"));
        m.status = STATUS_ACTIVE;
        m.computerName = text(s, "ComputerName");
        m.systemAccount = text(s, "SystemAccount");
        m.buildNumber = text(s, "BuildNumber");
        m.pushDeviceId = text(s, "PushDeviceID");
        m.lastActivity = System.currentTimeMillis();
        rep.xml(new Xml().open("Root").open("Machines").el("ID", m.id).el("GUID", m.guid)
                .el("SystemAccount", m.systemAccount).el("ComputerName", m.computerName).el("NickName", "")
                .el("Capacity", -1).el("ColdCapacity", -1).el("UsedSpace", Store.usedSpace(a, m.guid))
                .el("ColdUsedSpace", 0).el("Status", m.status).el("Type", m.type).el("SubType", m.subType)
                .el("EncryptionPass", "").el("Flags", 0).el("ComputerType", 0)
                .el("LastActivityDate", activityDate(m.lastActivity)).el("CreateDate", fileTime(m.created))
                .close("Machines").close("Root"));
    }

    /** The old machine (MachineGUID) takes this device's MachineKey; this device goes on as it. */
    private void replaceDevice(Store.Account a, Req r) {
        Store.Machine old = browsed(a, r.h("MachineGUID"));
        old.key = r.h("MachineKey");
        old.lastActivity = System.currentTimeMillis();
    }

    private void statusReport(Store.Account a, Req r) {
        device(a, r).lastStatusReport = "ReportStatusType=" + r.h("ReportStatusType") + " FilesCount="
                + r.h("FilesCount") + " TotalSize=" + r.h("TotalSize") + " PendingFilesCount="
                + r.h("PendingFilesCount");
    }

    /** Syncs a linked service (ServiceStatus = its MachineSubType ordinal). */
    private void syncService(Store.Account a, Req r) {
        int subType = Integer.parseInt(r.h("ServiceStatus"));
        for (Store.Machine m : a.machines) {
            if (m.type != MACHINE_SERVICES || m.subType != subType || m.status != STATUS_ACTIVE) continue;
            if (m.saasAuthStatus == SAAS_AUTH_ERROR) throw new Fail(2059, "ServiceNotAuthenticated");
            if (m.saasAuthStatus == SAAS_UNLINKED) break;
            m.lastSync = System.currentTimeMillis();
            return;
        }
        throw new Fail(2058, "ServiceUnlinked");
    }

    // ---- raw downloads: /file, /thumb, /stream/<file token>, /face/<face token>,
    // /db/<machine token>, /share/<share token>

    private void download(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 3) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String kind = parts[1];
        String token = parts[2];
        File file = null;
        String name = "";
        synchronized (store) {
            Store.FileRec f = null;
            if (kind.equals("file") || kind.equals("thumb") || kind.equals("stream")) {
                f = store.fileByToken(token);
            } else if (kind.equals("face")) {
                Store.Face face = store.faceByToken(token);
                Store.Account a = face == null ? null : store.owner(face);
                if (a != null)
                    for (long id : face.allFiles())
                        if (f == null) f = Store.fileById(a, id);
            } else if (kind.equals("db")) {
                Store.Machine m = store.machineByToken(token);
                if (m != null && m.hasDataBase) {
                    file = store.dataBase(m);
                    name = "database.db";
                }
            } else if (kind.equals("share")) {
                List<Store.FileRec> shared = store.shared(token);
                if (shared.size() == 1) {
                    f = shared.get(0);
                } else if (!shared.isEmpty()) {
                    StringBuilder html = new StringBuilder("<html><body>");
                    for (Store.FileRec s : shared)
                        html.append("<a href=\"").append(url).append("/file/").append(s.token).append("\">")
                                .append(Xml.escape(FileActions.name(s.path))).append("</a><br>");
                    byte[] b = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    ex.sendResponseHeaders(200, b.length);
                    ex.getResponseBody().write(b);
                    return;
                }
            }
            if (f != null) {
                file = store.blob(f);
                name = FileActions.name(f.path);
            }
        }
        if (file == null || !file.exists()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        sendFile(ex, file, name);
    }

    /** Sends a file whole (200) or the part a "Range: bytes=a-b" header asks for (206). */
    private static void sendFile(HttpExchange ex, File file, String name) throws IOException {
        long length = file.length();
        long from = 0;
        long to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Headers h = ex.getResponseHeaders();
        String type = URLConnection.guessContentTypeFromName(name);
        h.set("Content-Type", type == null ? "application/octet-stream" : type);
        h.set("Accept-Ranges", "bytes");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else {
                    from = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) to = Math.min(to, Long.parseLong(spec.substring(dash + 1)));
                }
            } catch (NumberFormatException e) {
                from = length;
            }
            if (from >= length || from > to) {
                h.set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
            status = 206;
        }
        long count = to - from + 1;
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            OutputStream out = ex.getResponseBody();
            byte[] buf = new byte[65536];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    // ---- helpers

    /** Windows FILETIME (100 ns ticks since 1601-01-01 UTC), the form of every date sent. */
    static long fileTime(long millis) {
        return (millis + 11644473600000L) * 10000L;
    }

    static long millis(long fileTime) {
        return fileTime / 10000L - 11644473600000L;
    }

    /** LastActivityDate as the app parses it: "MM/dd/yyyy hh:mm:ss", UTC. */
    private static String activityDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String text(Element parent, String tag) {
        if (parent == null) return "";
        NodeList l = parent.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Object unsafe;
    private static long headersMapOffset = -1;

    /**
     * com.sun.net.httpserver writes header names as "Errorcode", but the app looks its reply
     * headers up by exact case ("ErrorCode", "BonusFlags"), so the name is put into the header map
     * as given, past the rewriting of Headers.put.
     */
    @SuppressWarnings("unchecked")
    private static synchronized void putExact(Headers h, String name, String value) {
        try {
            Class<?> c = Class.forName("sun.misc.Unsafe");
            if (unsafe == null) {
                Field f = c.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                unsafe = f.get(null);
                headersMapOffset = (Long) c.getMethod("objectFieldOffset", Field.class)
                        .invoke(unsafe, Headers.class.getDeclaredField("map"));
            }
            Map<String, List<String>> map = (Map<String, List<String>>) c.getMethod("getObject", Object.class, long.class)
                    .invoke(unsafe, h, headersMapOffset);
            map.put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A service error: HTTP 200 with this ErrorCode and no body. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        private final Headers headers;
        final byte[] body;

        Req(Headers headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }

        String h(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The body as JSON, whatever the Content-Type says. */
        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        }

        Element xml() throws Exception {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        }
    }

    static final class Reply {
        int error;
        String message = "";
        String type = "text/xml; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        void xml(Xml x) {
            body = x.toString().getBytes(StandardCharsets.UTF_8);
        }

        void json(JsonElement e) {
            type = "application/json; charset=utf-8";
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** XML written in one line: the app reads some replies by child position. */
    static final class Xml {
        private final StringBuilder sb = new StringBuilder();

        Xml open(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        Xml close(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        Xml el(String tag, Object value) {
            return open(tag).text(String.valueOf(value)).close(tag);
        }

        Xml text(String s) {
            sb.append(escape(s));
            return this;
        }

        /** An empty element with attributes given as name, value, name, value... */
        Xml empty(String tag, Object... attributes) {
            sb.append('<').append(tag);
            for (int i = 0; i < attributes.length; i += 2)
                sb.append(' ').append(attributes[i]).append("=\"").append(escape(String.valueOf(attributes[i + 1]))).append('"');
            sb.append("/>");
            return this;
        }

        Xml openWith(String tag, String attribute, Object value) {
            sb.append('<').append(tag).append(' ').append(attribute).append("=\"").append(escape(String.valueOf(value))).append("\">");
            return this;
        }

        static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }

    // ---- JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long otherwise) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key).trim());
    }

    /** A list given as a JSON array or as the text "[a, b]". */
    static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) out.add(i.isJsonPrimitive() ? i.getAsString() : i.toString());
            return out;
        }
        String s = e.getAsString().trim();
        if (s.startsWith("[")) s = s.substring(1);
        if (s.endsWith("]")) s = s.substring(0, s.length() - 1);
        for (String i : s.split(","))
            if (!i.trim().isEmpty()) out.add(i.trim());
        return out;
    }

    /** An array of arrays of strings, e.g. FaceDBIDs [["a","b"],["c"]]. */
    static List<List<String>> lists(JsonObject o, String key) {
        List<List<String>> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement inner : e.getAsJsonArray()) {
            List<String> l = new ArrayList<>();
            if (inner.isJsonArray())
                for (JsonElement i : inner.getAsJsonArray()) l.add(i.getAsString());
            else
                l.add(inner.getAsString());
            out.add(l);
        }
        return out;
    }

    static JsonArray array(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
