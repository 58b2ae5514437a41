/*
 * Finds the device's accounts of type com.google and returns the first one's name, or null when
 * there is none.
 */
package com.lanmetia.social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleAccountHelper {


    private static Account findGoogleAccount( AccountManager accountManager){
        Account list[] = accountManager.getAccountsByType("com.google");

        // When there are several Google accounts, the first entry in the returned array is used.
        if(list.length > 0){
            return list[0];
        }
        return null;
    }

    public String getAccountEmail(Context context){
        AccountManager accountManager = AccountManager.get(context);
        Account account =  findGoogleAccount(accountManager);
        if(account == null){
            return null;

        }
        return account.name;
    }
}
