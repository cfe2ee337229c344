/*
 * Gson type token that gives the full List<RecordPartListItem> type when segments are parsed from
 * stored JSON.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListLoadType extends TypeToken<List<RecordPartListItem>> {
    RecordPartListLoadType() {
    }
}
