package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Reading and tapping the rows a list screen shows (interpretation, free talk). */
public final class InterpHarness {

    private InterpHarness() {
    }

    /** The texts of the TextViews the list's rows show, laid out on a phone-sized screen. */
    public static String shownText(RecyclerView list) {
        layOut(list);
        StringBuilder text = new StringBuilder();
        collect(list, text);
        return text.toString();
    }

    /** Taps the row at this adapter position as a person does. */
    public static void tapRow(RecyclerView list, int position) {
        layOut(list);
        // The position must be among the rows laid out on the 1920-pixel screen. Otherwise there
        // is no view holder and this throws.
        AiHarness.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void layOut(RecyclerView list) {
        AppHarness.idle();
        // Both sides are exact, so a screenful of rows is laid out whatever the content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void collect(View view, StringBuilder text) {
        // Includes hidden TextViews and their subclasses. A null text appends "null".
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
