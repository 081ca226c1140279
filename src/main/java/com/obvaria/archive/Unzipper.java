/*
 * Streams the named asset through a ZipInputStream and recreates its entries under folder.
 * Directory entries become folders. Each file entry has its parent folders made and is copied in 8
 * KB chunks. Any IOException, from opening the asset or from writing a file, is rethrown as
 * IllegalStateException naming the asset.
 */
package com.obvaria.archive;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Writes each entry of a ZIP asset into a folder.
 */
public class Unzipper {

    private final Context context;
    private final String  assetName;
    private final String  folder;

    public Unzipper(Context context, String assetName, String folder) {
        this.context = context;
        this.assetName = assetName;
        this.folder = folder;
    }

    public void unzip() {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names are taken as paths relative to folder, so "a/b.txt" becomes
                // folder/a/b.txt.
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made here as well, because a file entry may arrive with no entry for
                // its folder.
                file.getParentFile().mkdirs();
                // An existing file at that path is overwritten.
                try (OutputStream out = new FileOutputStream(file)) {
                    int length;
                    // read returns -1 at the end of the current entry, so each loop copies exactly
                    // one entry.
                    while ((length = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                }
            }
        }
        catch (IOException e) {
            throw new IllegalStateException("Cannot unzip " + assetName, e);
        }
    }
}
