// Stands in for com.jieli.filebrowse.FileBrowseManager of the vendor file-browse SDK (not served): browsing the folders of the device's storages.
package com.jieli.filebrowse;

import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.bean.SDCardBean;

public class FileBrowseManager {
    public PathData currentPath;
    public SDCardBean currentCard;

    /** Moves the browsing to the folder at the path on the storage. */
    public void a(PathData pathData, SDCardBean card) {
        this.currentPath = pathData;
        this.currentCard = card;
    }
}
