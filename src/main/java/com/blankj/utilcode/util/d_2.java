package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;

/**
 * The filter FeatureLog lists the log directory with: every entry is taken.
 */
public final class d_2 implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return true;
    }
}
