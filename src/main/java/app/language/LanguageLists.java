/*
 * Builds fixed tables of LanguageListItem entries and picks which table a caller gets, based on
 * the language mode in AppConfig.settings. One static block fills every table once, when the class
 * is first initialized. It then points several fields at the same list objects instead of copying
 * them. Each mode-based getter reads languageMode, treats mode 0 as DeviceType.DOMESTIC when
 * overrideEnabled is set, and returns the domestic, overseas or fallback list. The lookup helpers
 * walk those lists in a fixed order and return data from the first entry whose getLang() equals
 * the requested code.
 */
package app.language;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;
import com.velbevan.audio.R;

import java.util.ArrayList;

import app.core.AppConfig;
import app.core.SettingFlags;

/**
 * Abstract, with only static members, so it is used through the class itself. Every list is a
 * shared, mutable ArrayList, and the getters return these objects directly. A caller that adds,
 * removes or reorders items therefore changes what every later caller sees.
 */
public abstract class LanguageLists {

    // Short fallback list, used when the language mode is neither domestic nor overseas
    public static final ArrayList commonList = new ArrayList<LanguageListItem>();

    // ====================== Multi-speaker list ("ist_mul_sp") ======================
    // Used by getSpeakerLanguages() in domestic and overseas mode
    public static final ArrayList multiSpeakerList = new ArrayList<LanguageListItem>();

    /**
     * Starts as an empty list, but the static block reassigns it to commonList, so after class
     * initialization both names refer to one object. getIflyrecLanguages returns it for any mode
     * that is neither domestic nor overseas after the override step. Because the field is not
     * final, reassigning it elsewhere would detach it from commonList without any error.
     */
    public static ArrayList defaultList = new ArrayList<LanguageListItem>();

    // ====================== iFlyRec list ======================
    // Used when: getIflyrecLanguages() + domestic mode
    public static final ArrayList iflyrecList = new ArrayList<LanguageListItem>();

    // Used when: getIflyrecLanguages() + overseas mode
    public static ArrayList iflyrecAltList = new ArrayList<LanguageListItem>();

    // ====================== TTS lists ======================
    // Used when: getTtsLanguages() + neither domestic nor overseas mode
    public static final ArrayList ttsList = new ArrayList<LanguageListItem>();

    // Used when: getTtsLanguages() + domestic mode
    public static final ArrayList ttsSecondList = new ArrayList<LanguageListItem>();

    // Used when: getTtsLanguages() + overseas mode
    public static ArrayList ttsSecondAliasList = new ArrayList<LanguageListItem>();

    // ====================== ASR list ======================
    // Used by: getAsrLanguages()
    public static final ArrayList asrList = new ArrayList<LanguageListItem>();

    // Same list as asrList, used when mode = DOMESTIC
    public static ArrayList asrPrimaryList = new ArrayList<LanguageListItem>();

    // Same list as asrList, used when mode = OVERSEAS
    public static ArrayList asrSecondaryList = new ArrayList<LanguageListItem>();

    static {
        // This list is local to the static block, so nothing outside the block can reach it.
        // Editing the twelve entries added to it below changes no getter or lookup result.
        ArrayList list = new ArrayList<LanguageListItem>();

        // === TTS list ===
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "x4_lingxiaolu_en"
        ));
        // Built into a named variable rather than inline so setItsLang can be called on it before
        // it is added. The same pattern is used for ttsCn, ttsCantonese, ttsKazakh and asrCn.
        LanguageListItem cnCantoAlias = new LanguageListItem(
                R.drawable.ic_country_cn, R.string.cn_cantonese, "cn_cantonese", "x_xiaomei");
        // Only four entries receive an explicit setItsLang value: this one, ttsCn, ttsCantonese
        // and ttsKazakh. Every other entry keeps whatever LanguageListItem holds when the value is
        // not given.
        cnCantoAlias.setItsLang("yue");
        // ArrayList keeps insertion order. That is the order getTtsLanguages hands back outside
        // domestic and overseas mode, and the order getSpokesmanByLang and getLangName search.
        ttsList.add(cnCantoAlias);
        // Entries here use either three or four constructor arguments. The three-argument ones,
        // such as the Kazakh, Afrikaans and Amharic entries below, leave whatever the fourth
        // argument would fill to LanguageListItem's own default.
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "x4_enus_catherine_profnews"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "x2_jajp_zhongcun"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ru,
                R.string.ai_language_russian, "ru", "x2_ruru_keshu"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "x2_mariane"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "x2_spes_aurora"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_it,
                R.string.ai_language_italian, "it", "x2_itit_anna"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_tr,
                R.string.ai_language_turkish, "tr", "x2_trtr_ersoy"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "yingying"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "x2_kokr_miya"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "x2_dede_christiane"
        ));
        // Unlike ttsKazakh in the domestic list, this Kazakh entry gets no setItsLang call. The
        // two Kazakh entries therefore do not carry the same settings, even though both are built
        // from the same three arguments.
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_kz,
                R.string.ai_language_kazakh, "kka"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_za,
                R.string.ai_language_afrikaans, "af"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_et,
                R.string.ai_language_amharic, "am"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_az,
                R.string.ai_language_azerbaijani, "az"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_bd,
                R.string.ai_language_bengali, "bn", "x2_bnbd_elmy"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_catalan, "ca"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_cz,
                R.string.ai_language_czech, "cs", "x2_cscz_petra"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_dk,
                R.string.ai_language_danish, "da"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_gr,
                R.string.ai_language_greek, "el", "x2_elgr_dimitra"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ir,
                R.string.ai_language_persian, "fa", "x2_fair_saheli"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_fi,
                R.string.ai_language_finnish, "fi"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_il,
                R.string.ai_language_hebrew, "he"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_hindi, "hi", "x2_hiin_mohita"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_hr,
                R.string.ai_language_croatian, "hr"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_hu,
                R.string.ai_language_hungarian, "hu"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_am,
                R.string.ai_language_armenian, "hy"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_indonesian, "id", "x2_IdId_Fira"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_is,
                R.string.ai_language_icelandic, "is"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ph,
                R.string.ai_language_tagalog, "tl", "x2_tlph_grace"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ro,
                R.string.ai_language_romanian, "ro", "x2_roro_miruna"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ge,
                R.string.ai_language_georgian, "ka"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_kh,
                R.string.ai_language_khmer, "km"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_la,
                R.string.ai_language_lao, "lo"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_lt,
                R.string.ai_language_lithuanian, "lt"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_lv,
                R.string.ai_language_latvian, "lv"
        ));
        // Icons are not unique per entry. ic_country_in is shared by the Hindi, Malayalam, Marathi
        // and Telugu entries, and ic_country_id by Indonesian, Javanese and Sundanese. Code that
        // maps an icon back to an entry cannot rely on the icon alone.
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_malayalam, "ml"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_marathi, "mr"
        ));
        // This entry and the one built with "nm" appear in ttsList but have no counterpart in
        // ttsSecondList. That is why ttsList ends with 69 entries against 67 in ttsSecondList.
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_no,
                R.string.ai_language_bokmal_norwegian, "nb"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_np,
                R.string.ai_language_nepali, "ne"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_nl,
                R.string.ai_language_dutch, "nl", "x2_nlnl_robin"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_pl,
                R.string.ai_language_polish, "pl", "x2_natali"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_pt,
                R.string.ai_language_portuguese, "pt", "maria"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_sinhalese, "si"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_sk,
                R.string.ai_language_slovak, "sk"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_javanese, "jv"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_si,
                R.string.ai_language_slovenian, "sl"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_rs,
                R.string.ai_language_serbian, "sr"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_sundanese, "su"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_se,
                R.string.ai_language_swedish, "sv", "x2_svse_michaela"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_tz,
                R.string.ai_language_swahili, "sw", "x2_swtz_hamdan"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_tamil, "ta", "x2_tain_udaya"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_telugu, "te"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_my,
                R.string.ai_language_malay, "ms", "x2_msmy_hashim"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ua,
                R.string.ai_language_ukrainian, "uk", "x2_ukua_halyna"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_pk,
                R.string.ai_language_urdu, "ur", "baili"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_za,
                R.string.ai_language_zulu, "zu"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_inner_mongolian, "mn"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_mm,
                R.string.ai_language_burmese, "my"
        ));
        // This is one of the two entries with no match in ttsSecondList. When getTtsLanguages
        // resolves to domestic or overseas mode, the list it returns holds no entry built with
        // "nm".
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_mn,
                R.string.ai_language_outer_mongolian, "nm"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_af,
                R.string.ai_language_pashto, "ps"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_ng,
                R.string.ai_language_hausa, "ha", "x2_hang_zainab"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_uz,
                R.string.ai_language_uzbek, "uz", "x2_uzuz_nigina"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_tm,
                R.string.ai_language_turkmen, "tk"
        ));
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_tj,
                R.string.ai_language_tajik, "tg"
        ));
        // Final ttsList entry, making 69 in total. Anything appended after it lands at the end of
        // what getTtsLanguages returns outside the two named modes, and is searched last by
        // getLangName before commonList.
        ttsList.add(new LanguageListItem(
                R.drawable.ic_country_bg,
                R.string.ai_language_bulgarian, "bg", "x2_bgbg_zlati"
        ));

        // === TTS domestic list ===
        LanguageListItem ttsCn = new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "x_xiaoyan"
        );
        // Java stores the reference, so calling setItsLang after the add would reach the same
        // object. Calling it first keeps each item fully configured before it enters a list, as
        // elsewhere in this block.
        ttsCn.setItsLang("zh");
        // First entry of the list returned for both domestic and overseas TTS, because
        // ttsSecondAliasList is later pointed at this same object rather than at a copy.
        ttsSecondList.add(ttsCn);
        // Same three leading values as the Cantonese entry in ttsList, but a different fourth
        // string. Lookups in domestic or overseas mode and lookups in other modes can therefore
        // return different values for this code.
        LanguageListItem ttsCantonese = new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.cn_cantonese, "cn_cantonese", "x3_xiaoyue"
        );
        // Shares the "yue" value with the Cantonese entry in ttsList, while ttsCn above takes
        // "zh". Besides ttsKazakh, these are the only explicit setItsLang values in the domestic
        // list.
        ttsCantonese.setItsLang("yue");
        ttsSecondList.add(ttsCantonese);
        // The first entries repeat the ttsList language order, but several use different fourth
        // strings or letter case, as with the English, Japanese and French entries. Changing a
        // string in one list does not change the other.
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "x_Catherine"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "x2_zhongcun"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ru,
                R.string.ai_language_russian, "ru", "x2_ruru_keshu"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "mariane"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "x2_spes_aurora"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_it,
                R.string.ai_language_italian, "it", "x2_ItIt_Anna"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_tr,
                R.string.ai_language_turkish, "tr", "x2_trtr_ersoy"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "x2_thth_suparut"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "x2_KoKr_Miya"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "leonie"
        ));
        LanguageListItem ttsKazakh = new LanguageListItem(
                R.drawable.ic_country_kz,
                R.string.ai_language_kazakh, "kka"
        );
        // The Kazakh entry in ttsList has no such call. Any code that reads the setItsLang value
        // sees a difference between the two Kazakh entries depending on which list it came from.
        ttsKazakh.setItsLang("kk");
        // Added in the same position as in ttsList, directly after German, so the relative order
        // of the shared languages stays aligned between the two lists.
        ttsSecondList.add(ttsKazakh);
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_za,
                R.string.ai_language_afrikaans, "af"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_et,
                R.string.ai_language_amharic, "am"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_az,
                R.string.ai_language_azerbaijani, "az"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_bd,
                R.string.ai_language_bengali, "bn", "x2_BnBd_Elmy"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_catalan, "ca"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_cz,
                R.string.ai_language_czech, "cs", "x2_CsCz_Petra"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_dk,
                R.string.ai_language_danish, "da"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_gr,
                R.string.ai_language_greek, "el", "x2_ElGr_Dimitra"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ir,
                R.string.ai_language_persian, "fa", "x2_FaIr_Saheli"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_fi,
                R.string.ai_language_finnish, "fi"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_il,
                R.string.ai_language_hebrew, "he"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_hindi, "hi", "x2_hiin_mohita"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_hr,
                R.string.ai_language_croatian, "hr"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_hu,
                R.string.ai_language_hungarian, "hu"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_am,
                R.string.ai_language_armenian, "hy"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_indonesian, "id", "x2_idid_kris"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_is,
                R.string.ai_language_icelandic, "is"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ph,
                R.string.ai_language_tagalog, "tl", "x2_tlph_grace"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ro,
                R.string.ai_language_romanian, "ro", "x2_RoRo_Miruna"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ge,
                R.string.ai_language_georgian, "ka"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_kh,
                R.string.ai_language_khmer, "km"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_la,
                R.string.ai_language_lao, "lo"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_lt,
                R.string.ai_language_lithuanian, "lt"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_lv,
                R.string.ai_language_latvian, "lv"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_malayalam, "ml"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_marathi, "mr"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_np,
                R.string.ai_language_nepali, "ne"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_nl,
                R.string.ai_language_dutch, "nl", "x2_NlNl_Robin"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_pl,
                R.string.ai_language_polish, "pl", "x2_PlPl_Malgorzata"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_pt,
                R.string.ai_language_portuguese, "pt", "x2_PtPt_Pedro"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_sinhalese, "si"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_sk,
                R.string.ai_language_slovak, "sk"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_javanese, "jv"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_si,
                R.string.ai_language_slovenian, "sl"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_rs,
                R.string.ai_language_serbian, "sr"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_sundanese, "su"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_se,
                R.string.ai_language_swedish, "sv", "x2_SvSe_Michaela"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_tz,
                R.string.ai_language_swahili, "sw", "x2_swtz_hamdan"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_tamil, "ta", "x2_TaIn_Udaya"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_telugu, "te"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_my,
                R.string.ai_language_malay, "ms", "x2_msmy_hashim"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ua,
                R.string.ai_language_ukrainian, "uk", "x2_ukua_halyna"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_pk,
                R.string.ai_language_urdu, "ur", "x2_urpk_noreen"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_za,
                R.string.ai_language_zulu, "zu"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_inner_mongolian, "mn"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_mm,
                R.string.ai_language_burmese, "my"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_af,
                R.string.ai_language_pashto, "ps"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_ng,
                R.string.ai_language_hausa, "ha", "x2_hang_zainab"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_uz,
                R.string.ai_language_uzbek, "uz", "x2_uzuz_nigina"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_tm,
                R.string.ai_language_turkmen, "tk"
        ));
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_tj,
                R.string.ai_language_tajik, "tg"
        ));
        // Last of the 67 domestic entries. There is no entry built with "nb" or "nm", so those
        // codes find nothing in this list, and getSpokesmanByLang then moves on to
        // multiSpeakerList.
        ttsSecondList.add(new LanguageListItem(
                R.drawable.ic_country_bg,
                R.string.ai_language_bulgarian, "bg", "x2_BgBg_Zlati"
        ));

        // === TTS overseas list (same list as ttsSecondList) ===
        ttsSecondAliasList = ttsSecondList;

        // === Common fallback list ===
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", null,
                "zh_cn", null, null
        ));
        // The entry above is the only commonList item built with the seven-argument constructor,
        // and it passes null for three of its values. The other eleven use three or four
        // arguments, so code reading the extra values from commonList entries must handle their
        // absence.
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.cn_cantonese, "cn_cantonese", "x_xiaomei"
        ));
        // commonList orders languages differently from ttsList: French and German come before
        // Japanese here. getSpeakerLanguages and getIflyrecLanguages return this list as is
        // outside the two named modes, so this order is the order those callers receive.
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "zhimin"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_ru,
                R.string.ai_language_russian, "ru"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "ThuHien"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "gabriela"
        ));
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_it,
                R.string.ai_language_italian, "it", "Anna"
        ));
        // Twelfth and last commonList entry. Because defaultList points at this object, anything
        // added here appears in both getSpeakerLanguages and getIflyrecLanguages outside domestic
        // and overseas mode.
        commonList.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania"
        ));

        // Local list, filled but never read
        list.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "x_xiaoyan",
                "zh_cn", "mandarin", "ist_open"
        ));
        // Entries in this local list use the seven-argument form, but since the list never leaves
        // the block, none of these values affect any lookup or getter.
        list.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.cn_cantonese, "cn_cantonese", "x3_xiaoyue",
                "zh_cn", "cantonese", "ist"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "x_Catherine",
                "en_us", "mandarin", "ist_open"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "mariane",
                "fr_fr", "mandarin", "ist_open"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "leonie",
                "de_de", "mandarin", "ist_cbb"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "x2_zhongcun",
                "ja_jp", "mandarin", "ist"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "x2_KoKr_Miya",
                "ko_kr", "mandarin", "ist"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien",
                "vi_vn", "mandarin", "ist_open"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "gabriela",
                "es_es", "mandarin", "ist"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania",
                "ar_il", "mandarin", "ist_huanyu"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "x2_thth_suparut",
                "th_TH", "mandarin", "ist_open"
        ));
        list.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_indonesian, "id", "x2_idid_kris",
                "id_id", "mandarin", "ist_hy"
        ));

        // === Multi-speaker list ===
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "x_xiaoyan",
                "zh_cn", "mandarin", "ist_mul_sp"
        ));
        // Every multiSpeakerList entry passes the same last two values, "mandarin" and
        // "ist_mul_sp", and differs only in its first five. The fifth value varies in letter case
        // across entries, for example "zh_cn" against "zh_YUE" and "de_DE", so any code comparing
        // it must match the exact string.
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.cn_cantonese, "cn_cantonese", "x3_xiaoyue",
                "zh_YUE", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "x_Catherine",
                "en_us", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "x2_zhongcun",
                "ja_jp", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_ru,
                R.string.ai_language_russian, "ru", "x2_ruru_keshu",
                "be_BY", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "mariane",
                "fr_fr", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "x2_spes_aurora",
                "es_es", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania",
                "ar_il", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_it,
                R.string.ai_language_italian, "it", "x2_ItIt_Anna",
                "it_IT", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_tr,
                R.string.ai_language_turkish, "tr", "x2_trtr_ersoy",
                "tr_TR", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien",
                "vi_VN", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "x2_thth_suparut",
                "th_TH", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "x2_KoKr_Miya",
                "ko_kr", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "leonie",
                "de_DE", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_bd,
                R.string.ai_language_bengali, "bn", "x2_BnBd_Elmy",
                "bn_BD", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_cz,
                R.string.ai_language_czech, "cs", "x2_CsCz_Petra",
                "cs_CZ", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_gr,
                R.string.ai_language_greek, "el", "x2_ElGr_Dimitra",
                "el_GR", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_ir,
                R.string.ai_language_persian, "fa", "x2_FaIr_Saheli",
                "fa_IR", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_hindi, "hi", "x2_hiin_mohita",
                "hi_IN", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_indonesian, "id", "x2_idid_kris",
                "id_ID", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_ro,
                R.string.ai_language_romanian, "ro", "x2_RoRo_Miruna",
                "ro_RO", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_nl,
                R.string.ai_language_dutch, "nl", "x2_NlNl_Robin",
                "nl_NL", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_pl,
                R.string.ai_language_polish, "pl", "x2_PlPl_Malgorzata",
                "pl_PL", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_pt,
                R.string.ai_language_portuguese, "pt", "x2_PtPt_Pedro",
                "pt_PT", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_se,
                R.string.ai_language_swedish, "sv", "x2_SvSe_Michaela",
                "sv_SE", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_tz,
                R.string.ai_language_swahili, "sw", "x2_swtz_hamdan",
                "sw_KE", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_tamil, "ta", "x2_TaIn_Udaya",
                "ta_IN", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_my,
                R.string.ai_language_malay, "ms", "x2_msmy_hashim",
                "ms_MY", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_ua,
                R.string.ai_language_ukrainian, "uk", "x2_ukua_halyna",
                "uk_UA", "mandarin", "ist_mul_sp"
        ));
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_pk,
                R.string.ai_language_urdu, "ur", "x2_urpk_noreen",
                "ur_IN", "mandarin", "ist_mul_sp"
        ));
        // Thirty-first and final entry. Both domestic and overseas getSpeakerLanguages return this
        // one list, and getSpokesmanByLang searches it only after the domestic TTS list fails to
        // match in those two modes.
        multiSpeakerList.add(new LanguageListItem(
                R.drawable.ic_country_bg,
                R.string.ai_language_bulgarian, "bg", "x2_BgBg_Zlati",
                "bg_BG", "mandarin", "ist_mul_sp"
        ));

        // Fallback for getIflyrecLanguages() outside domestic and overseas mode
        defaultList = commonList;

        // === iFlyRec domestic list ===
        // Used when: getIflyrecLanguages() + domestic mode
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "",
                "iflyrec_voice_cn_10m_ed"
        ));
        // iflyrecList entries use the five-argument constructor. The first, third, fourth, fifth
        // and sixth entries pass an empty fourth string. The Chinese and English entries pass the
        // same fifth value, so a lookup keyed on the fifth value alone cannot tell them apart.
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.cn_cantonese, "cn_cantonese", "x_xiaomei",
                "iflyrec_voice_yueyu_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "",
                "iflyrec_voice_cn_10m_ed"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "",
                "iflyrec_voice_fr_fr_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "",
                "iflyrec_voice_de_de_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "",
                "iflyrec_voice_ja_jp_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "zhimin",
                "iflyrec_voice_ko_kr_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "gabriela",
                "iflyrec_voice_es_es_24h"
        ));
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien",
                "iflyrec_voice_vi_vn_vais_24h"
        ));
        // Tenth and last entry. The overseas branch of getIflyrecLanguages returns this very list
        // through iflyrecAltList, so both modes see the same ten items in the same order.
        iflyrecList.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "x2_thth_suparut",
                "iflyrec_voice_th_th_sp_24h"
        ));

        // === iFlyRec overseas list (same list as iflyrecList) ===
        // Used when: getIflyrecLanguages() + overseas mode
        iflyrecAltList = iflyrecList;

        // === ASR list ===
        // Used when: getAsrLanguages() (all modes produce identical results)
        LanguageListItem asrCn = new LanguageListItem(
                R.drawable.ic_country_cn,
                R.string.ai_language_chinese, "cn", "x4_lingxiaolu_en"
        );
        // asrCn is the only entry in the file given setAiAsrLang, which is why it is built into a
        // variable first. Every other ASR entry uses the plain four-argument form with no
        // follow-up call.
        asrCn.setAiAsrLang("zh");
        // Placed first, so callers that take the head of the ASR list get this configured entry.
        // Inserting a new item before it would change that.
        asrList.add(asrCn);
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_gb,
                R.string.ai_language_english, "en", "x4_enus_catherine_profnews"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_jp,
                R.string.ai_language_japanese, "ja", "x2_jajp_zhongcun"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ru,
                R.string.ai_language_russian, "ru", "x2_ruru_keshu"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_fr,
                R.string.ai_language_french, "fr", "x2_mariane"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_es,
                R.string.ai_language_spanish, "es", "x2_spes_aurora"
        ));
        // Most fourth strings in asrList match ttsList's, but not all. Here Italian passes "Anna"
        // where ttsList passes "x2_itit_anna", and Polish and Portuguese also match only in part.
        // The two lists must be edited separately.
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_it,
                R.string.ai_language_italian, "it", "Anna"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_sa,
                R.string.ai_language_arabic, "ar", "x2_aren_rania"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_tr,
                R.string.ai_language_turkish, "tr", "x2_trtr_ersoy"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_vn,
                R.string.ai_language_vietnamese, "vi", "x2_vivn_thuhien"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_th,
                R.string.ai_language_thai, "th", "yingying"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_kr,
                R.string.ai_language_korean, "ko", "x2_kokr_miya"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_de,
                R.string.ai_language_german, "de", "x2_dede_christiane"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_bd,
                R.string.ai_language_bengali, "bn", "x2_bnbd_elmy"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_cz,
                R.string.ai_language_czech, "cs", "x2_cscz_petra"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_gr,
                R.string.ai_language_greek, "el", "x2_elgr_dimitra"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ir,
                R.string.ai_language_persian, "fa", "x2_fair_saheli"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_in,
                R.string.ai_language_hindi, "hi", "x2_hiin_mohita"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_id,
                R.string.ai_language_indonesian, "id", "x2_IdId_Fira"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ph,
                R.string.ai_language_tagalog, "tl", "x2_tlph_grace"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ro,
                R.string.ai_language_romanian, "ro", "x2_roro_miruna"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_nl,
                R.string.ai_language_dutch, "nl", "x2_nlnl_robin"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_pl,
                R.string.ai_language_polish, "pl", "x2_natali"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_pt,
                R.string.ai_language_portuguese, "pt", "maria"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_se,
                R.string.ai_language_swedish, "sv", "x2_svse_michaela"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_tz,
                R.string.ai_language_swahili, "sw", "x2_swtz_hamdan"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_lk,
                R.string.ai_language_tamil, "ta", "x2_tain_udaya"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_my,
                R.string.ai_language_malay, "ms", "x2_msmy_hashim"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ua,
                R.string.ai_language_ukrainian, "uk", "x2_ukua_halyna"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_pk,
                R.string.ai_language_urdu, "ur", "baili"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_ng,
                R.string.ai_language_hausa, "ha", "x2_hang_zainab"
        ));
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_uz,
                R.string.ai_language_uzbek, "uz", "x2_uzuz_nigina"
        ));
        // Last of the 33 ASR entries. This one object backs asrList, asrPrimaryList and
        // asrSecondaryList alike.
        asrList.add(new LanguageListItem(
                R.drawable.ic_country_bg,
                R.string.ai_language_bulgarian, "bg", "x2_bgbg_zlati"
        ));

        // Assign ASR variants (same list for both modes)
        asrPrimaryList = asrList;
        // Both fields now point at asrList itself. getAsrLanguages therefore yields the same
        // object in every mode, and an item added through any of the three names appears under all
        // of them.
        asrSecondaryList = asrList;
    }

    /**
     * Returns the ASR list after resolving the mode. Example: languageMode 0 with overrideEnabled
     * true resolves to DOMESTIC and returns asrPrimaryList. With overrideEnabled false, mode 0 is
     * compared against DOMESTIC and OVERSEAS as is. All three branches end at the same object, so
     * the result does not depend on the mode.
     */
    public static ArrayList getAsrLanguages() {
        // Reads the shared settings object on every call instead of caching the mode. A change to
        // languageMode or overrideEnabled takes effect on the next call.
        SettingFlags f = AppConfig.settings;
        int type = f.languageMode;
        // The override applies only when the stored mode is exactly 0; any other value passes
        // through unchanged even with overrideEnabled set. The same line appears in all four
        // mode-based getters and in getSpokesmanByLang, and they must stay identical or callers
        // would receive lists from different modes.
        if (f.overrideEnabled && type == 0) type = DeviceType.DOMESTIC;
        // The DeviceType constants are compared with ==, so languageMode must hold exactly one of
        // their values to reach a named branch.
        if (type == DeviceType.DOMESTIC) {
            return asrPrimaryList;
        } else if (type == DeviceType.OVERSEAS) {
            return asrSecondaryList;
        } else {
            // Reached for any mode value that is neither DOMESTIC nor OVERSEAS after the override
            // step, including unknown or negative values.
            return asrList;
        }
    }

    /**
     * Linear search that returns the first item whose getLang() equals lang, or null when none
     * does, so callers must check for null. An empty list returns null at once. lang must be
     * non-null because equals is called on it whenever the list has items.
     */
    public static LanguageListItem findByLang(String lang, ArrayList list) {
        // The raw list is cast unchecked, so an element of another type fails with
        // ClassCastException only when the loop reaches it, not at the cast itself.
        for (LanguageListItem o : (ArrayList<LanguageListItem>) list) {
            // Calling equals on lang rather than on the item's value means an item whose getLang()
            // is null is skipped instead of throwing.
            if (lang.equals(o.getLang())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Resolves the mode, then searches two lists in order and returns getSpokesman() from the
     * first match. A code absent from both lists yields "" rather than null. For example, in
     * DOMESTIC mode a code found in ttsSecondList returns that entry's value, because the first
     * loop returns before the second starts.
     */
    public static String getSpokesmanByLang(String lang) {
        SettingFlags f = AppConfig.settings;
        int type = f.languageMode;
        // Same override rule as the list getters, so this lookup searches the same TTS list that
        // getTtsLanguages returns for the current settings.
        if (f.overrideEnabled && type == 0) type = DeviceType.DOMESTIC;
        if (type == DeviceType.DOMESTIC) {
            // Domestic: search ttsSecondList first
            for (Object o : ttsSecondList) {
                // The raw list yields Object, so each element is cast here. An element that is not
                // a LanguageListItem would throw ClassCastException at this line.
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
            // Then search multiSpeakerList
            for (Object o : multiSpeakerList) {
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
        } else if (type == DeviceType.OVERSEAS) {
            // Overseas: search ttsSecondAliasList first
            for (Object o : ttsSecondAliasList) {
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
            // Then search multiSpeakerList
            for (Object o : multiSpeakerList) {
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
        } else {
            // Other modes: search ttsList first
            for (Object o : ttsList) {
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
            // Then search commonList
            for (Object o : commonList) {
                LanguageListItem item = ((LanguageListItem) o);
                if (lang.equals(item.getLang())) {
                    return item.getSpokesman();
                }
            }
        }
        // Empty string, not null, signals no match, so callers should test for emptiness rather
        // than null. A null lang does not reach this line, because every branch's first list has
        // entries and the first equals call throws.
        return "";
    }

    /**
     * Unlike the other lookups, this one ignores languageMode and always searches ttsList, then
     * commonList, returning the display string of the first match. An unknown code falls back to
     * the Chinese name rather than null or "", so a caller cannot tell an unknown code from a
     * Chinese one by the result alone. context must be non-null.
     */
    public static String getLangName(Context context, String lang) {
        // Search ttsList first
        for (Object o : ttsList) {
            LanguageListItem item = ((LanguageListItem) o);
            if (lang.equals(item.getLang())) {
                // Context.getString resolves the resource id against the current configuration, so
                // the returned name follows the app's active locale rather than being a fixed
                // string.
                return context.getString(item.getLangNameResId());
            }
        }
        // Then commonList
        for (Object o : commonList) {
            LanguageListItem item = ((LanguageListItem) o);
            if (lang.equals(item.getLang())) {
                return context.getString(item.getLangNameResId());
            }
        }
        // Default: Chinese
        return context.getString(R.string.ai_language_chinese);
    }

    /**
     * Returns iflyrecList for DOMESTIC, the same object through iflyrecAltList for OVERSEAS, and
     * commonList through defaultList otherwise. Apart from its first entry, commonList was built
     * with three or four constructor arguments, so code reading the fifth value from the result
     * must handle entries that lack it.
     */
    public static ArrayList getIflyrecLanguages() {
        SettingFlags f = AppConfig.settings;
        int type = f.languageMode;
        if (f.overrideEnabled && type == 0) type = DeviceType.DOMESTIC;
        if (type == DeviceType.DOMESTIC) {
            return iflyrecList;
        } else if (type == DeviceType.OVERSEAS) {
            return iflyrecAltList;
        } else {
            return defaultList;
        }
    }

    /**
     * Both named modes return the same multiSpeakerList object, so only the fallback branch
     * differs. A mode outside the two, for example overrideEnabled false with an unrecognized
     * mode, gets the twelve-item commonList instead of the 31-item list.
     */
    public static ArrayList getSpeakerLanguages() {
        SettingFlags f = AppConfig.settings;
        int type = f.languageMode;
        if (f.overrideEnabled && type == 0) type = DeviceType.DOMESTIC;
        if (type == DeviceType.DOMESTIC) {
            return multiSpeakerList;
        } else if (type == DeviceType.OVERSEAS) {
            return multiSpeakerList;
        } else {
            // commonList is also the object defaultList points to, so in this mode this result and
            // getIflyrecLanguages' result are the same list.
            return commonList;
        }
    }

    /**
     * DOMESTIC and OVERSEAS both end at the 67-entry ttsSecondList object, and every other mode
     * gets the 69-entry ttsList. The two differ by the entries built with "nb" and "nm" and by
     * many fourth strings, so switching mode can change both the set of languages and the
     * per-language values.
     */
    public static ArrayList getTtsLanguages() {
        SettingFlags f = AppConfig.settings;
        int type = f.languageMode;
        if (f.overrideEnabled && type == 0) type = DeviceType.DOMESTIC;
        if (type == DeviceType.DOMESTIC) {
            return ttsSecondList;
        } else if (type == DeviceType.OVERSEAS) {
            // ttsSecondAliasList is the same object as ttsSecondList, so modifying the list
            // returned here also modifies the domestic result.
            return ttsSecondAliasList;
        } else {
            return ttsList;
        }
    }
}
