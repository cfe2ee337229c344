package app.viewmodel;

import app.json.JsonType;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * Anonymous subclass that captures the list type used when saving parts.
 */
class RecordPartListSaveType extends JsonType<List<RecordPartListItem>> {
    RecordPartListSaveType() {
    }
}
