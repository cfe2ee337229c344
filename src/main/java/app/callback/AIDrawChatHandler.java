/*
 * Reacts to the AI drawing chat. As an Observer, it pushes each new item list into the activity's
 * adapter and schedules the activity's refreshTask on its handler 100 ms later. Separately,
 * openImage opens a tapped image item full screen in ImageBrowseActivity.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import app.util.StringUtils;

import androidx.lifecycle.Observer;

import java.io.File;
import java.util.List;

public final class AIDrawChatHandler implements Observer {
    public final AIDrawActivity activity;

    public AIDrawChatHandler(AIDrawActivity activity) {
        this.activity = activity;
    }

    /**
     * Only items of type 1 with a non-empty file path open; other types and blank paths are
     * ignored. The path becomes a file Uri, passed under the "uri" extra.
     */
    public final void openImage(AIChatListItem aIChatListItem) {
        if (aIChatListItem.getType() == 1) {
            String filePath = aIChatListItem.getFilePath();
            if (StringUtils.isEmpty(filePath)) {
                return;
            }
            Uri fromFile = Uri.fromFile(new File(filePath));
            AIDrawActivity aIDrawActivity = this.activity;
            Intent intent = new Intent((Context) aIDrawActivity, (Class<?>) ImageBrowseActivity.class);
            intent.putExtra("uri", fromFile);
            aIDrawActivity.startActivity(intent);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value is cast to List without checks; a null value still reaches submitList
        // and still schedules refreshTask.
        List list = (List) obj;
        AIDrawActivity aIDrawActivity = this.activity;
        aIDrawActivity.adapter.submitList(list);
        aIDrawActivity.handler.postDelayed(aIDrawActivity.refreshTask, 100L);
    }
}
