/*
 * Holds a permission request code and the storage read and write permission pair.
 */
package com.ma.mynamemeaning;

import android.Manifest;

public interface AppConstants {
    int PERMISSION_REQUEST_ALL = 1000;
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
