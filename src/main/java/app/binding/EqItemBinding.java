package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by several small layouts: a root and four child views, passed in layout
 * order. The layout id says which layout it holds, and so which names the callers use for the
 * four views; the generic names firstView to fourthView always hold them too.
 * <ul>
 * <li>6 dialog_choose_photo: tvCancel, tvChoosePhoto, tvPhoto, viewLine</li>
 * <li>7 dialog_lang_select: listView, cancelView, confirmView, titleView</li>
 * <li>8 ai_float_call_trans: topBar, closeView, topView, contentList</li>
 * <li>9 ai_item_image_understanding_assistant: roleImage, srcImage, contentLayout, srcText</li>
 * <li>10 dialog_device_select, 11 dialog_loading: firstView to fourthView</li>
 * <li>12 dialog_option_picker: cancelView, confirmView, titleView, wheelLayout (optionWheel)</li>
 * <li>13 item_eq_game: btnApply, ivCover, tvDesc, tvName</li>
 * <li>14 item_play_list_edit: ivDelete, ivSwitch, tvSongName, viewLine</li>
 * <li>15 item_song_select: imageView, itemLayout, textView, viewLine</li>
 * </ul>
 */
public final class EqItemBinding {
    public final int layoutType;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public View tvCancel;
    public View tvChoosePhoto;
    public View tvPhoto;
    public View viewLine;
    public View listView;
    public View cancelView;
    public View confirmView;
    public View titleView;
    public View topBar;
    public View closeView;
    public View topView;
    public View contentList;
    public View roleImage;
    public View srcImage;
    public View contentLayout;
    public View srcText;
    public View wheelLayout;
    public View optionWheel;
    public View btnApply;
    public View ivCover;
    public View tvDesc;
    public View tvName;
    public View ivDelete;
    public View ivSwitch;
    public View tvSongName;
    public View imageView;
    public View itemLayout;
    public View textView;

    public EqItemBinding(ViewGroup root, View first, View second, View third, View fourth, int layoutType) {
        this.root = root;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.layoutType = layoutType;
        switch (layoutType) {
            case 6:
                tvCancel = first;
                tvChoosePhoto = second;
                tvPhoto = third;
                viewLine = fourth;
                break;
            case 7:
                listView = first;
                cancelView = second;
                confirmView = third;
                titleView = fourth;
                break;
            case 8:
                topBar = first;
                closeView = second;
                topView = third;
                contentList = fourth;
                break;
            case 9:
                roleImage = first;
                srcImage = second;
                contentLayout = third;
                srcText = fourth;
                break;
            case 12:
                cancelView = first;
                confirmView = second;
                titleView = third;
                wheelLayout = fourth;
                optionWheel = fourth;
                break;
            case 13:
                btnApply = first;
                ivCover = second;
                tvDesc = third;
                tvName = fourth;
                break;
            case 14:
                ivDelete = first;
                ivSwitch = second;
                tvSongName = third;
                viewLine = fourth;
                break;
            case 15:
                imageView = first;
                itemLayout = second;
                textView = third;
                viewLine = fourth;
                break;
            default:
                break;
        }
    }

    public ViewGroup getRoot() {
        return root;
    }
}
