/*
 * Gathers the gift box's resource ids from the app's R class into four nested holders, one per
 * resource type, so the gift screens name them through AppResources rather than R. Every field
 * only copies an R value, so renaming or removing a resource breaks the build here. In the code
 * shown, QuotationFactory, SmsSlideFactory and SmsListAdapter inflate their layouts and look up
 * their views through these holders, and ContentRequest reads the content host string.
 */
package vn.wp.giftbox;

import vn.galsario.gartetec.R;

/**
 * The gift box's resources, as its screens name them: layouts, view ids, drawables and strings of this
 * application (res/layout/gift_*.xml, res/values/gift_*.xml).
 */
public final class AppResources {

	/**
	 * Private, so the class only serves as a namespace for its nested holders and is never
	 * instantiated.
	 */
	private AppResources() {
	}

	/**
	 * Layout ids, each named exactly as its R.layout entry. gift_quotation_page, gift_sms_page and
	 * gift_sms_list_row are the page and row layouts inflated by QuotationFactory, SmsSlideFactory
	 * and SmsListAdapter.
	 */
	public static final class GiftLayout {
		public static final int gift_menu_gift_activity = R.layout.gift_menu_gift_activity;
		public static final int gift_horoscope_activity = R.layout.gift_horoscope_activity;
		public static final int gift_horoscope_detail_activity = R.layout.gift_horoscope_detail_activity;
		public static final int gift_quotations_content_slide = R.layout.gift_quotations_content_slide;
		public static final int gift_sms_content_slide = R.layout.gift_sms_content_slide;
		public static final int gift_menu_scrollview = R.layout.gift_menu_scrollview;
		public static final int gift_sms_list_row = R.layout.gift_sms_list_row;
		public static final int gift_quotation_page = R.layout.gift_quotation_page;
		public static final int gift_sms_page = R.layout.gift_sms_page;
	}

	/**
	 * View ids, grouped under line comments that name the layout each group belongs to. A screen
	 * should look up only the ids of the layout it inflated, since findViewById searches only that
	 * view tree and returns null for an id outside it.
	 */
	public static final class GiftId {
		// gift_menu_gift_activity
		public static final int layoutMenuGift = R.id.layoutMenuGift;
		public static final int icon_sms = R.id.icon_sms;
		public static final int icon_danhngon = R.id.icon_danhngon;
		public static final int icon_boingay = R.id.icon_boingay;

		// gift_horoscope_activity
		public static final int horo_btnBack = R.id.horo_btnBack;
		public static final int horo_text_1 = R.id.horo_text_1;
		public static final int horo_text_2 = R.id.horo_text_2;
		/**
		 * Twelve view ids in a fixed order. The txtName and txtDay groups below follow the same
		 * order, as do GiftDrawable and the name_ and day_ strings, so entries at the same place
		 * in each group line up by name.
		 */
		public static final int bachduong = R.id.bachduong;
		public static final int kimnguu = R.id.kimnguu;
		public static final int songtu = R.id.songtu;
		/**
		 * This view id is spelled cuugiai, while txtNameCuGiai, txtDayCuGiai, the drawable and the
		 * strings use cugiai; search for both spellings when changing this entry.
		 */
		public static final int cuugiai = R.id.cuugiai;
		public static final int sutu = R.id.sutu;
		public static final int xunu = R.id.xunu;
		public static final int thienbinh = R.id.thienbinh;
		public static final int bocap = R.id.bocap;
		public static final int nhanma = R.id.nhanma;
		public static final int maket = R.id.maket;
		public static final int baobinh = R.id.baobinh;
		public static final int songngu = R.id.songngu;
		public static final int txtNameBachDuong = R.id.txtNameBachDuong;
		public static final int txtNameKimNguu = R.id.txtNameKimNguu;
		public static final int txtNameSongTu = R.id.txtNameSongTu;
		public static final int txtNameCuGiai = R.id.txtNameCuGiai;
		public static final int txtNameSuTu = R.id.txtNameSuTu;
		public static final int txtNameXunu = R.id.txtNameXunu;
		public static final int txtNameThienBinh = R.id.txtNameThienBinh;
		public static final int txtNameBoCap = R.id.txtNameBoCap;
		public static final int txtNameNhanMa = R.id.txtNameNhanMa;
		public static final int txtNameMaKet = R.id.txtNameMaKet;
		public static final int txtNameBaoBinh = R.id.txtNameBaoBinh;
		public static final int txtNameSongNgu = R.id.txtNameSongNgu;
		public static final int txtDayBachDuong = R.id.txtDayBachDuong;
		public static final int txtDayKimNguu = R.id.txtDayKimNguu;
		public static final int txtDaySongTu = R.id.txtDaySongTu;
		public static final int txtDayCuGiai = R.id.txtDayCuGiai;
		public static final int txtDaySuTu = R.id.txtDaySuTu;
		public static final int txtDayXuNu = R.id.txtDayXuNu;
		public static final int txtDayThienBinh = R.id.txtDayThienBinh;
		public static final int txtDayBoCap = R.id.txtDayBoCap;
		public static final int txtDayNhanMa = R.id.txtDayNhanMa;
		public static final int txtDayMaKet = R.id.txtDayMaKet;
		public static final int txtDayBaoBinh = R.id.txtDayBaoBinh;
		public static final int txtDaySongNgu = R.id.txtDaySongNgu;

		// gift_horoscope_detail_activity
		public static final int horo_detail_title = R.id.horo_detail_title;
		public static final int btnDetailBack = R.id.btnDetailBack;
		public static final int btnDetailFace = R.id.btnDetailFace;
		public static final int txtNameHoroDetail = R.id.txtNameHoroDetail;
		public static final int txtDayHoroDetail = R.id.txtDayHoroDetail;
		public static final int txtHoroDaily = R.id.txtHoroDaily;
		public static final int advHorosoperBanner = R.id.advHorosoperBanner;
		public static final int layoutResult = R.id.layoutResult;

		// gift_quotations_content_slide
		public static final int layoutSlideQuotation = R.id.layoutSlideQuotation;
		public static final int quotations_back = R.id.quotations_back;
		public static final int quotations_slide_pager = R.id.quotations_slide_pager;

		// gift_sms_content_slide
		public static final int layoutSlideSMS = R.id.layoutSlideSMS;
		public static final int btnSmsMenu = R.id.btnSmsMenu;
		public static final int sms_back = R.id.sms_back;
		public static final int txtSmsTitle = R.id.txtSmsTitle;
		public static final int sms_slide_pager = R.id.sms_slide_pager;

		// gift_menu_scrollview
		public static final int list_slidermenu = R.id.list_slidermenu;

		// gift_sms_list_row
		public static final int txtSmsName = R.id.txtSmsName;

		// gift_quotation_page
		public static final int txtQuotation = R.id.txtQuotation;
		public static final int txtQuotationAuthor = R.id.txtQuotationAuthor;

		// gift_sms_page
		public static final int txtSmsContent = R.id.txtSmsContent;
	}

	/**
	 * Drawable ids for the twelve detail images, one per entry, in the same order as the view id
	 * groups in GiftId.
	 */
	public static final class GiftDrawable {
		public static final int gift_horo_detail_bachduong = R.drawable.gift_horo_detail_bachduong;
		public static final int gift_horo_detail_kimnguu = R.drawable.gift_horo_detail_kimnguu;
		public static final int gift_horo_detail_songtu = R.drawable.gift_horo_detail_songtu;
		public static final int gift_horo_detail_cugiai = R.drawable.gift_horo_detail_cugiai;
		public static final int gift_horo_detail_sutu = R.drawable.gift_horo_detail_sutu;
		public static final int gift_horo_detail_xunu = R.drawable.gift_horo_detail_xunu;
		public static final int gift_horo_detail_thienbinh = R.drawable.gift_horo_detail_thienbinh;
		public static final int gift_horo_detail_bocap = R.drawable.gift_horo_detail_bocap;
		public static final int gift_horo_detail_nhanma = R.drawable.gift_horo_detail_nhanma;
		public static final int gift_horo_detail_maket = R.drawable.gift_horo_detail_maket;
		public static final int gift_horo_detail_baobinh = R.drawable.gift_horo_detail_baobinh;
		public static final int gift_horo_detail_songngu = R.drawable.gift_horo_detail_songngu;
	}

	/**
	 * String ids. Unlike the other holders, the name_ and day_ fields drop the gift_ prefix of
	 * their R.string entries.
	 */
	public static final class GiftString {
		/**
		 * The application's own name resource, the only entry here without the gift_ prefix in R.
		 */
		public static final int app_name = R.string.app_name;
		/**
		 * The base that ContentRequest puts in front of every request path. The paths used in this
		 * code all start with "/" and are joined to this value as it stands.
		 */
		public static final int gift_content_host = R.string.gift_content_host;

		/**
		 * Twelve names, followed by twelve day texts, in the same order as the horoscope view ids.
		 */
		public static final int name_bachduong = R.string.gift_name_bachduong;
		public static final int name_kimnguu = R.string.gift_name_kimnguu;
		public static final int name_songtu = R.string.gift_name_songtu;
		public static final int name_cugiai = R.string.gift_name_cugiai;
		public static final int name_sutu = R.string.gift_name_sutu;
		public static final int name_xunu = R.string.gift_name_xunu;
		public static final int name_thienbinh = R.string.gift_name_thienbinh;
		public static final int name_bocap = R.string.gift_name_bocap;
		public static final int name_nhanma = R.string.gift_name_nhanma;
		public static final int name_maket = R.string.gift_name_maket;
		public static final int name_baobinh = R.string.gift_name_baobinh;
		public static final int name_songngu = R.string.gift_name_songngu;

		/**
		 * The day text for an entry shares its suffix with that entry's name_ field above.
		 */
		public static final int day_bachduong = R.string.gift_day_bachduong;
		public static final int day_kimnguu = R.string.gift_day_kimnguu;
		public static final int day_songtu = R.string.gift_day_songtu;
		public static final int day_cugiai = R.string.gift_day_cugiai;
		public static final int day_sutu = R.string.gift_day_sutu;
		public static final int day_xunu = R.string.gift_day_xunu;
		public static final int day_thienbinh = R.string.gift_day_thienbinh;
		public static final int day_bocap = R.string.gift_day_bocap;
		public static final int day_nhanma = R.string.gift_day_nhanma;
		public static final int day_maket = R.string.gift_day_maket;
		public static final int day_baobinh = R.string.gift_day_baobinh;
		public static final int day_songngu = R.string.gift_day_songngu;
	}
}
