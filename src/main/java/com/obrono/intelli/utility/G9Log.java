/*
 * Logger singleton built on MyLog that supplies the log file path and whether basic and advanced
 * logging are on. getInstance creates the instance once with the first context, initializes the
 * log file while the inherited isInitialized flag is false, and prepares a log session for the
 * given class on every call.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.constants.AppConstants;
import com.myapp.base.utils.MyLog;

public class G9Log extends MyLog {

    private static G9Log instance;

    private G9Log(Context mContext) {
        super(mContext);
    }

    public static synchronized G9Log getInstance(Context mContext, Class<?> stringClass) {
        if(instance==null){
            instance = new G9Log(mContext);
        }
        if(!isInitialized){
            instance.initilizeLogFile();
        }
        instance.prepareLogSession(stringClass,mContext);
        return  instance;
    }

    @Override
    protected String getLogFolderPath() {
        return DataStorage.getLogFolder(mContext).getPath() + mContext.getString(R.string.log_file_name);
    }

    @Override
    protected boolean areLogsEnabled() {
        // The advanced-log constant forces logging on even when the user preference is off.
        return SharedPrefUtil.areLogsEnabled(mContext) || AppConstants.ENABLE_ADVANCED_LOG;
    }

    @Override
    protected boolean areAdvancedLogsEnabled() {
        return AppConstants.ENABLE_ADVANCED_LOG;
    }
}
