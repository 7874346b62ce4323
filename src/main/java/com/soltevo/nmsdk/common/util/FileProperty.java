package com.soltevo.nmsdk.common.util;

import java.io.File;

/**
 * Specific property type for files. Interprets property given as a filesystem reference (path). A relative path
 * value is resolved against the install dir.
 */
public class FileProperty extends ConfigProperty<File> {

    public FileProperty(String property) {
        super(File.class, property);
    }

    public FileProperty(String property, File defaultValue) {
        super(File.class, property, defaultValue);
    }

    /**
     * Looks up the file and resolves a relative path against the install directory.
     */
    @Override
    public File lookup(ConfigBundle bundle) {
        File file = super.lookup(bundle);
        // Only the ConfigBundle overload resolves relative paths. lookup(Properties) returns them
        // unchanged.
        if (file != null && !file.isAbsolute()) {
            // getInstallDir falls back to "." when nothing is configured, so a relative path is
            // resolved in all cases.
            File base = bundle.getInstallDir();
            if(base != null) {
                file = new File(base, file.getPath());
            }
        }
        return file;
    }

}
