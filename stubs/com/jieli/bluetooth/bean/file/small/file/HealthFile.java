// Stands in for com.jieli.bluetooth.bean.file.small.file.HealthFile of the vendor Bluetooth SDK (not served): base of the health-record small files; nothing of it is called.
package com.jieli.bluetooth.bean.file.small.file;

public class HealthFile {
}
