/*
 * A heart-rate file type that adds nothing to HealthFile and exists only as a distinct type.
 */
package com.jieli.bluetooth.bean.file.small;

import com.jieli.bluetooth.bean.file.small.file.HealthFile;

public class HeartRateFileData extends HealthFile {
}
