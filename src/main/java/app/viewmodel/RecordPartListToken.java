/*
 * Carries the generic type List<RecordPartListItem> so Gson can serialize the parts of a record.
 */
package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class RecordPartListToken extends TypeToken<List<RecordPartListItem>> {
}
