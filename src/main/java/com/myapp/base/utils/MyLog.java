/*
 * Abstract logging base that writes each message to Android logcat and also to a log4j file logger
 * when a subclass reports logging as enabled. Subclasses supply the two enable switches and the
 * log file path. If prepareLogSession was not called first, the logger is created on the first
 * enabled write, using MyLog as its category.
 */
package com.myapp.base.utils;

import android.content.Context;
import android.util.Log;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class MyLog {

    /**
     * Static, so it is shared by every subclass instance; it becomes true only after configure()
     * returns without throwing.
     */
    protected static boolean isInitialized = false;
    protected Context mContext;
    private Logger mLogger;

    protected MyLog(Context context) {
        mContext = context;
    }

    abstract protected boolean areLogsEnabled();

    abstract protected boolean areAdvancedLogsEnabled();

    abstract protected String getLogFolderPath();

    /**
     * Sets a DEBUG root level, a 5 MB (1024 * 1024 * 5 bytes) file size limit and immediate
     * flushing. Each line carries the date, level, two-part category, line number and message. Any
     * exception is printed and leaves isInitialized unchanged.
     */
    protected void initilizeLogFile() {
        try {
            final LogConfigurator logConfigurator = new LogConfigurator();

            logConfigurator.setFileName(getLogFolderPath());
            logConfigurator.setRootLevel(Level.DEBUG);
            logConfigurator.setMaxFileSize(1024 * 1024 * 5);
            logConfigurator.setLevel("org.apache", Level.ALL);
            logConfigurator.setUseFileAppender(true);
            logConfigurator.setImmediateFlush(true);
            logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
            logConfigurator.configure();

            isInitialized = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory and any missing parents if they are absent, then returns its absolute
     * path whether or not mkdirs succeeded.
     */
    private String sCreateDir(String sDestinationPath, String sDirName) {
        File createDir = new File(sDestinationPath, sDirName);
        if (! createDir.exists()) {
            createDir.mkdirs();
        }
        return createDir.getAbsolutePath();
    }

    /**
     * Names the logger after the given class, so file lines carry that category instead of MyLog.
     */
    protected void prepareLogSession(Class<?> classInTag_Object, Context context) {
        try {
            if (areLogsEnabled()) {
                mLogger = Logger.getLogger(classInTag_Object);
            }

        } catch (Exception e) {
        }
    }


    public void Log(String TAG_MSG, String sMessage, Exception exception) {
        String sFullMessage = sMessage + " : Exception :" + BaseUtils.getErrorMessage(exception);
        Log(TAG_MSG, sFullMessage);
        Log.i(TAG_MSG, sFullMessage);
    }

    public void Log(String sMessage) {
        Log("", sMessage);
    }

    public void advancedLog(String sMessage) {
        advancedLog("", sMessage);
    }

    public void e(final String TAG_MSG, Exception exception) {
        Log(TAG_MSG, " : Exception : " + BaseUtils.getErrorMessage(exception));
    }

    /**
     * With tag "Net" and message "ok" the line becomes "Net : ok", and an empty tag logs the
     * message alone. Logcat gets the line whether or not logs are enabled. A null tag throws
     * inside the try and is swallowed, so nothing is logged.
     */
    public void Log(final String TAG_MSG, final String MESSAGE) {
        try {
            String msg_to_show;
            if (! TAG_MSG.isEmpty()) {
                msg_to_show = TAG_MSG + " : " + MESSAGE;
            } else {
                msg_to_show = MESSAGE;
            }

            if (areLogsEnabled() && mLogger == null) {
                mLogger = Logger.getLogger(MyLog.class);
            }

            if (areLogsEnabled() && mLogger != null) {
                mLogger.info(msg_to_show);
            }

            Log.i(TAG_MSG, msg_to_show);

        } catch (Exception e) {
        }
    }

    /**
     * Follows the same flow as Log, but file output is gated on areAdvancedLogsEnabled and goes to
     * the same logger at info level.
     */
    public void advancedLog(final String TAG_MSG, final String MESSAGE) {
        try {
            String msg_to_show;
            if (! TAG_MSG.isEmpty()) {
                msg_to_show = TAG_MSG + " : " + MESSAGE;
            } else {
                msg_to_show = MESSAGE;
            }

            if (areAdvancedLogsEnabled() && mLogger == null) {
                mLogger = Logger.getLogger(MyLog.class);
            }

            if (areAdvancedLogsEnabled() && mLogger != null) {
                mLogger.info(msg_to_show);
            }

            Log.i(TAG_MSG, msg_to_show);

        } catch (Exception e) {
        }
    }

    /**
     * For objectName "user" this throws with the message "'user' cannot be null."
     */
    public void assertNotNull(final Object object, final String objectName) {
        if (object == null) {
            final String NULL_ASSERTION_MSG = "'%s' cannot be null.";

            throw new NullPointerException(String.format(NULL_ASSERTION_MSG, objectName));
        }
    } // assertNotNull()

}// class
