/*
 * Maps numeric error codes to messages and titles loaded once from errors.properties in the
 * working directory. If that file can't be read, the map stays empty and only the fallbacks apply.
 */
package com.prinotro.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PrinotroErrors {

    private static final Properties errorsMap = new Properties();

    static {
        String rootPath = System.getProperty("user.dir");
        String configPath = rootPath + File.separator + "errors.properties";
        try (FileInputStream in = new FileInputStream(configPath)) {
            errorsMap.load(in);
        } catch(IOException ignore) {
        }
    }

    public static String getErrorMessage(Integer errorCode) {
        if( errorsMap.containsKey(String.valueOf(errorCode)) )
            return errorsMap.getProperty(String.valueOf(errorCode), "");

        // With no per-code entry, the "default" template is formatted with the code. Without a
        // template, "%d" gives just the number, e.g. 404 gives "404".
        return String.format(errorsMap.getProperty("default", "%d"), errorCode);
    }

    public static String getErrorTitle(Integer errorCode) {
        // Looks up a key such as "2006_title" and falls back to "Ops!". errorCode must not be null
        // here.
        return errorsMap.getProperty(errorCode.toString() + "_title", "Ops!");
    }
}
