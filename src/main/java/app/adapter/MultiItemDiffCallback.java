/*
 * Tells DiffUtil, for one item kind chosen by the type code, whether two entries are the same
 * item, whether their shown contents match, and what partial change to report. DiffUtil calls
 * areItemsTheSame first and asks areContentsTheSame only for pairs judged the same; it asks
 * getChangePayload only when those contents differ. The helper methods switch on the same final
 * type, so one instance serves one item kind and casts both items to that kind's class.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.SongSelectInfo;
import com.selviro.velbevan.data.response.AdData;
import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.data.response.MusicData;

public final class MultiItemDiffCallback extends DiffUtil.ItemCallback {
    // 决定按哪一种列表项进行比较
    public final int type;

    /**
     * The type is fixed at construction. Any value outside 0 to 24 falls to the default branches,
     * which compare items as music data for identity and always report their contents as changed.
     */
    public MultiItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity uses a stable key for each kind, such as sid, id, phone code, language, MAC or
        // audio id. A false result makes DiffUtil treat the pair as a removal plus an insertion.
        switch (type) {
            case 0:
                return areSidsEqual(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 1: {
                final AIChatImageUnderstandingListItem oldo = (AIChatImageUnderstandingListItem) oldItem;
                final AIChatImageUnderstandingListItem newo = (AIChatImageUnderstandingListItem) newItem;
                return oldo.getSid().equals(newo.getSid());
            }
            case 2:
                return areSidsEqual(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 3:
                return ((AudioRecordListItem) oldItem).getId() == ((AudioRecordListItem) newItem).getId();
            case 4:
                // Type 4 pairs never match, so each list update removes and reinserts those rows
                // instead of moving or changing them in place.
                return false;
            case 5:
                return areChatIdsEqual(((ChatListItem) oldItem), ((ChatListItem) newItem));
            case 6:
                return ((CallTransInfoListItem) oldItem).getId() == ((CallTransInfoListItem) newItem).getId();
            case 7:
                return areChatIdsEqual(((ChatListItem) oldItem), ((ChatListItem) newItem));
            case 8:
                return areChatIdsEqual(((ChatListItem) oldItem), ((ChatListItem) newItem));
            case 9:
                return ((CountryCodeAndPhoneCode) oldItem).getPhoneCode().equals(((CountryCodeAndPhoneCode) newItem).getPhoneCode());
            case 10: {
                final DeviceListItem oldo = (DeviceListItem) oldItem;
                final DeviceListItem newo = (DeviceListItem) newItem;
                // A device without a MAC never matches anything, not even another device with no
                // MAC, so it is redrawn as a new row.
                return oldo.getMac() != null ? oldo.getMac().equals(newo.getMac()) : false;
            }
            case 11:
                return ((LanguageListItem) oldItem).getLang().equals(((LanguageListItem) newItem).getLang());
            case 12:
                // 此类型下语言项从不视为同一项
                return false;
            case 13:
                return false;
            case 14:
                return ((RecordPartListItem) oldItem).getId().equals(((RecordPartListItem) newItem).getId());
            case 15:
                return areSidsEqual(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 16:
                return ((SimulInterpInfoListItem) oldItem).getId() == ((SimulInterpInfoListItem) newItem).getId();
            case 17:
                return ((SimulInterpListItem) oldItem).getId() == ((SimulInterpListItem) newItem).getId();
            case 18:
                return areChatIdsEqual(((ChatListItem) oldItem), ((ChatListItem) newItem));
            case 19:
                // Songs are matched by the primitive audio id held in their song item, compared
                // with ==.
                return ((SongSelectInfo) oldItem).getSongItem().getAudioId() == ((SongSelectInfo) newItem).getSongItem().getAudioId();
            case 20:
                // This is reference equality: two entries count as the same only when they are the
                // very same object.
                return oldItem == newItem;
            case 21:
                return areDeviceMacsEqual(((com.selviro.velbevan.data.DeviceListItem) oldItem), ((com.selviro.velbevan.data.DeviceListItem) newItem));
            case 22:
                return areDeviceMacsEqual(((com.selviro.velbevan.data.DeviceListItem) oldItem), ((com.selviro.velbevan.data.DeviceListItem) newItem));
            case 23:
                return ((EqListItem) oldItem).getId().equals(((EqListItem) newItem).getId());
            case 24: {
                final String oo = ((AdData) oldItem).getId();
                final String nn = ((AdData) newItem).getId();
                // Ads with a null id never match, not even each other.
                return oo != null ? oo.equals(nn) : false;
            }
            default:
                // Type 25, which MultiTypeAdapter uses for its music list, ends up here along with
                // every other unlisted type.
                return ((MusicData) oldItem).getId().equals(((MusicData) newItem).getId());
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Called only for pairs that areItemsTheSame accepted. A false result makes RecyclerView
        // rebind the row, so a constant false trades extra binds for never showing stale data.
        switch (type) {
            case 0:
                return areChatContentsSame(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 1: {
                final AIChatImageUnderstandingListItem oldo = (AIChatImageUnderstandingListItem) oldItem;
                final AIChatImageUnderstandingListItem newo = (AIChatImageUnderstandingListItem) newItem;
                // TextUtils.equals counts two null messages as equal, so null to null with the
                // same playing flag needs no rebind.
                return TextUtils.equals(oldo.getMsg(), newo.getMsg()) && oldo.isPlaying() == newo.isPlaying();
            }
            case 2:
                return areChatContentsSame(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return false;
            case 9:
                // Country rows always rebind, since rows sharing a phone code may hold another
                // country.
                return false;
            case 10: {
                final DeviceListItem oldo = (DeviceListItem) oldItem;
                final DeviceListItem newo = (DeviceListItem) newItem;
                // Type 10 rebinds only when the connection state or the device name changes; other
                // device fields can change without a redraw.
                return oldo.isConnected() == newo.isConnected() && oldo.getDeviceName().equals(newo.getDeviceName());
            }
            case 11:
            case 12:
            case 13:
            case 14:
                return false;
            case 15:
                return areChatContentsSame(((AIChatListItem) oldItem), ((AIChatListItem) newItem));
            case 16:
            case 17:
            case 18:
                return false;
            case 19: {
                final SongSelectInfo oldo = (SongSelectInfo) oldItem;
                final SongSelectInfo newo = (SongSelectInfo) newItem;
                // A song row stays as it is only when id, name (compared null-safely) and the
                // selected flag all match; toggling selection alone forces a rebind.
                return oldo.getSongItem().getAudioId() == newo.getSongItem().getAudioId()
                        && TextUtils.equals(oldo.getSongItem().getAudioName(), newo.getSongItem().getAudioName())
                        && oldo.isSelected() == newo.isSelected();
            }
            case 20:
                return ((theme.ThemeType) oldItem).getCode() == ((theme.ThemeType) newItem).getCode();
            case 21:
                return areDeviceInfoSame(((com.selviro.velbevan.data.DeviceListItem) oldItem), ((com.selviro.velbevan.data.DeviceListItem) newItem));
            case 22:
                return areDeviceInfoSame(((com.selviro.velbevan.data.DeviceListItem) oldItem), ((com.selviro.velbevan.data.DeviceListItem) newItem));
            case 23: {
                final EqListItem oldo = (EqListItem) oldItem;
                final EqListItem newo = (EqListItem) newItem;
                // The like and download flags still match when both are null. The name and the two
                // counts are compared with equals called on the old item's values.
                return oldo.getName().equals(newo.getName())
                        && oldo.getDownload_num().equals(newo.getDownload_num())
                        && oldo.getLike_num().equals(newo.getLike_num())
                        && (oldo.getIsLike() != null ? oldo.getIsLike().equals(newo.getIsLike()) : newo.getIsLike() == null)
                        && (oldo.getIsDownload() != null ? oldo.getIsDownload().equals(newo.getIsDownload()) : newo.getIsDownload() == null);
            }
            case 24: {
                final AdData oldo = (AdData) oldItem;
                final AdData newo = (AdData) newItem;
                final String oldName = oldo.getName();
                final String newName = newo.getName();
                final String oldImage = oldo.getImage();
                final String newImage = newo.getImage();
                final String oldUrl = oldo.getUrl();
                final String newUrl = newo.getUrl();
                // Each of name, image and URL matches when both sides are null or both are equal,
                // so an ad whose image goes from a link to null is redrawn.
                return (oldName == null ? newName == null : oldName.equals(newName))
                        && (oldImage == null ? newImage == null : oldImage.equals(newImage))
                        && (oldUrl == null ? newUrl == null : oldUrl.equals(newUrl));
            }
            default:
                return false;
        }
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        // Only type 21 produces a payload. Every other case returns null, which makes RecyclerView
        // rebind the whole row.
        switch (type) {
            case 21: {
                final com.selviro.velbevan.data.DeviceListItem oold = (com.selviro.velbevan.data.DeviceListItem) oldItem;
                final com.selviro.velbevan.data.DeviceListItem nnew = (com.selviro.velbevan.data.DeviceListItem) newItem;
                final BatteryInfo oo = oold.getBatteryInfo();
                final BatteryInfo nn = nnew.getBatteryInfo();
                // A payload needs battery info on both sides and a difference in the left, right
                // or case level. For example, left dropping from 80 to 75 returns the new
                // BatteryInfo, so the holder can update just the battery.
                if ((oo != null && nn != null) && (oo.getLeftBattery() != nn.getLeftBattery() || oo.getRightBattery() != nn.getRightBattery() || oo.getCaseBattery() != nn.getCaseBattery())) {
                    return nn;
                }
                // If either side lacks battery info, the contents can still differ through
                // areDeviceInfoSame, and the row is then fully rebound.
                return null;
            }
            default:
                return null;
        }
    }

    public final boolean areDeviceMacsEqual(com.selviro.velbevan.data.DeviceListItem oldItem, com.selviro.velbevan.data.DeviceListItem newItem) {
        // A null MAC on the old device gives false, whatever the new device holds.
        return oldItem.getMac() != null ? oldItem.getMac().equals(newItem.getMac()) : false;
    }

    // 类型 21 时比较设备名称、连接状态、电量和最后连接状态，其余只比较连接状态和设备名称
    public final boolean areDeviceInfoSame(com.selviro.velbevan.data.DeviceListItem oldItem, com.selviro.velbevan.data.DeviceListItem newItem) {
        switch (type) {
            case 21: {
                boolean isEquals = true;

                // 比较电量信息
                BatteryInfo oldBattery = oldItem.getBatteryInfo();
                BatteryInfo newBattery = newItem.getBatteryInfo();
                // With both battery records present, the three levels decide. Otherwise == holds
                // only when both are null, so going from no battery info to some battery info
                // counts as a change.
                if (oldBattery != null && newBattery != null) {
                    if (oldBattery.getLeftBattery() != newBattery.getLeftBattery()
                            || oldBattery.getRightBattery() != newBattery.getRightBattery()
                            || oldBattery.getCaseBattery() != newBattery.getCaseBattery()) {
                        isEquals = false;
                    }

                } else isEquals = oldBattery == newBattery;

                boolean isConnectedEqual = oldItem.isConnected() == newItem.isConnected();
                String oldName = oldItem.getDeviceName();
                String newName = newItem.getDeviceName();
                // The name comparison here is null-safe: two null names count as equal, but a null
                // name and a set name do not.
                boolean isNamesEqual = (oldName == null && newName == null) || (oldName != null && oldName.equals(newName));
                // Type 21 also rebinds when the last-connected flag flips, which the other path
                // ignores.
                boolean isLastConnectEqual = oldItem.isLastConnect() == newItem.isLastConnect();
                return isConnectedEqual && isNamesEqual && isLastConnectEqual && isEquals;
            }
            default:
                // Type 22, and any other caller, compares only connection state and name, so
                // battery changes do not trigger a rebind.
                return oldItem.isConnected() == newItem.isConnected() && oldItem.getDeviceName().equals(newItem.getDeviceName());
        }
    }

    public final boolean areSidsEqual(AIChatListItem oldItem, AIChatListItem newItem) {
        switch (type) {
            case 2:
            case 0:
                return oldItem.getSid().equals(newItem.getSid());
        }
        // Every type ends in the same sid comparison, so identity for chat items rests only on sid
        // equality.
        return oldItem.getSid().equals(newItem.getSid());
    }

    public final boolean areChatIdsEqual(ChatListItem oldItem, ChatListItem newItem) {
        switch (type) {
            case 8:
            case 7:
            case 5:
                return oldItem.getId().equals(newItem.getId());

        }
        return oldItem.getId().equals(newItem.getId());
    }

    public final boolean areChatContentsSame(AIChatListItem oldItem, AIChatListItem newItem) {
        switch (type) {
            case 0:
                // Type 0 never reports equal contents, so its chat rows are rebound on every
                // update that keeps them.
                return false;
            case 2:
                return TextUtils.equals(oldItem.getMsg(), newItem.getMsg())
                        && oldItem.isPlaying() == newItem.isPlaying();
        }
        // Types 2 and 15 share this check: the same message text, compared null-safely, and the
        // same playing state.
        return TextUtils.equals(oldItem.getMsg(), newItem.getMsg())
                && oldItem.isPlaying() == newItem.isPlaying();
    }
}
