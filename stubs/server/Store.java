/*
 * Stand-in for the app's backend, which cannot be had: the state of the replacement server.
 * Accounts, their machines, stored files (each version one record, its bytes a file under the data
 * folder), faces, tags and descriptions. Kept in memory and written to <dataDir>/store.json after
 * each change, so a server started again on the same folder keeps its accounts and files.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    /** Plan given to every new account (bytes; -1 mobiles = unlimited). */
    static final long PLAN_CAPACITY = 5L * 1024 * 1024 * 1024;
    static final int PLAN_MOBILES = 2;

    static final class Account {
        long id;
        String email;
        String password;
        String name = "";
        String socialEmail = "";
        String loginType = "";
        String inviteCode;
        boolean unconfirmed;
        boolean suspended;
        int confirmationEmails;
        long bonusSpace;
        int bonusFlags;
        long lastDailyBonus;
        String planName = "Free";
        long capacity = PLAN_CAPACITY;
        int mobiles = PLAN_MOBILES;
        long created;
        List<Machine> machines = new ArrayList<>();
        List<FileRec> files = new ArrayList<>();
        List<Face> faces = new ArrayList<>();
        Map<String, List<Long>> shares = new HashMap<>();
    }

    static final class Machine {
        long id;
        String guid;
        String key = "";
        String token;
        int type;
        int subType;
        int status;
        int saasAuthStatus;
        String computerName = "";
        String systemAccount = "";
        String buildNumber = "";
        String pushDeviceId = "";
        long created;
        long lastActivity;
        long backupDate;
        long lastSync;
        String lastStatusReport = "";
        boolean hasDataBase;
        /** Path of every folder and file on this machine to the number used as its Key. */
        Map<String, Long> nodes = new HashMap<>();
    }

    static final class FileRec {
        long id;
        String machineGuid;
        String path;
        String hash;
        String guid;
        String token;
        String blob;
        long size;
        long modDate;
        long createDate;
        long backupDate;
        int flags;
        int version = 1;
        boolean latest = true;
        boolean searchable = true;
        boolean favorite;
        List<String> tags = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();
    }

    /**
     * A face: its own detection (uniqueDBIndex, the files it was found in) plus the faces combined
     * into it, kept whole so that uncombining gives them back.
     */
    static final class Face {
        String id;
        String uniqueDBIndex;
        String name = "";
        String token;
        boolean hidden;
        long created;
        List<Long> files = new ArrayList<>();
        List<Face> absorbed = new ArrayList<>();

        List<String> dbIndices() {
            List<String> all = new ArrayList<>();
            all.add(uniqueDBIndex);
            all.addAll(combined());
            return all;
        }

        List<String> combined() {
            List<String> all = new ArrayList<>();
            for (Face f : absorbed) all.addAll(f.dbIndices());
            return all;
        }

        Set<Long> allFiles() {
            Set<Long> all = new LinkedHashSet<>(files);
            for (Face f : absorbed) all.addAll(f.allFiles());
            return all;
        }

        /** Own files of each detection index inside this face. */
        void indexFiles(Map<String, Set<Long>> out) {
            out.put(uniqueDBIndex, new LinkedHashSet<>(files));
            for (Face f : absorbed) f.indexFiles(out);
        }
    }

    private static final class State {
        long nextId = 1;
        List<Account> accounts = new ArrayList<>();
        List<String> licenceKeys = new ArrayList<>();
    }

    private final File dir;
    private final File stateFile;
    private final Gson gson = new GsonBuilder().create();
    private State state = new State();

    Store(File dataDir) throws IOException {
        dir = dataDir;
        Files.createDirectories(new File(dir, "blobs").toPath());
        Files.createDirectories(new File(dir, "parts").toPath());
        stateFile = new File(dir, "store.json");
        if (stateFile.exists()) {
            try (Reader r = Files.newBufferedReader(stateFile.toPath(), StandardCharsets.UTF_8)) {
                state = gson.fromJson(r, State.class);
            }
        }
    }

    File dir() {
        return dir;
    }

    void save() {
        try {
            File tmp = new File(dir, "store.json.tmp");
            try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(state, w);
            }
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    long nextId() {
        return state.nextId++;
    }

    static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    }

    List<String> licenceKeys() {
        return state.licenceKeys;
    }

    // ---- accounts

    Account account(String email) {
        if (email == null) return null;
        for (Account a : state.accounts)
            if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    Account addAccount(String email, String password) {
        Account a = new Account();
        a.id = nextId();
        a.email = email.trim();
        a.password = password;
        a.created = System.currentTimeMillis();
        a.inviteCode = newGuid().substring(0, 8);
        state.accounts.add(a);
        return a;
    }

    Account requireAccount(String email) {
        Account a = account(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        return a;
    }

    // ---- machines

    static Machine machine(Account a, String guid) {
        if (guid == null || guid.isEmpty()) return null;
        for (Machine m : a.machines)
            if (m.guid.equalsIgnoreCase(guid)) return m;
        return null;
    }

    Machine machineByToken(String token) {
        for (Account a : state.accounts)
            for (Machine m : a.machines)
                if (m.token.equals(token)) return m;
        return null;
    }

    /** The Key of a path on a machine, made on first use. */
    long node(Machine m, String path) {
        Long id = m.nodes.get(path);
        if (id == null) {
            id = nextId();
            m.nodes.put(path, id);
        }
        return id;
    }

    static String nodePath(Machine m, String key) {
        for (Map.Entry<String, Long> e : m.nodes.entrySet())
            if (String.valueOf(e.getValue()).equals(key)) return e.getKey();
        return null;
    }

    // ---- files

    /** Server paths are kept without a leading slash, e.g. "1/50/DCIM/a.jpg". */
    static String normalize(String path) {
        String p = path.replace('\\', '/').trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static FileRec latest(Account a, String machineGuid, String path) {
        for (FileRec f : a.files)
            if (f.latest && f.path.equals(path) && (machineGuid == null || f.machineGuid.equalsIgnoreCase(machineGuid)))
                return f;
        return null;
    }

    static FileRec fileById(Account a, long id) {
        for (FileRec f : a.files)
            if (f.id == id) return f;
        return null;
    }

    FileRec fileByToken(String token) {
        for (Account a : state.accounts)
            for (FileRec f : a.files)
                if (f.token.equals(token)) return f;
        return null;
    }

    static FileRec stored(Account a, String hash) {
        for (FileRec f : a.files)
            if (f.hash.equals(hash)) return f;
        return null;
    }

    File blob(FileRec f) {
        return new File(new File(dir, "blobs"), f.blob);
    }

    File part(String name) {
        return new File(new File(dir, "parts"), name);
    }

    File dataBase(Machine m) {
        return new File(new File(dir, "blobs"), "db-" + m.guid);
    }

    /**
     * Adds a file record for bytes already in the blobs folder, making it the latest version at
     * its path on that machine.
     */
    FileRec addFile(Account a, Machine m, String path, String hash, String blob, long size, long modDate, long createDate,
                    int flags, boolean searchable) {
        FileRec previous = latest(a, m.guid, path);
        FileRec f = new FileRec();
        f.id = nextId();
        f.machineGuid = m.guid;
        f.path = path;
        f.hash = hash;
        f.guid = newGuid();
        f.token = newGuid();
        f.blob = blob;
        f.size = size;
        f.modDate = modDate;
        f.createDate = createDate;
        f.backupDate = IntelligentServer.fileTime(System.currentTimeMillis());
        f.flags = flags;
        f.searchable = searchable;
        if (previous != null) {
            previous.latest = false;
            f.version = previous.version + 1;
            f.favorite = previous.favorite;
        }
        a.files.add(f);
        // every folder above the file gets a Key too
        String p = path;
        node(m, p);
        while (p.lastIndexOf('/') > 0) {
            p = p.substring(0, p.lastIndexOf('/'));
            node(m, p);
        }
        return f;
    }

    /** Removes every version at the path of the given record; a blob goes once nothing uses it. */
    void deleteFile(Account a, FileRec rec) {
        List<FileRec> gone = new ArrayList<>();
        for (FileRec f : a.files)
            if (f.machineGuid.equals(rec.machineGuid) && f.path.equals(rec.path)) gone.add(f);
        a.files.removeAll(gone);
        for (FileRec f : gone) {
            boolean used = false;
            for (Account other : state.accounts)
                for (FileRec o : other.files)
                    if (o.blob.equals(f.blob)) used = true;
            if (!used) blob(f).delete();
        }
    }

    static long usedSpace(Account a, String machineGuid) {
        long used = 0;
        for (FileRec f : a.files)
            if (machineGuid == null || f.machineGuid.equals(machineGuid)) used += f.size;
        return used;
    }

    // ---- faces

    Face faceByToken(String token) {
        for (Account a : state.accounts)
            for (Face f : a.faces)
                if (f.token.equals(token)) return f;
        return null;
    }

    Account owner(Face face) {
        for (Account a : state.accounts)
            if (a.faces.contains(face)) return a;
        return null;
    }

    /** The files a share link gives, as far as they are still stored. */
    List<FileRec> shared(String token) {
        List<FileRec> out = new ArrayList<>();
        for (Account a : state.accounts) {
            List<Long> ids = a.shares.get(token);
            if (ids == null) continue;
            for (long id : ids) {
                FileRec f = fileById(a, id);
                if (f != null) out.add(f);
            }
        }
        return out;
    }

    static Face face(Account a, String idOrIndex) {
        for (Face f : a.faces)
            if (f.id.equals(idOrIndex) || f.uniqueDBIndex.equals(idOrIndex)) return f;
        return null;
    }

    /** Each detection index of the account's faces with the files it was found in. */
    static Map<String, Set<Long>> indexFiles(Account a) {
        Map<String, Set<Long>> out = new HashMap<>();
        for (Face f : a.faces) f.indexFiles(out);
        return out;
    }
}
