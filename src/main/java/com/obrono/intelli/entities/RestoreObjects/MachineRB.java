/*
 * Describes one device of the account as a restore object of type MACHINE, with the phone icon
 * preset. It holds the device data set through setters: ids, status, type and subtype, names, hot
 * and cold capacity and usage, its own flags, the encryption pass, the identifier and the database
 * file path. isService is derived from the type alone.
 */
package com.obrono.intelli.entities.RestoreObjects;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;

/**
 * A device of the account as GetUserMachinesInfo lists it: restore browses its files, and replace
 * device restores its database from DataURL. The machine list is kept on disk by DataStorage.
 */
public class MachineRB extends G9RestoreObject {
    /**
     * A boxed Long, so it stays null when no id is set.
     */
    private Long mMachineID;
    private String mSystemAccount;
    private String machineGUID;
    private Enumeration.MachineStatus status;
    private Enumeration.MachineType type;
    private Enumeration.MachineSubType subType;
    /**
     * Kept as text exactly as set; nothing here parses it.
     */
    private String lastActivityDate;
    private String machineNickName;
    private String mComputerName;
    private long capacity;
    private long usedSpace;
    /**
     * Cold capacity and usage are kept apart from capacity and usedSpace, and nothing here adds
     * them together.
     */
    private long coldCapacity;
    private long coldUsedSpace;
    /**
     * Separate from the inherited fileFlags: getFlags returns this int, while isColdStorage and
     * isCompressed read only the inherited long.
     */
    private int flags;
    private String encryptionPass;
    private String machineIdentifier;
    /**
     * Separate from the inherited localPath; each is set on its own.
     */
    private String machineDBFilePath;
    private long createDate;
    /**
     * Set only through setIOSDevice; it is not derived from type or subType.
     */
    private boolean isIOSDevice;

    public MachineRB() {
        // The protected constructor leaves every inherited text field empty, so names and paths
        // read as empty until they are set.
        super(Enumeration.FileType.MACHINE);
        // Because the icon is set here, getDrawableResID returns the phone icon, not the MACHINE
        // type icon, unless it is reset to zero.
        setDrawableResId(R.drawable.ic_phone);
    }

    public void setmMachineID(Long mMachineID) {
        this.mMachineID = mMachineID;
    }

    public void setmSystemAccount(String mSystemAccount) {
        this.mSystemAccount = mSystemAccount;
    }

    public String getMachineGUID() {
        return machineGUID;
    }

    public void setMachineGUID(String machineGUID) {
        this.machineGUID = machineGUID;
    }

    public Enumeration.MachineStatus getStatus() {
        return status;
    }

    public void setStatus(Enumeration.MachineStatus status) {
        this.status = status;
    }

    public Enumeration.MachineType getType() {
        return type;
    }

    public void setType(Enumeration.MachineType type) {
        this.type = type;
    }

    public Enumeration.MachineSubType getSubType() {
        return subType;
    }

    public void setSubType(Enumeration.MachineSubType subType) {
        this.subType = subType;
    }

    public boolean isService() {
        // A null type gives false; only the Services machine type counts.
        return type == Enumeration.MachineType.Services;
    }

    public String getlastActivityDate() {
        return lastActivityDate;
    }

    public void setlastActivityDate(String lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public String getMachineNickName() {
        return machineNickName;
    }

    public void setMachineNickName(String machineNickName) {
        this.machineNickName = machineNickName;
    }

    public String getmComputerName() {
        return mComputerName;
    }

    public void setmComputerName(String mComputerName) {
        this.mComputerName = mComputerName;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getColdCapacity() {
        return coldCapacity;
    }

    public void setColdCapacity(long coldCapacity) {
        this.coldCapacity = coldCapacity;
    }

    public long getColdUsedSpace() {
        return coldUsedSpace;
    }

    public void setColdUsedSpace(long coldUsedSpace) {
        this.coldUsedSpace = coldUsedSpace;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEncryptionPass(String encryptionPass) {
        this.encryptionPass = encryptionPass;
    }

    public String getMachineIdentifier() {
        return machineIdentifier;
    }

    public void setMachineIdentifier(String machineIdentifier) {
        this.machineIdentifier = machineIdentifier;
    }

    public String getMachineDBFilePath() {
        return machineDBFilePath;
    }

    public void setMachineDBFilePath(String machineDBFilePath) {
        this.machineDBFilePath = machineDBFilePath;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isIOSDevice() {
        return isIOSDevice;
    }

    public void setIOSDevice(boolean IOSDevice) {
        isIOSDevice = IOSDevice;
    }
}
