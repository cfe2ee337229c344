/*
 * Shows one of fifteen kinds of list row in a RecyclerView; the kind is fixed by the form number
 * given to the constructor, and each callback switches on it. The constructor picks a diff
 * callback for the form, and the ListAdapter base class uses it to compare submitted lists. For
 * each position RecyclerView asks getItemViewType, which splits the chat forms 0, 3, 5 and 12 into
 * types 1 and 2 by the item's role. onCreateViewHolder then builds a holder for that form and
 * type, and onBindViewHolder casts the holder and the item and fills the views. The holder class
 * made at creation must match the cast used at binding, and the list must hold the item class that
 * form expects, or the casts throw ClassCastException.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.media.n_2;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.o3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.DeviceItemBinding;
import binding.DeviceItemBindingImpl;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongSelectInfo;
import com.velbevan.audio.R;

import app.util.StringUtils;
import layouts.SingleViewBinding;
import app.device2.CustomEqProfile;
import app.device2.EqProfile;
import adapter.BindingViewHolder;
import adapter.HeaderBindingViewHolder;
import app.record.AudioRecordBinding;
import app.record.LogFileBinding;
import app.ui.AudioPlayer;
import app.core3.LogUtil2;
import views.ViewFinder;
import app.binding.EqItemBinding;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Because form is final, one adapter instance serves a single item kind for its whole life; a
 * screen that lists a different kind needs a new adapter.
 */
public final class MultiTypeAdapter2 extends ListAdapter {

	/** 0、AI聊天；1、录音记录；2、设备授权信息；3、对话翻译；4、通话翻译记录；5、对话翻译；6、语言选择；7、语言选择；8、日志文件；9、录音片段；10、同传记录；11、同传内容；12、对话翻译；13、歌曲选择；其他：扫描到的设备 */
	public final int form;

	public Object listener;

	/**
	 * The diff callback has to reach super() before any field can be assigned, so it comes from a
	 * static helper that works only on the parameter.
	 */
	public MultiTypeAdapter2(int form) {
		super(getItemDiffCallback(form));
		this.form = form;
	}

	/**
	 * Maps the form to the number passed to MultiItemDiffCallback, e.g. form 6 gives 11 and form
	 * 14 gives 22. Form 0, negative forms and forms above 14 fall to the default and give 0. The
	 * numbers are not the form values shifted by a constant, so a new form needs its own case here
	 * as well as in the two switches below.
	 */
	private static MultiItemDiffCallback getItemDiffCallback(int form) {
		switch (form) {
			case 1:
				return new MultiItemDiffCallback(3);
			case 2:
				return new MultiItemDiffCallback(4);
			case 3:
				return new MultiItemDiffCallback(5);
			case 4:
				return new MultiItemDiffCallback(6);
			case 5:
				return new MultiItemDiffCallback(8);
			case 6:
				return new MultiItemDiffCallback(11);
			case 7:
				return new MultiItemDiffCallback(12);
			case 8:
				return new MultiItemDiffCallback(13);
			case 9:
				return new MultiItemDiffCallback(14);
			case 10:
				return new MultiItemDiffCallback(16);
			case 11:
				return new MultiItemDiffCallback(17);
			case 12:
				return new MultiItemDiffCallback(18);
			case 13:
				return new MultiItemDiffCallback(19);
			case 14:
				return new MultiItemDiffCallback(22);
			default:
				return new MultiItemDiffCallback(0);
		}
	}

	/**
	 * The value returned here is the viewType that onCreateViewHolder receives, and
	 * onBindViewHolder recomputes it, so both methods test for 2 in the same way.
	 */
	@Override
	public int getItemViewType(int i1) {
		// Only forms 0, 3, 5 and 12 have two row layouts. All other forms go to the base class,
		// which returns 0, and their onCreateViewHolder cases ignore viewType.
		switch (this.form) {
			case 0:
				// In form 0 a role of 1 selects the type-2 row, built with the image-capable
				// layout, and any other role gives type 1. The cast means a form-0 list must
				// contain only AIChatListItem objects.
				return ((AIChatListItem) getItem(i1)).getRole() == 1 ? 2 : 1;
			case 3:
			case 5:
			case 12: {
				// Forms 3, 5 and 12 share this rule, so their lists must hold ChatListItem
				// objects.
				ChatListItem chatListItem = (ChatListItem) getItem(i1);
				// Only role B maps to type 2, and every other role value falls to type 1.
				switch (chatListItem.getRole()) {
					case B:
						return 2;
					default:
						return 1;
				}
			}
			default:
				// Forms without a split return the base default, so each of them gets a single
				// holder kind per form.
				return super.getItemViewType(i1);
		}
	}

	/**
	 * Each case casts the holder to the class that the matching onCreateViewHolder case created,
	 * fetches the item at the position, writes its fields into the views and attaches fresh
	 * listeners. Holders are recycled, so every view whose state depends on the item is set on
	 * both branches and no earlier row's state survives.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// This switch must list the same forms as onCreateViewHolder. A form bound here with a
		// holder class that create did not build would throw on the cast.
		switch (this.form) {
			case 0: {
                // The type is recomputed from the current item, and the type-2 branch casts to
                // DeviceBindingViewHolder, which onCreateViewHolder returns for type 2 in form 0.
                int itemViewType = this.getItemViewType(position);
                AIChatListItem item = (AIChatListItem) this.getItem(position);
                String msg = item.getMsg();
                if (itemViewType == 2) {
                    DeviceBindingViewHolder assistantHolder = (DeviceBindingViewHolder) viewHolder;
                    String imagePath = item.getFilePath();
                    // With no file path the message text is shown and the image is hidden, and
                    // with a path it is the other way round. Both visibilities are set in each
                    // branch because a recycled holder may still carry the opposite state from its
                    // last row.
                    if (StringUtils.isEmpty(imagePath)) {
                        ((TextView) assistantHolder.binding.fourth).setVisibility(View.VISIBLE);
                        ((ImageView) assistantHolder.binding.third).setVisibility(View.GONE);
                        ((TextView) assistantHolder.binding.fourth).setText(msg);
                    } else {
                        ((TextView) assistantHolder.binding.fourth).setVisibility(View.GONE);
                        ((ImageView) assistantHolder.binding.third).setVisibility(View.VISIBLE);
                        ((ImageView) assistantHolder.binding.third).setImageURI(Uri.fromFile(new File(imagePath)));
                    }
                    // Assistant rows pass 0 to AIChatClickListener and user rows pass 1, so the
                    // same listener class gets the item and a flag for which side was clicked.
                    AIChatClickListener listener = new AIChatClickListener(this, item, 0);
                    // The listener goes on the binding root, so a tap anywhere in the row triggers
                    // it, not only on the text or image.
                    assistantHolder.binding.getRoot().setOnClickListener(listener);
                    // Only assistant rows get a long-click listener. User rows use a different
                    // view type, so a recycled user holder never inherits this listener.
                    ItemLongClickListener longClickListener = new ItemLongClickListener(this, item, 0);
                    assistantHolder.binding.getRoot().setOnLongClickListener(longClickListener);
                } else {
                    // Type 1 rows are ChatBindingViewHolder instances from the non-image branch of
                    // onCreateViewHolder, and only their message text is set.
                    ChatBindingViewHolder userHolder = (ChatBindingViewHolder) viewHolder;
                    ((TextView) userHolder.binding.fourth).setText(msg);
                    AIChatClickListener listener = new AIChatClickListener(this, item, 1);
                    userHolder.binding.getRoot().setOnClickListener(listener);
                }
            }
				break;
			// Audio record rows show the title, the duration formatted by DateUtil.formatElapsed
			// and the add time as a yyyy-MM-dd date. A tap sends action code 2 with the item, and
			// a long press goes to ItemLongClickListener with 1.
			case 1: {
                AudioRecordHolder holder = (AudioRecordHolder) viewHolder;
                AudioRecordListItem item = (AudioRecordListItem) this.getItem(position);
                holder.binding.tvTitle.setText(item.getTitle());
                // getDuration is handed straight to formatElapsed with no unit conversion here.
                holder.binding.tvDuration.setText(com.selviro.lib.util.DateUtil.formatElapsed(item.getDuration()));
                holder.binding.tvTime.setText(com.blankj.utilcode.util.TimeUtils.millis2String(item.getAddTime(), "yyyy-MM-dd"));
                // The action codes given to ActionClickListener in this method (2, 3, 4, 7, 8, 9,
                // 10, 11, 12, 16, 20) are all different, so each form's tap reaches the listener
                // with its own code.
                holder.binding.root.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 2, item));
                holder.binding.root.setOnLongClickListener(new ItemLongClickListener(this, item, 1));
            }
				break;
			// Device authorization rows format the MAC and validity through string resources and
			// build a colored activation line from the same isActivation flag.
			case 2: {
                ChatUserHolderAlt holder = (ChatUserHolderAlt) viewHolder;
                AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) this.getItem(position);
                o3_2 binding = holder.binding;
                // The context comes from the row's root view, so string and color lookups use that
                // view's resources.
                Context context = binding.b().getContext();
                ((TextView) binding.g).setText(item.getName());
                ((TextView) binding.f).setText(String.format(context.getString(R.string.mac_format), (Object[]) new String[]{item.getMac()}));
                // status is both inserted into the activation format and used as the pattern that
                // finds where to apply color, so the two uses always refer to the same text.
                String status;
                status = (item.isActivation() ? context.getString(R.string.activated) : context.getString(R.string.expired));
                // The status word is substituted into activation_format, giving the full line that
                // the span is applied to.
                String activationText = String.format(context.getString(R.string.activation_format), status);
                // The color is chosen with the same flag as the status word, so activated rows use
                // ai_color_activated and expired rows use ai_color_expired.
                int color = context.getColor(item.isActivation() ? R.color.ai_color_activated : R.color.ai_color_expired);
                SpannableStringBuilder builder = new SpannableStringBuilder(activationText);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // 给激活状态文字着色
                Matcher matcher = Pattern.compile(status, Pattern.CASE_INSENSITIVE).matcher(activationText);
                // The matcher searches the formatted line for the status text, ignoring case, and
                // the loop sets the span at the start and end of each match it finds.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at
                // either edge.
                while (matcher.find()) {
                    builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((TextView) binding.e).setText(builder);
                ((TextView) binding.h).setText(String.format(context.getString(R.string.validity_format), (Object[]) new String[]{item.isPermanent() ? context.getString(R.string.permanent) : item.getValidity()}));
                // A tap anywhere on the row sends action code 3 with the item. No long-click
                // listener is set in this form.
                holder.binding.b().setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 3, item));
            }
				break;
			// Dialogue translation rows show the source and translated text. Two image views swap
			// on isPlaying: exactly one is visible and the other is INVISIBLE, so the hidden one
			// still keeps its layout space and the row does not shift when playback toggles.
			case 3: {
                n_2 binding;
                int itemViewType = this.getItemViewType(position);
                ChatListItem chatItem = (ChatListItem) this.getItem(position);
                if (itemViewType == 2) {
                    // Type-2 rows use ChatAssistantHolderC and pass codes 2 and 3 to
                    // ChatActionClickListener, while the user branch passes 0 and 1. The four
                    // codes let one listener class tell the side and the icon apart.
                    ChatAssistantHolderC holder = (ChatAssistantHolderC) viewHolder;
                    binding = holder.binding;
                    ((TextView) binding.h).setText(chatItem.getSrc());
                    ((TextView) binding.i).setText(chatItem.getTrans());
                    ((ImageView) binding.e).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) binding.d).setOnClickListener(new ChatActionClickListener(this, chatItem, 2));
                    ((ImageView) binding.e).setOnClickListener(new ChatActionClickListener(this, chatItem, 3));
                } else {
                    // User rows use a binding of a different class from the assistant rows, so the
                    // same roles sit on different member names in each branch.
                    ChatUserHolderC holder = (ChatUserHolderC) viewHolder;
                    o3_2 userBinding = holder.binding;
                    ((TextView) userBinding.d).setText(chatItem.getSrc());
                    ((TextView) userBinding.h).setText(chatItem.getTrans());
                    ((ImageView) userBinding.f).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) userBinding.e).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) userBinding.e).setOnClickListener(new ChatActionClickListener(this, chatItem, 0));
                    ((ImageView) userBinding.f).setOnClickListener(new ChatActionClickListener(this, chatItem, 1));
                }
            }
				break;
			// Call translation records bind exactly like audio records. The differences are the
			// item class, the action code 4 and the long-click code 2.
			case 4: {
                AudioRecordHolderAlt holder = (AudioRecordHolderAlt) viewHolder;
                CallTransInfoListItem item = (CallTransInfoListItem) this.getItem(position);
                holder.binding.tvTitle.setText(item.getTitle());
                holder.binding.tvDuration.setText(com.selviro.lib.util.DateUtil.formatElapsed(item.getDuration()));
                holder.binding.tvTime.setText(com.blankj.utilcode.util.TimeUtils.millis2String(item.getAddTime(), "yyyy-MM-dd"));
                holder.binding.root.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 4, item));
                holder.binding.root.setOnLongClickListener(new ItemLongClickListener(this, item, 2));
            }
				break;
			// Same binding as form 3, but the click handling goes to ChatItemClickListener2 with
			// codes 0 and 1 on the assistant side and 2 and 3 on the user side. That is the
			// reverse of form 3's split.
			case 5: {
                n_2 binding;
                int itemViewType = this.getItemViewType(position);
                ChatListItem chatItem = (ChatListItem) this.getItem(position);
                if (itemViewType == 2) {
                    // SpeechChatViewHolder and SpeechPlainViewHolder are the classes that form 5's
                    // branch of onCreateViewHolder creates, so these casts depend on that pairing.
                    SpeechChatViewHolder holder = (SpeechChatViewHolder) viewHolder;
                    binding = holder.binding;
                    ((TextView) binding.h).setText(chatItem.getSrc());
                    ((TextView) binding.i).setText(chatItem.getTrans());
                    ((ImageView) binding.e).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) binding.d).setOnClickListener(new ChatItemClickListener2(this, chatItem, 0));
                    ((ImageView) binding.e).setOnClickListener(new ChatItemClickListener2(this, chatItem, 1));
                } else {
                    SpeechPlainViewHolder holder = (SpeechPlainViewHolder) viewHolder;
                    o3_2 binding2 = holder.view;
                    ((TextView) binding2.d).setText(chatItem.getSrc());
                    ((TextView) binding2.h).setText(chatItem.getTrans());
                    ((ImageView) binding2.f).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding2.e).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) binding2.e).setOnClickListener(new ChatItemClickListener2(this, chatItem, 2));
                    ((ImageView) binding2.f).setOnClickListener(new ChatItemClickListener2(this, chatItem, 3));
                }
            }
				break;
			// Language rows show a flag image and a name from resource ids. The selected entry
			// gets the primary color and a visible check image, and the others get the normal text
			// color with the check INVISIBLE.
			case 6: {
                BrandViewHolder holder = (BrandViewHolder) viewHolder;
                LanguageListItem item = (LanguageListItem) this.getItem(position);
                ((ImageView) holder.binding.second).setImageResource(item.getAreaImageResId());
                TextView languageView = (TextView) holder.binding.fourth;
                Context context = languageView.getContext();
                languageView.setText(item.getLangNameResId());
                // Both the text color and the check visibility are set on every bind, so a
                // recycled row that was selected before does not stay highlighted.
                languageView.setTextColor(context.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));
                ((ImageView) holder.binding.third).setVisibility(item.getIsSelect() ? View.VISIBLE : View.INVISIBLE);
                LinearLayout viewGroup = (LinearLayout) holder.binding.first;
                // The click listener goes on the root LinearLayout with action code 8's neighbour,
                // code 7, and the item.
                viewGroup.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 7, item));
            }
				break;
			// A second language list layout with no check image. Selection is shown instead by
			// ai_second_color and a bold typeface.
			case 7: {
                CustomEqProfileHolder holder = (CustomEqProfileHolder) viewHolder;
                LanguageListItem item = (LanguageListItem) this.getItem(position);
                ((ImageView) holder.binding.target).setImageResource(item.getAreaImageResId());
                TextView languageView = (TextView) holder.binding.source;
                Context context = languageView.getContext();
                languageView.setText(item.getLangNameResId());
                languageView.setTextColor(context.getColor(item.getIsSelect() ? R.color.ai_second_color : R.color.ai_light_text_color));
                // A null family with a style makes TextView use its default typeface in bold or
                // normal, and resetting to NORMAL clears bold left over from a recycled selected
                // row.
                languageView.setTypeface(null, item.getIsSelect() ? Typeface.BOLD : Typeface.NORMAL);
                holder.binding.getRoot().setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 8, item));
            }
				break;
			// In form 8 the list items are plain File objects. Each row shows the file name and
			// its last-modified time, and a tap sends code 9 with the File.
			case 8: {
                LogFileHolder holder = (LogFileHolder) viewHolder;
                File file = (File) this.getItem(position);
                holder.binding.primaryText.setText(file.getName());
                holder.binding.extraText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm:ss.sss"));
                // The extra label is visible only at positions 0 and 1 and is GONE elsewhere, so
                // it follows list order and not any property of the file.
                holder.binding.secondaryText.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                holder.binding.root.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 9, file));
            }
				break;
			// Record part rows show the part's time through formatElapsed and its data text. A tap
			// on the root layout sends code 10.
			case 9: {
                RecordPartListItem item = (RecordPartListItem) this.getItem(position);
                EqProfileHolder holder = (EqProfileHolder) viewHolder;
                ((TextView) holder.binding.third).setText(com.selviro.lib.util.DateUtil.formatElapsed(item.getTime()));
                EqProfile binding5 = holder.binding;
                ((TextView) binding5.second).setText(item.getData());
                LinearLayout viewGroup = (LinearLayout) binding5.first;
                viewGroup.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 10, item));
            }
				break;
			// Simultaneous interpretation summary rows show only the end time, formatted as
			// yyyy-MM-dd HH:mm:ss, and a tap sends code 11.
			case 10: {
                SimulInterpInfoListItem item = (SimulInterpInfoListItem) this.getItem(position);
                PrefsHolder holder = (PrefsHolder) viewHolder;
                ((TextView) holder.binding.child).setText(com.blankj.utilcode.util.TimeUtils.millis2String(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                ((LinearLayout) holder.binding.root).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 11, item));
            }
				break;
			// Interpretation content rows show the duration, the source and the translation, and a
			// tap sends code 12.
			case 11: {
                SimulInterpListItem item = (SimulInterpListItem) this.getItem(position);
                LogFileHolderAlt holder = (LogFileHolderAlt) viewHolder;
                holder.binding.secondaryText.setText(com.selviro.lib.util.DateUtil.formatElapsed(item.getDuration()));
                holder.binding.primaryText.setText(item.getSrc());
                holder.binding.extraText.setText(item.getTran());
                holder.binding.root.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 12, item));
            }
				break;
			// Same layout pair as forms 3 and 5, but both sides also set the image_ai_anime
			// drawable. Clicks go to ChatItemClickListener with codes 0 and 1 on the assistant
			// side and 2 and 3 on the user side.
			case 12: {
                n_2 binding;
                int itemViewType = this.getItemViewType(position);
                ChatListItem chatItem = (ChatListItem) this.getItem(position);
                if (itemViewType == 2) {
                    ChatAssistantHolderB holder = (ChatAssistantHolderB) viewHolder;
                    binding = holder.binding;
                    ((ImageView) binding.f).setImageResource(R.drawable.image_ai_anime);
                    ((TextView) binding.h).setText(chatItem.getSrc());
                    ((TextView) binding.i).setText(chatItem.getTrans());
                    ((ImageView) binding.e).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) binding.d).setOnClickListener(new ChatItemClickListener(this, chatItem, 0));
                    ((ImageView) binding.e).setOnClickListener(new ChatItemClickListener(this, chatItem, 1));
                } else {
                    ChatUserHolderB holder = (ChatUserHolderB) viewHolder;
                    o3_2 binding3 = holder.binding;
                    ((ImageView) binding3.g).setImageResource(R.drawable.image_ai_anime);
                    ((TextView) binding3.d).setText(chatItem.getSrc());
                    ((TextView) binding3.h).setText(chatItem.getTrans());
                    ((ImageView) binding3.f).setVisibility(chatItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding3.e).setVisibility(chatItem.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ((ImageView) binding3.e).setOnClickListener(new ChatItemClickListener(this, chatItem, 2));
                    ((ImageView) binding3.f).setOnClickListener(new ChatItemClickListener(this, chatItem, 3));
                }
            }
				break;
			// SongSelectInfo wraps the SongItem that supplies the name and carries the selection
			// flag. setSelected changes the image view's selected state, which a state-list
			// drawable can show.
			case 13: {
                HeaderBindingViewHolder holder = (HeaderBindingViewHolder) viewHolder;
                SongSelectInfo songSelectInfo = (SongSelectInfo) this.getItem(position);
                SongItem item = songSelectInfo.getSongItem();
                ((TextView) holder.binding.textView).setText(item.getAudioName());
                EqItemBinding binding6 = holder.binding;
                ((ImageView) binding6.imageView).setSelected(songSelectInfo.isSelected());
                ((ImageView) binding6.imageView).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 16, songSelectInfo));
            }
				break;
			// Form 14 and every form without a case, including 0 and negatives if the other
			// switches miss them, bind scanned-device rows through data binding.
			case 14:
			default: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                DeviceListItem item = (DeviceListItem) this.getItem(position);
                DeviceItemBinding binding = holder.binding;
                DeviceListItem item2 = (DeviceListItem) this.getItem(position);
                DeviceItemBindingImpl binding2 = (DeviceItemBindingImpl) binding;
                // The item is written straight into the binding's field, skipping any setter.
                binding2.item = item2;
                synchronized (binding2) {
                    // Setting bit 1 of dirtyFlags under the binding's lock marks the item as
                    // changed, so the executePendingBindings call below applies it to the views
                    // during this bind rather than on a later frame.
                    binding2.dirtyFlags |= 1L;
                }
                synchronized (binding2) {
                }
                binding2.executePendingBindings();

                // A tap on itemLayout sends code 20 with the same item that was bound.
                holder.binding.itemLayout.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 20, item));
            }
				break;
		}

	}

	/**
	 * Builds the holder for the adapter's form, and for the chat forms also for the viewType given
	 * by getItemViewType. Most cases inflate a layout without attaching it to the parent, as
	 * RecyclerView requires, then look up each required child by id before building the binding.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view;
		// missingId is set to each id just before its lookup. When a lookup returns null the
		// nested ifs stop there, so the exception names the first view that is absent.
		int missingId;
		LayoutInflater inflater;
		switch (form) {
			case 0: {
                // Type 2 in form 0 needs iv_role, iv_src and tv_src in item_ai_chat_image_b, and
                // only then is the AudioPlayer binding built with a ConstraintLayout root.
                if (viewType == 2) {
                    view = LogUtil2.inflate(viewGroup, R.layout.item_ai_chat_image_b, viewGroup, false);
                    missingId = R.id.iv_role;
                    ImageView ivRole = (ImageView) ViewFinder.findChildViewById(view, missingId);
                    if (ivRole != null) {
                        missingId = R.id.iv_src;
                        ImageView ivSrc = (ImageView) ViewFinder.findChildViewById(view, missingId);
                        if (ivSrc != null) {
                            missingId = R.id.tv_src;
                            TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, missingId);
                            if (tvSrc != null) {
                                AudioPlayer deviceItemBinding = new AudioPlayer((ConstraintLayout) view, ivRole, ivSrc, tvSrc, 22);
                                return new DeviceBindingViewHolder(deviceItemBinding);
                            }
                        }
                    }
                    // Reached only when some lookup failed. For example, if iv_role exists but
                    // iv_src does not, missingId still holds R.id.iv_src and the message ends with
                    // that resource's name.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                } else {
                    // Type 1 rows skip the manual lookups and use AudioPlayer.inflate with the
                    // parent.
                    AudioPlayer binding = AudioPlayer.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    return new ChatBindingViewHolder(binding);
                }
            }
			// The audio record row needs tv_duration, tv_time and tv_title. The root is cast to
			// ConstraintLayout, so the layout's root element must be one.
			case 1: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_audio_record, viewGroup, false);
                missingId = R.id.tv_duration;
                TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (tvDuration != null) {
                    missingId = R.id.tv_time;
                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (tvTime != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvTitle != null) {
                            // The final argument is 0 here, and form 4 builds the same binding
                            // class with 1.
                            AudioRecordBinding recordBinding = new AudioRecordBinding((ConstraintLayout) view, tvDuration, tvTime, tvTitle, 0);
                            AudioRecordHolder audioRecordItem = new AudioRecordHolder(recordBinding);
                            return audioRecordItem;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			case 2: {
                // The device authorization layout must contain six views: the activation
                // container, the background image and four text views. All six are checked before
                // the o3_2 binding is built.
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_device_auth_info, viewGroup, false);
                missingId = R.id.cl_device_activation;
                ConstraintLayout clActivation = (ConstraintLayout) ViewFinder.findChildViewById(view, missingId);
                if (clActivation != null) {
                    missingId = R.id.iv_vip_bg;
                    ImageView ivVipBg = (ImageView) ViewFinder.findChildViewById(view, missingId);
                    if (ivVipBg != null) {
                        missingId = R.id.tv_activation_status;
                        TextView tvActivationStatus = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvActivationStatus != null) {
                            missingId = R.id.tv_device_mac;
                            TextView tvDeviceMac = (TextView) ViewFinder.findChildViewById(view, missingId);
                            if (tvDeviceMac != null) {
                                missingId = R.id.tv_device_name;
                                TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(view, missingId);
                                if (tvDeviceName != null) {
                                    missingId = R.id.tv_validity;
                                    TextView tvValidity = (TextView) ViewFinder.findChildViewById(view, missingId);
                                    if (tvValidity != null) {
                                        o3_2 authBinding = new o3_2((ConstraintLayout) view, clActivation, ivVipBg, tvActivationStatus, tvDeviceMac, tvDeviceName, tvValidity);
                                        return new ChatUserHolderAlt(authBinding);
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

			// Both branches hide the FrameLayout reached through the binding right after
			// inflation. Forms 5 and 12 use the same factories and leave it as inflated, so this
			// hiding is what sets form 3's rows apart.
			case 3: {
                RecyclerView.ViewHolder viewHolder;
                if (viewType == 2) {
                    n_2 assistantBinding = n_2.h(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    ((FrameLayout) assistantBinding.c).setVisibility(View.GONE);
                    viewHolder = new ChatAssistantHolderC(assistantBinding);
                } else {
                    o3_2 userBinding = o3_2.d(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    ((FrameLayout) userBinding.c).setVisibility(View.GONE);
                    viewHolder = new ChatUserHolderC(userBinding);
                }

                return viewHolder;
            }
			// The same lookups as form 1, made against the call-translation record layout, with
			// flag 1 in the binding.
			case 4: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_call_trans_record, viewGroup, false);
                missingId = R.id.tv_duration;
                TextView tvDuration3 = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (tvDuration3 != null) {
                    missingId = R.id.tv_time;
                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (tvTime != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvTitle != null) {
                            AudioRecordBinding recordBinding = new AudioRecordBinding((ConstraintLayout) view, tvDuration3, tvTime, tvTitle, 1);
                            AudioRecordHolderAlt callTransHolder = new AudioRecordHolderAlt(recordBinding);
                            return callTransHolder;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// The same layout factories as form 3, but the container is left at its inflated
			// visibility.
			case 5: {
                RecyclerView.ViewHolder chatHolder;
                if (viewType == 2) {
                    n_2 assistantBinding = n_2.h(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    chatHolder = new SpeechChatViewHolder(assistantBinding);
                } else {
                    o3_2 userBinding = o3_2.d(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    chatHolder = new SpeechPlainViewHolder(userBinding);
                }

                return chatHolder;
            }
			// The language layout must have iv_area, iv_selected and tv_language under a
			// LinearLayout root, and the binding is built with 20.
			case 6: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_lang, viewGroup, false);
                missingId = R.id.iv_area;
                ImageView ivArea = (ImageView) ViewFinder.findChildViewById(view, missingId);
                if (ivArea != null) {
                    missingId = R.id.iv_selected;
                    ImageView ivSelected = (ImageView) ViewFinder.findChildViewById(view, missingId);
                    if (ivSelected != null) {
                        missingId = R.id.tv_language;
                        TextView tvLang2 = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvLang2 != null) {
                            AudioPlayer langBinding = new AudioPlayer((LinearLayout) view, ivArea, ivSelected, tvLang2, 20);
                            BrandViewHolder langHolder = new BrandViewHolder(langBinding);
                            return langHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// The alternative language layout needs only iv_area and tv_language, matching the
			// bind case that sets no check image.
			case 7: {
                view = LogUtil2.inflate(viewGroup, R.layout.item_language, viewGroup, false);
                missingId = R.id.iv_area;
                ImageView ivArea = (ImageView) ViewFinder.findChildViewById(view, missingId);
                if (ivArea != null) {
                    missingId = R.id.tv_language;
                    TextView tvLang3 = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (tvLang3 != null) {
                        CustomEqProfile languageBinding = new CustomEqProfile((LinearLayout) view, ivArea, tvLang3, 12, 0);
                        CustomEqProfileHolder languageHolder = new CustomEqProfileHolder(languageBinding);
                        return languageHolder;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// The log file row needs tv_file, tv_new and tv_time before the LogFileBinding is
			// built.
			case 8: {
                view = LogUtil2.inflate(viewGroup, R.layout.item_log_file, viewGroup, false);
                missingId = R.id.tv_file;
                TextView tvFile = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (tvFile != null) {
                    missingId = R.id.tv_new;
                    TextView tvNew = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (tvNew != null) {
                        missingId = R.id.tv_time;
                        TextView tvTime2 = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvTime2 != null) {
                            LogFileBinding logFileBinding = new LogFileBinding((LinearLayout) view, tvFile, tvNew, tvTime2, 1);
                            LogFileHolder logFileHolder = new LogFileHolder(logFileBinding);
                            return logFileHolder;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// The record part row needs tv_src and tv_time, which feed the EqProfile binding used
			// by form 9's bind case.
			case 9: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_record_part, viewGroup, false);
                missingId = R.id.tv_src;
                TextView srcTv = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (srcTv != null) {
                    missingId = R.id.tv_time;
                    TextView timeTv = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (timeTv != null) {
                        EqProfile recordPartBinding = new EqProfile((LinearLayout) view, srcTv, timeTv, 12);
                        EqProfileHolder recordPartHolder = new EqProfileHolder(recordPartBinding);
                        return recordPartHolder;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// Only one view is required here, so the check throws at once instead of nesting.
			case 10: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_simul_interp_info, viewGroup, false);
                missingId = R.id.tv_time;
                TextView tvTime = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (tvTime == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }

                // SingleViewBinding takes 4, the time view and the LinearLayout root, and the bind
                // case later reads the root and child fields.
                SingleViewBinding infoBinding = new SingleViewBinding(4, tvTime, (LinearLayout) view);
                PrefsHolder infoHolder = new PrefsHolder(infoBinding);
                return infoHolder;
            }

			// The interpretation content row needs tv_src, tv_time and tv_trans, and the
			// LogFileBinding is built with 0 where form 8 uses 1.
			case 11: {
                view = LogUtil2.inflate(viewGroup, R.layout.ai_item_simul_interp, viewGroup, false);
                missingId = R.id.tv_src;
                TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (tvSrc != null) {
                    missingId = R.id.tv_time;
                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, missingId);
                    if (tvTime != null) {
                        missingId = R.id.tv_trans;
                        TextView tvTrans = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvTrans != null) {
                            LogFileBinding interpBinding = new LogFileBinding((LinearLayout) view, tvSrc, tvTime, tvTrans, 0);
                            LogFileHolderAlt interpHolder = new LogFileHolderAlt(interpBinding);
                            return interpHolder;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
			// Same factories as forms 3 and 5 with no change after inflation. The holder classes
			// differ, so the bind case's casts pick the right pair.
			case 12: {
                RecyclerView.ViewHolder viewHolder;
                if (viewType == 2) {
                    n_2 assistantBinding = n_2.h(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    viewHolder = new ChatAssistantHolderB(assistantBinding);
                } else {
                    o3_2 userBinding = o3_2.d(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    viewHolder = new ChatUserHolderB(userBinding);
                }

                return viewHolder;
            }
			// The song row must have iv_select, ll_song, tv_song_name and view_Line under a
			// ConstraintLayout root before EqItemBinding is built.
			case 13: {
                view = LogUtil2.inflate(viewGroup, R.layout.item_song_list, viewGroup, false);
                missingId = R.id.iv_select;
                ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(view, missingId);
                if (ivSelect != null) {
                    missingId = R.id.ll_song;
                    LinearLayout llSong = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
                    if (llSong != null) {
                        missingId = R.id.tv_song_name;
                        TextView tvSongName = (TextView) ViewFinder.findChildViewById(view, missingId);
                        if (tvSongName != null) {
                            missingId = R.id.view_Line;
                            View viewLine = ViewFinder.findChildViewById(view, missingId);
                            if (viewLine != null) {
                                EqItemBinding songBinding = new EqItemBinding((ConstraintLayout) view, ivSelect, llSong, tvSongName, viewLine, 15);
                                HeaderBindingViewHolder songHolder = new HeaderBindingViewHolder(songBinding);
                                return songHolder;
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

			// Form 14 and any unlisted form inflate item_device_scanned through DataBindingUtil,
			// without attaching to the parent, and wrap the result in BindingViewHolder.
			case 14:
			default: {
                inflater = LayoutInflater.from(viewGroup.getContext());
                int resId = DeviceItemBinding.layoutId;
                DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
                // The result is cast to DeviceItemBinding, and the bind case later casts it
                // further to DeviceItemBindingImpl to set the item directly.
                DeviceItemBinding binding = (DeviceItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_device_scanned, viewGroup, false);
                BindingViewHolder bindingViewHolder = new BindingViewHolder(binding);
                return bindingViewHolder;
            }
		}
	}
}
