package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import g9.a_2;

class RecordPartListToken extends a_2<List<RecordPartListItem>> {
}
