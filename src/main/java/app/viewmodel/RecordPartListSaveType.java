/*
 * Gson type token for List<RecordPartListItem>, used when segments are serialized for storage.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListSaveType extends TypeToken<List<RecordPartListItem>> {
    RecordPartListSaveType() {
    }
}
