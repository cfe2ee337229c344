package app.viewmodel;

import app.json.JsonType;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * Anonymous subclass that captures the generic list type for JSON parsing.
 */
class RecordPartListLoadType extends JsonType<List<RecordPartListItem>> {
    RecordPartListLoadType() {
    }
}
