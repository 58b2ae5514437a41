package com.lanmetia.social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleAccountHelper {


    /**
     * Returns the first account of type "com.google", or null when the device has none.
     */
    private static Account findGoogleAccount( AccountManager cxAm){
        Account list[] = cxAm.getAccountsByType("com.google");

        if(list.length > 0){
            return list[0];
        }
        return null;
    }

    /**
     * Returns null when there is no Google account, so callers must handle a null result.
     */
    public String getAccountEmail(Context cxContext){
        AccountManager cxAm = AccountManager.get(cxContext);
        Account mxAccount =  findGoogleAccount(cxAm);
        if(mxAccount == null){
            return null;

        }
        return mxAccount.name;
    }
}
