// Stands in for com.jieli.filebrowse.bean.PathData of the vendor file-browse SDK (not served): the path of a folder on a device storage.
package com.jieli.filebrowse.bean;

public class PathData {
}
